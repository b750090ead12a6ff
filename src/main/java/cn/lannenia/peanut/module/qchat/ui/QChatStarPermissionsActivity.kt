/*
 * Shows one identity group of a star and lets the user edit it: the group's name, its member count
 * and a grouped list of permission switches. onCreate reads the star id, role id and role type
 * from the intent, sets up the title bar with the complete button disabled and asks the presenter
 * for the detail, which arrives in onDetailLoaded. Flipping a switch or renaming through the
 * dialog only changes local state and enables the complete button. Pressing complete builds one
 * update body from the name and from every item in the adapter. A successful update disables the
 * button again and posts an event, and onPause plus onResume re-request the detail whenever the
 * screen returns to the front.
 */
package cn.lannenia.peanut.module.qchat.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.AuthsBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean
import cn.lannenia.peanut.bean.qchat.QChatIdentifyUpdateBody
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsItemAdapter
import cn.lannenia.peanut.module.qchat.adapter.StarPermissionsListAdapter
import cn.lannenia.peanut.module.qchat.dialog.QChatEditNameDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity
import app.chat.safe.AccountManager
import eventbus.EventBusHelper
import app.route.RouteUtil as PageTracker
import cn.lannenia.peanut.util.ToastUtils
import event.QChatIdentifyUpdateEvent
import androidx.core.content.ContextCompat
import databinding.ActivityQchatStarPermissionsBinding
import app.dialog.support.ScreenUtils
import presenter.QChatStarPermissionsPresenter
import view.QChatStarPermissionsView

