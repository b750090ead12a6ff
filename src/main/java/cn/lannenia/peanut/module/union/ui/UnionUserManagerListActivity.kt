/*
 * Drives a union's member-management screen. onCreate reads the union id and the invite-dialog
 * flag from the intent, inflates the layout, wires the buttons and asks the presenter for the
 * member list. The presenter answers through the UnionOwnerView callbacks below.
 * onUserManagerListLoaded records the operator's role and invite permission, mounts the list
 * fragment and shows only the entries that role may use. Quit and dissolve go through a
 * CommonDialog and then the presenter, and both success callbacks leave the screen the same way.
 */
package cn.lannenia.peanut.module.union.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import analytics2.AnalyticsReporter

import app.keys2.RouteArgs

import app.ui.binding.ActivityUnionUserManagerListBinding

import app.dialog.support.DefaultConfirmDialogCallback

import cn.lannenia.common.utils.toJsonString
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.union.UnionOwnerTransferBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBody
import cn.lannenia.peanut.module.union.chat.ui.dialog.UnionInviteListBottomDialog
import cn.lannenia.peanut.module.union.event.UnionEntranceUpdateEvent
import cn.lannenia.peanut.util.UiUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import view.UnionOwnerView

import app.util.JsonParams
import app.util.SystemUtils

import org.greenrobot.eventbus.EventBus

import union.presenter.UnionOwnerPresenter

import app.route.RouteScheme
import app.route.RouteUtil

import app.fileutil.StringUtils

/**
 * The activity is also the presenter's view, so every presenter result arrives through the
 * overridden UnionOwnerView methods in this class.
 */
