/*
 * Shows a family's member screen. It reads the family id from its arguments, embeds a child list
 * fragment for that family, and wires the back, invite, quit and disband buttons. Role events
 * arriving on the RxBus decide which of those buttons appear. Quit and disband go through a
 * confirmation dialog to the presenter, whose outcome comes back through onActionResult. The other
 * FamilyView callbacks have empty bodies, so those results have no effect here.
 */
package cn.lannenia.peanut.module.family.ui.fragment.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.CommonShareDialog
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.ui.dialog.FamilyCommonDialog
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseFragment
import app.util.JsonParams
import app.util.SystemUtils
import app.dialog.support.ConfirmDialogCallback
import event.FamilyRefreshEvent
import event.FamilyUpdateEvent
import event.MemberListRefreshEvent
import family.FamilyPresenter
import family2.FamilyView
import org.greenrobot.eventbus.EventBus
import analytics2.AnalyticsReporter as EventTracker
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import bus.RxEventBus.INSTANCE as RxBusHelper
import app.ui.binding.FamilyFragmentMemberListBinding
import app.chat.safe.AccountManager

class FamilyMemberListFragment : MVPBaseFragment<FamilyPresenter, FamilyView>(), FamilyView {
    private var binding: FamilyFragmentMemberListBinding? = null
    /**
     * -1 means no arguments were supplied. The same value goes to the child list, the invite share
     * dialog and the quit or disband request.
     */
    private var familyId: Long = -1

    override fun showLoadResult(any: Any) {
    }

    override fun showMessage(message: String?) {
    }

    override fun showResult(any: Any?) {
    }

    override fun showError(any: Any) {
    }

    override fun showQuitResult(any: Any) {
    }

    override fun showCreateResult(familyCreateResultBean: FamilyCreateResultBean?) {
    }

    override fun showDissolveResult(any: Any) {
    }

    override fun showJoinResult(any: Any) {
    }

    override fun showFamilyDetail(familyDetailBean: FamilyDetailBean?) {
    }

    override fun showEditResult(any: Any) {
    }


    override fun getPresenterClass(): Class<FamilyPresenter> {
        return FamilyPresenter::class.java
    }

    override fun getViewClass(): Class<FamilyView> {
        return FamilyView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so onToggleOperatorRoleEvent receives
        // role events while the view is alive.
        RxBusHelper.register(this)
        binding = FamilyFragmentMemberListBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        RxBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because addMemberListFragment copies familyId into
        // the child fragment's arguments.
        initData()
        initView()
        bindClickListeners()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The -1 fallback applies only when there are no arguments at all. Bundle.getLong returns
        // 0 when the key is missing.
        familyId = arguments?.getLong("family_id") ?: -1
    }

    /**
     * 初始化视图布局
     */
    private fun initView() {
        binding?.let { binding ->
            //设置statusBar高度
            binding.memberListViewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(mContext)

            //初始化MemberListFragment
            addMemberListFragment()
        }
    }

    /**
     * 添加家族成员列表界面
     */
    private fun addMemberListFragment() {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val familyMemberChildListFragment = FamilyMemberChildListFragment()
        familyMemberChildListFragment.arguments = bundleOf("family_id" to familyId)
        // replace, rather than add, leaves one child list in the container each time the view is
        // rebuilt.
        fragmentTransaction.replace(R.id.memberFragmentContainer, familyMemberChildListFragment)
        fragmentTransaction.commit()
    }

    /**
     * 注册点击监听
     */
    private fun bindClickListeners() {
        binding?.let { sBinding ->
            with(sBinding) {
                memberListBackIv.setOnClickListener { v ->
                    onBackClick(v)
                }

                inviteJoinFamilyTxt.setOnClickListener { v ->
                    onInviteClick(v)
                }

                quitFamilyTxt.setOnClickListener { v ->
                    onQuitClick(v)
                }

                overFamilyTxt.setOnClickListener { v ->
                    onOverClick(v)
                }
            }
        }
    }

    /**
     * 处理返回点击
     */
    private fun onBackClick(v: View) {
        activity?.finish()
    }