@Route(path = "/main/STAR_PERMISSIONS")
class QChatStarPermissionsActivity :
    MVPBaseActivity<QChatStarPermissionsPresenter, QChatStarPermissionsView>(),
    QChatStarPermissionsView, View.OnClickListener {
    /**
     * starId and roleId stay 0 when the intent lacks the extras, and they are sent unchanged in
     * every request and in the member page bundle.
     */
    var starId: Long = 0L
    var roleId: Long = 0L

    /**权限编辑列表适配器*/
    var permissionsAdapter: StarPermissionsListAdapter? = null

    /**返回回来需要刷新标志位*/
    private var needsReload = false

    /**标记身份组类型：EVERYONE全体成员*/
    var roleType: String = ""
    /**
     * Kept equal to nameTv's text by showGroupName; the rename dialog starts from it and the
     * update body sends it.
     */
    var groupName: String = ""

    /**
     * Cleared and refilled on each complete press, so it mirrors the adapter at that moment.
     */
    var authsList: MutableList<AuthsBean> = mutableListOf()

    /**获取视图绑定*/
    private val binding: ActivityQchatStarPermissionsBinding by lazy {
        ActivityQchatStarPermissionsBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<QChatStarPermissionsPresenter> {
        return QChatStarPermissionsPresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarPermissionsView> {
        return QChatStarPermissionsView::class.java
    }

    override fun isSwipeBackEnabled() = false

    /**
     * 读取参数并初始化界面
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // These extra keys are the same ones put into the bundle for the member page, so both
        // screens read the ids the same way.
        starId = intent.getLongExtra("star_id", 0L)        // 获取星球ID
        roleId = intent.getLongExtra("ROLE_ID", 0L)        // 获取身份组ID
        roleType = intent.getStringExtra("ROLE_TYPE") ?: ""  // 获取身份组类型
        initViews()
        loadPermissions()

    }

    /**
     * 请求权限数据
     */
    private fun loadPermissions() {
        mPresenter.getPermissions(starId, roleId)
    }

    /**
     * 标记返回时需要刷新
     */
    override fun onPause() {
        super.onPause()
        // Any pause, such as opening the member page or the rename flow leaving the activity,
        // marks the data for a refetch on return.
        needsReload = true
    }

    /**
     * 重新获取数据
     */
    override fun onResume() {
        super.onResume()
        // On the first resume after onCreate the flag is still false, so the detail is not fetched
        // twice; after a pause the reload replaces the shown name, count and list with the
        // server's data.
        if (needsReload) {
            loadPermissions()
            needsReload = false
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        val layoutParams = binding.includeTitleBar.viewStatusBar.layoutParams
        if (layoutParams != null) {
            // Sizes the placeholder view to the status bar height so the title bar sits below it.
            layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        }
        binding.includeTitleBar.tvTitle.text = getString(R.string.text_identity_groups)
        binding.includeTitleBar.tvRightTitle.visibility = View.VISIBLE
        binding.includeTitleBar.tvRightTitle.text = getString(R.string.txt_complete)
        binding.includeTitleBar.tvRightTitle.setTextColor(ContextCompat.getColor(this, R.color.color_17d2de))
        // The button starts half transparent and disabled until something is edited.
        setCompleteButtonEnabled(false)
        binding.includeTitleBar.tvRightTitle.setOnClickListener(this)
        binding.includeTitleBar.btnBack.setOnClickListener(this)
        binding.nameTv.setOnClickListener(this)
        binding.nameHintTv.setOnClickListener(this)
        binding.memberModifyTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_star_more, 0)
        binding.memberModifyTv.setOnClickListener(this)
        binding.memberModifyHintTv.setOnClickListener(this)
    }

    /**
     * 获取权限信息回调
     */
    override fun onDetailLoaded(bean: QChatIdentifyDetailInfoBean?) {
        if (bean == null) {
            return
        }
        showGroupName(bean.name)
        binding.memberModifyTv.text = bean.member_number.toString()
        // With no categories the name and member count are still shown, but no adapter is built
        // and any earlier list stays as it was.
        if (bean.categorys == null || bean.categorys.isEmpty()) return
        // Scrolling is turned off in both directions, so the list itself never scrolls.
        binding.recyclerView.layoutManager =
            object : LinearLayoutManager(this@QChatStarPermissionsActivity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically() = false
                override fun canScrollHorizontally() = false
            }
        permissionsAdapter =
            StarPermissionsListAdapter(bean.categorys, "permissions")
        binding.recyclerView.adapter = permissionsAdapter
        permissionsAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onPermissionItemChildClick(adapter, view, position)
        }
    }

    /**
     * 修改回调
     */
    override fun onUpdateSuccess(bean: QChatIdentifyInfoBean?) {
        if (bean == null) return
        ToastUtils.showToast(getString(R.string.txt_update_success))
        // After a save the button goes back to disabled until the next edit.
        setCompleteButtonEnabled(false)
        showGroupName(bean.name)
        // Listeners of this event receive the saved role id and name.
        EventBusHelper.instance.post(
            QChatIdentifyUpdateEvent(
                bean.role_id,
                bean.name
            )
        )
    }

    /**
     * Handles a tap on a switch by flipping its status in place: "allow" becomes "deny" and "deny"
     * becomes "allow". It only acts when the reporting adapter is a StarPermissionsItemAdapter and
     * the view is the switch; no notify call follows, and the complete press later reads the
     * changed status.
     */
    private fun onPermissionItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (adapter == null) return
        if (adapter is StarPermissionsItemAdapter) {
            if (view.id == R.id.star_permissions_sc) {
                when (adapter.getItem(position)?.status) {
                    "allow" -> {
                        adapter.getItem(position)?.status = "deny"
                    }

                    "deny" -> {
                        adapter.getItem(position)?.status = "allow"
                    }

                    else -> {
                        // Any other status, including null, is cleared to an empty string.
                        adapter.getItem(position)?.status = ""
                    }
                }
                // Any flip enables complete, even one that returns the item to its loaded value.
                setCompleteButtonEnabled(true)
            }
        }
    }

    /**
     *点击事件
     */
    override fun onClick(v: View?) {
        // Every click is reported to FTAutoTrack before it is handled.
        FTAutoTrack.trackViewOnClick(v)
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }

            R.id.name_tv, R.id.name_hint_tv -> {
                // The dialog starts from the current name; its callback only shows the new name
                // and enables complete, and nothing is sent until complete is pressed.
                QChatEditNameDialog.show(
                    starId,
                    groupName,
                    "EDIT_IDENTITY_GROUPS_NAME",
                    supportFragmentManager,
                    object : QChatEditNameDialog.Callback {
                        override fun onUpdate(updateContent: String) {
                            showGroupName(updateContent)
                            setCompleteButtonEnabled(true)
                        }
                    })
            }

            R.id.tv_right_title -> {
                val setGroupPermissonsBean = QChatIdentifyUpdateBody().apply {
                    this.name = groupName
                    // With no adapter or an empty list, auths is not assigned and the body keeps
                    // whatever default it has.
                    if (null != permissionsAdapter && permissionsAdapter!!.data.size > 0) {
                        authsList.clear()
                        // Flattens categories in order: for example, categories with 3 and 2 items
                        // give 5 AuthsBean entries, and a category whose items are null adds none.
                        permissionsAdapter!!.data.forEachIndexed { _, category ->
                            category.items?.forEachIndexed { _, categoryItem ->
                                var authsBean = AuthsBean(categoryItem.status, categoryItem.type)
                                authsList.add(authsBean)
                            }
                        }
                        auths = authsList
                    }
                    server_id = starId
                    role_id = roleId
                    // The current account's uid is sent with the star and role ids.
                    uid = AccountManager.getUid()
                }
                mPresenter.putPermissionsInfo(setGroupPermissonsBean)
            }

            R.id.member_modify_tv, R.id.member_modify_hint_tv -> {
                // Taps on the member row do nothing for the EVERYONE group.
                if (roleType == "EVERYONE") {
                    return
                }
                val bundle = Bundle()
                bundle.putLong("star_id", starId)
                bundle.putLong("ROLE_ID", roleId)
                bundle.putString("ROLE_TYPE", roleType)
                PageTracker.navigate(
                    "/main/Q_CHAT_STAR_IDENTITY_GROUPS_USER",
                    bundle
                )
            }
        }
    }

    /**
     * 根据是否有编辑内容改变完成按键状态
     */
    private fun setCompleteButtonEnabled(enable: Boolean) {
        // Enabled is shown at full opacity, and disabled at 0.5.
        binding.includeTitleBar.tvRightTitle.alpha = if (enable) {
            1.0f
        } else {
            0.5f
        }
        binding.includeTitleBar.tvRightTitle.isEnabled = enable
    }

    /**
     * 显示身份组名称
     */
    private fun showGroupName(value: String) {
        binding.nameTv.text = value
        groupName = value
    }

    /**
     * When isCodeFailed is true, the server's message is shown, or a generic server error when it
     * is empty; otherwise, the user is asked to check the network.
     */
    override fun onRequestFailed(msg: String?, isCodeFailed: Boolean) {
        if (isCodeFailed) {
            ToastUtils.showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }

    /**
     * Same message choice as onRequestFailed, keyed on isCodeError.
     */
    override fun onRequestError(msg: String?, isCodeError: Boolean) {
        if (isCodeError) {
            ToastUtils.showToast(if (TextUtils.isEmpty(msg)) getString(R.string.server_error) else msg)
        } else {
            ToastUtils.showToast(getString(R.string.check_net))
        }
    }
}