@Route(path = "/me/union_user_manager")
class UnionUserManagerListActivity : MVPBaseActivity<UnionOwnerPresenter, UnionOwnerView>(),
    UnionOwnerView {

    /**
     * Assigned in onCreate before the click listeners are wired, so any use of it earlier would
     * throw.
     */
    private lateinit var mBinding: ActivityUnionUserManagerListBinding
    /**
     * Stays 0 when the intent carries no "union_id", and that 0 is still passed to every presenter
     * call and to the fragment.
     */
    private var unionId = 0L
    /**
     * Empty until the list loads. Until then no role check below matches, and that includes the
     * OWNER check in showOwnerTransfer.
     */
    private var operatorMemberType: String = ""  // 操作者成员类型 OWNER MANAGER ELDER MEMBER
    private var allianceInvite = false  // 是否显示邀请入口
    /**
     * Only acted on inside onUserManagerListLoaded, and only when allianceInvite is true. It is
     * never reset, so every later load opens the dialog again.
     */
    private var openInviteDialog = false // 为true时需要自动展开邀请弹窗
    /**
     * Kept so the transfer click handler can read jumpScheme after showOwnerTransfer has updated
     * the view.
     */
    private var ownerTransfer: UnionOwnerTransferBean? = null

    override fun getPresenterClass(): Class<UnionOwnerPresenter> {
        return UnionOwnerPresenter::class.java
    }

    override fun getViewClass(): Class<UnionOwnerView> {
        return UnionOwnerView::class.java
    }

    override fun statusBarDark(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        unionId = intent.getLongExtra("union_id", 0)
        // Any positive value turns auto-open on, for example 1 gives true, while 0, a negative
        // value or a missing extra gives false.
        openInviteDialog = intent.getIntExtra("open_invite_dialog", 0) > 0

        mBinding = ActivityUnionUserManagerListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        initClickListeners()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Uses replace rather than add, so loading the list again swaps in a new fragment carrying the
     * current role instead of stacking a second one.
     */
    private fun showUserListFragment() {
        supportFragmentManager.beginTransaction().also { ft ->
            val fragment = UnionUserManagerListFragment()
            fragment.arguments = Bundle().apply {
                putLong("union_id", unionId)
                putString("operator_member_type", operatorMemberType)
            }
            ft.replace(R.id.frame_layout, fragment, fragment.javaClass.name)
        }.commitAllowingStateLoss()
    }

    private fun initClickListeners() {
        mBinding.statusBarView.apply {
            // Sizes the spacer to the real status bar, because fitsSystemWindows returns false and
            // the content would otherwise draw under it.
            layoutParams.height = SystemUtils.getStatusBarHeight(this@UnionUserManagerListActivity)
        }
        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.quitUnionEntranceText.setOnClickListener {
            // An ELDER gets an information-only dialog with a single button and no listener, so no
            // quit request is sent.
            if (operatorMemberType == "ELDER") {
                CommonDialog(this).apply {
                    this.titleStyle.text = getString(R.string.hint)
                    this.messageStyle.text = getString(R.string.union_elder_quit_hint)
                    this.positiveText = getString(R.string.txt_confirm)
                    this.showNegative = false
                    this.canceledOnTouchOutside = false
                    show()
                }
            } else {
                CommonDialog(this).apply {
                    this.titleStyle.text = getString(R.string.txt_exit_union_hint)
                    this.messageStyle.text = getString(R.string.txt_exit_union_content)
                    this.positiveText = getString(R.string.txt_i_think)
                    this.negativeText = getString(R.string.txt_confirm_quit)
                    this.canceledOnTouchOutside = false
                    // Only the negative button's callback posts the quit, with the union id and
                    // null for the body's second field.
                    listener = object : DefaultConfirmDialogCallback(0) {
                        // 取消按钮即为确认退出
                        override fun onCancelClick() {
                            mPresenter.postUnionQuit(UnionUserManagerBody(unionId, null))
                        }
                    }
                    show()
                }
            }
        }

        mBinding.dissolveUnionEntranceText.setOnClickListener {
            CommonDialog(this).apply {
                this.titleStyle.text = getString(R.string.txt_dissolve_union_hint)
                this.messageStyle.text = getString(R.string.txt_dissolve_union_content)
                this.positiveText = getString(R.string.cancel)
                this.negativeText = getString(R.string.txt_dissolve_union)
                this.canceledOnTouchOutside = false
                // As with quitting, only the negative button's callback sends the dissolve
                // request.
                listener = object : DefaultConfirmDialogCallback(0) {
                    // 取消按钮即为确认解散
                    override fun onCancelClick() {
                        mPresenter.postUnionDissolve(UnionUserManagerBody(unionId, null))
                    }
                }
                show()
            }
        }

        mBinding.inviteUnionEntranceText.setOnClickListener {
            UnionInviteListBottomDialog.show(supportFragmentManager, unionId)
            val inviteJson = JsonParams().apply {
                // Scene is 1 for OWNER or MANAGER and 2 for any other role, including an empty
                // one. The same rule is repeated in onUserManagerListLoaded, so both places must
                // stay in step.
                put("scene", if (operatorMemberType == "OWNER" || operatorMemberType == "MANAGER") 1 else 2)
            }
            AnalyticsReporter.reportClickWithExtra(this, -8904, 30, inviteJson.toJsonString())
        }
        mBinding.unionOwnerTransferText.setOnClickListener {
            // Does nothing when no transfer bean has arrived or when its scheme is null or blank.
            ownerTransfer?.jumpScheme?.let { jumpScheme ->
                if (!StringUtils.isBlank(jumpScheme)) {
                    RouteScheme.navigate(jumpScheme, null)
                }
            }
        }
    }

    private fun initData() {
        // The outcome comes back through onUserManagerListLoaded or through one of the error
        // callbacks.
        mPresenter.getUnionUserManagerList(unionId)
    }

    override fun showErrorMessage(msg: String?) {
        // All three error callbacks show the same toast and fall back to server_error when msg is
        // null.
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun onQuitUnionSuccess(result: Any?) {
        UiUtils.showToast(getString(R.string.tx_union_exit))
        // The event lets listeners refresh their union entry. The app then opens the main route on
        // tab index 4 and closes this screen, and dissolve does the same.
        EventBus.getDefault().post(UnionEntranceUpdateEvent())
        RouteUtil.navigateTo("/main/main", RouteArgs.tabSelectedArgs(4))
        finish()
    }

    override fun showRequestError(msg: String?) {
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun showNetworkError(msg: String?) {
        UiUtils.showToast(msg ?: getString(R.string.server_error))
    }

    override fun onDissolveUnionSuccess(result: Any?) {
        UiUtils.showToast(getString(R.string.tx_union_dissolve))
        EventBus.getDefault().post(UnionEntranceUpdateEvent())
        RouteUtil.navigateTo("/main/main", RouteArgs.tabSelectedArgs(4))
        finish()
    }

    override fun onUserManagerListLoaded(bean: BasePageBean<UnionUserManagerBean>?) {
        // A null bean gives an empty role, which falls into the else branch and hides both quit
        // and dissolve. It also leaves allianceInvite false, which hides the invite entry.
        operatorMemberType = bean?.operator_member_type ?: ""
        allianceInvite = bean?.allianceInvite == 1
        // Mounted after the role is stored, so the fragment receives the role from this response.
        showUserListFragment()
        when (operatorMemberType) {
            "MEMBER" -> { //普通成员 显示退出公会
                mBinding.dissolveUnionEntranceText.visibility = View.GONE
                mBinding.quitUnionEntranceText.visibility = View.VISIBLE
            }

            "ELDER" -> { //长老 显示退出公会
                mBinding.quitUnionEntranceText.visibility = View.VISIBLE
                mBinding.dissolveUnionEntranceText.visibility = View.GONE
            }

            "OWNER" -> { //会长 显示解散公会
                mBinding.dissolveUnionEntranceText.visibility = View.VISIBLE
                mBinding.quitUnionEntranceText.visibility = View.GONE
            }

            "MANAGER" -> { //管理员 显示退出公会
                mBinding.quitUnionEntranceText.visibility = View.VISIBLE
                mBinding.dissolveUnionEntranceText.visibility = View.GONE
            }

            else -> {//都不显示
                mBinding.dissolveUnionEntranceText.visibility = View.GONE
                mBinding.quitUnionEntranceText.visibility = View.GONE
            }
        }
        mBinding.inviteUnionEntranceText.visibility = if (allianceInvite) View.VISIBLE else View.GONE
        if (allianceInvite) {
            val inviteJson = JsonParams().apply {
                put("scene", if (operatorMemberType == "OWNER" || operatorMemberType == "MANAGER") 1 else 2 )
            }
            // The view is reported on each load that allows invites, with the same scene rule as
            // the click report.
            AnalyticsReporter.reportViewFull(this, -8904, 30, "", inviteJson.toJsonString(), "", 0)
            if (openInviteDialog) {
                UnionInviteListBottomDialog.show(supportFragmentManager, unionId)
            }
        }
    }

    fun showOwnerTransfer(it: UnionOwnerTransferBean?) {
        ownerTransfer = it
        val text = it?.displayText ?: ""
        val isOwner = TextUtils.equals("OWNER", operatorMemberType)
        // The entry shows only for an OWNER with a bean that has both text and a scheme. A MANAGER
        // with a full bean still has the text and bean stored, but the entry stays hidden. If this
        // runs before the list loads, the role is empty and the entry is hidden.
        val displayed = isOwner && it?.hasDisplayText() == true && it.hasJumpScheme()
        mBinding.unionOwnerTransferText.text = text
        mBinding.unionOwnerTransferText.visibility = if (displayed) View.VISIBLE else View.GONE
    }
}