    /**
     * 处理邀请点击
     */
    private fun onInviteClick(v: View) {
        CommonShareDialog.showShareDialog(childFragmentManager,
            familyId.toString(), UiUtils.getString(R.string.txt_invite_join), 3)
        // After the share dialog opens, the click is reported with the current uid as the extra
        // JSON. onToggleOperatorRoleEvent sends its view report with the same ids.
        val json = JsonParams()
        json.put("uid", AccountManager.getUid())
        EventTracker.reportClickWithExtra(
            context, -8219,
            30, json.params.toString()
        )
    }

    /**
     * 处理退出家族点击
     */
    private fun onQuitClick(v: View) {
        showQuitOrOverDialog("quit")
    }

    /**
     * 处理解散家族点击
     */
    private fun onOverClick(v: View) {
        showQuitOrOverDialog("over")
    }

    /**
     * 显示退出家族或解散家族对话框
     */
    private fun showQuitOrOverDialog(operator: String) {
        // Any operator other than "quit" gets the disband texts, but the raw operator string is
        // still what reaches the presenter.
        val isQuit: Boolean = operator == "quit"

        val dialog = FamilyCommonDialog(mContext, 0)
        val title = UiUtils.getString(
            if (isQuit) R.string.hint_family_quit_title
            else R.string.hint_family_over_title)
        dialog.titleStyle.text = title
        dialog.setTitleCenter(true)
        val contentStr =
            UiUtils.getString(if (isQuit) R.string.hint_family_quit_msg else R.string.hint_family_over_msg)
        val messageStyle = dialog.messageStyle
        messageStyle.text = contentStr
        messageStyle.center = true
        dialog.positiveText = UiUtils.getString(R.string.txt_i_think)
        dialog.negativeText = UiUtils.getString(if (isQuit) R.string.txt_quit else
            R.string.txt_disband)

        // The request is sent from the cancel callback, whose negative button carries the quit or
        // disband label. The confirm callback, for the txt_i_think button, does nothing.
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {

            }

            override fun onCancelClick() {
                presenter.postFamilyMemberQuitOrOver(operator, familyId)
            }
        }
        dialog.cancelable = false
        dialog.show()
    }

    override fun onActionResult(operator: String, result: Result<Any>) {
        // A failure only shows the error toast and keeps the screen open.
        if (result.isFailure) {
            UiUtils.showErrorToast(result.exceptionOrNull())
        } else {
            UiUtils.showToast(this, UiUtils.getString(R.string.toast_operator_success))
            // FamilyRefreshEvent goes out on greenrobot EventBus, while FamilyUpdateEvent below
            // uses the RxBus, so each listener must be registered on the matching bus.
            EventBus.getDefault().post(FamilyRefreshEvent())

            // After a disband, the cached combined info drops its live_family, and the update
            // event is posted only when that cache exists. Quitting leaves the cache untouched.
            if (operator == "over") {
                val combineInfo = LantaRenManager.instance.combineInfo
                combineInfo?.let {
                    combineInfo.live_family = null
                    RxBusHelper.post(FamilyUpdateEvent())
                }
            }
            // Runs for both quit and disband, after the events have been posted.
            activity?.finish()
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onToggleOperatorRoleEvent(refreshEvent: MemberListRefreshEvent) {
        binding?.let { binding ->
            val role = refreshEvent.role
            // Roles are matched exactly: OWNER shows invite and disband, MANAGER shows invite and
            // quit, and any other value shows quit. This handler only ever switches buttons to
            // visible.
            when {
                role.equals("OWNER") -> {
                    binding.inviteJoinFamilyTxt.visibility = View.VISIBLE
                    binding.overFamilyTxt.visibility = View.VISIBLE
                }
                role.equals("MANAGER") -> {
                    binding.inviteJoinFamilyTxt.visibility = View.VISIBLE
                    binding.quitFamilyTxt.visibility = View.VISIBLE
                }
                else -> {
                    binding.quitFamilyTxt.visibility = View.VISIBLE
                }
            }
            // A visible invite button stands for OWNER or MANAGER, so those roles send one view
            // report per event.
            if (binding.inviteJoinFamilyTxt.visibility == View.VISIBLE) {
                val json = JsonParams()
                json.put("uid", AccountManager.getUid())
                EventTracker.reportViewWithExtra(
                    context, -8219,
                    30, json.params.toString()
                )
            }
        }
    }
}
