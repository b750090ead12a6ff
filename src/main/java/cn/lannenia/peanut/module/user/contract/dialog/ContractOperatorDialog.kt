/*
 * Shows a bottom-anchored dialog of actions for one contract: set or cancel default, priority
 * display, hide or show the contract, hide or show it in the level area, preview the card, view
 * the other user's profile, dissolve the relationship, or close. The companion show() passes the
 * source and the contract bean in the arguments, and onViewCreated reads them, labels the buttons,
 * then binds the clicks. Most clicks call presenter.editContract with an operation code chosen
 * from the bean's current flags. The presenter answers through the CPRelationInviteView callbacks,
 * where success posts ToggleContractStateEvent or flips a local flag and then closes with a toast.
 * Between onCreateView and onDestroyView the fragment is registered on the event bus, so a
 * relieve-success event also closes it.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import navigator.ActivityNavigator
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.contract.ContractPresenter
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.DefaultConfirmDialogCallback
import app.route.RouteUtil
import app.ui.binding.ContractOperatorDialogBinding
import app.util.ActivityStack
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.dialog.BaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.bean.ContractDetailBean
import cn.lannenia.peanut.module.user.contract.event.ToggleContractStateEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleRelieveSuccessEvent
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.contract.view.CPRelationInviteView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import bus.RxEventBus.INSTANCE as EventBusManager

/**
 * Acts as its own presenter view, and many invite-related callbacks of that interface are left
 * with empty bodies.
 */
class ContractOperatorDialog : MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(),
    CPRelationInviteView {

    companion object {
        /**
         * 展示合约操作弹窗
         *
         * @param from     来源
         * @param bean     请求数据
         */
        fun show(from: Int, bean: ContractDetailBean?) {
            // The plain as cast throws if the top activity is null or is not a FragmentActivity.
            val topActivity = ActivityStack.getInstance().getTopActivity() as FragmentActivity
            // The keys "from" and "bundle_contract_detail_bean" must match the ones read in
            // initData.
            ActivityNavigator.showDialogFragment(
                topActivity, ContractOperatorDialog::class.java, bundleOf(
                    Pair("from", from),
                    Pair("bundle_contract_detail_bean", bean)
                )
            )
        }
    }

    /**
     * Set in onCreateView. Every use goes through ?. so it does nothing while no view exists.
     */
    private var binding: ContractOperatorDialogBinding? = null

    /**
     * Source passed by the caller. It is forwarded as fromSide in the posted events, and a value
     * of 2 makes set-default success post a refresh event.
     */
    private var from = 0

    private var contractDetail: ContractDetailBean? = null

    /**
     * True when contract_type is 7, 8 or 9 (inclusive range).
     */
    private var isSpecialType: Boolean = false

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    /**
     * Full width and content height, pinned to the bottom of the window.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events are only received while the
        // view exists.
        EventBusManager.register(this)
        binding = ContractOperatorDialogBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        EventBusManager.unregister(this)
        super.onDestroyView()
    }

    /**
     * Delivered on the main thread, so it can dismiss the dialog directly.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onToggleRelieveSuccessEvent(event: ToggleRelieveSuccessEvent) {
        finishWithSuccess()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initView and the click handlers read the fields it
        // fills.
        initData()
        initView()
        bindClickListeners()
    }

    private fun initData() {
        arguments?.apply {
            from = getInt("from")
            contractDetail = getParcelable("bundle_contract_detail_bean")
            // A missing bean or type falls back to 0, which is not special. For example, type 8
            // gives true and type 10 gives false.
            val type = contractDetail?.contract_type ?: 0
            isSpecialType = type in 7..9
        }
    }

    private fun initView() {
        binding?.apply {
            // The default button and the priority button are mutually exclusive: special types
            // show only the priority button and other types show only the default button.
            val showDefaultText = if (isSpecialType) {
                //特殊标签类型隐藏掉设为默认按钮
                false
            } else {
                setDefaultTxt.text = getString(
                    if (contractDetail?.is_default == 0) {
                        R.string.set_default
                    } else {
                        R.string.cancel_default
                    }
                )
                true
            }
            setDefaultTxt.visibility = if (showDefaultText) View.VISIBLE else View.GONE

            val showPriorityDisplayPrivilegeText =
                if (isSpecialType) {
                    // The label follows isPriorityShow, which is also the field the click branch
                    // checks.
                    priorityDisplayPrivilegeTxt.text = getString(
                        if (contractDetail?.isPriorityShow == true) {
                            R.string.txt_priority_display_privilege
                        } else {
                            R.string.txt_priority_display_privilege_cancel
                        }
                    )
                    true
                } else {
                    false
                }
            priorityDisplayPrivilegeTxt.visibility =
                if (showPriorityDisplayPrivilegeText) View.VISIBLE else View.GONE

            // is_hide == 0 offers hiding. Any other value, or a null bean, offers showing.
            displayContractText.text = getString(
                if (contractDetail?.is_hide == 0) {
                    R.string.hide_contract
                } else {
                    R.string.show_contract
                }
            )

            levelOperatorText.text = getString(
                if (contractDetail?.is_level_hide == 0) {
                    R.string.level_hide_contract
                } else {
                    R.string.level_show_contract
                }
            )
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            // Sends code 0 when is_default is 0 and 2 otherwise. onSetDefaultSuccess flips the
            // flag between these same two values.
            setDefaultTxt.setOnClickListener {
                //设为默认按钮
                presenter.editContract(
                    contractDetail?.id ?: 0L,
                    if (contractDetail?.is_default == 0) 0
                    else 2
                )
            }

            priorityDisplayPrivilegeTxt.setOnClickListener {
                // When priority display is already on, the presenter check runs first, and
                // onCheckPriorityShowSuccess then asks for confirmation before calling
                // editPriorityShow. Otherwise the edit is sent at once. The click is reported in
                // both cases.
                if (contractDetail?.isPriorityShow == true) {
                    //如果已经开启优先展示，则调用校验优先展示接口
                    presenter.getCheckContractPriorityShow(contractDetail?.id)
                } else {
                    editPriorityShow()
                }
                AnalyticsReporter.reportClick(context, -7230, 24)
            }

            displayContractText.setOnClickListener {
                //隐藏或显示合约
                val dialog: BaseDialog = CommonDialog(requireContext())
                // Only the buttons can close this confirmation. Nothing is sent unless the user
                // confirms.
                dialog.cancelableOutside = false
                dialog.titleStyle.text = UiUtils.getString(R.string.hint)
                dialog.messageStyle.text = UiUtils.getString(
                    if (contractDetail?.is_hide == 0) {
                        R.string.hint_contract_hide
                    } else {
                        R.string.hint_contract_display
                    }
                )
                dialog.listener = object : DefaultConfirmDialogCallback() {
                    // For example, is_hide 0 sends 3 to hide the contract. Any other value sends
                    // 4.
                    override fun onConfirmClick() {
                        //3:隐藏合约 4:取消隐藏合约
                        presenter.editContract(
                            contractDetail?.id,
                            if (contractDetail?.is_hide == 0) {
                                3
                            } else {
                                4
                            }
                        )
                    }
                }
                dialog.show()
            }

            contractCardText.setOnClickListener {
                //展示合约卡片
                ContractPreviewDialog.show(contractDetail)
                AnalyticsReporter.reportClickWithId(
                    context,
                    -6504L,
                    24
                )
                // Closes this dialog after the preview dialog is opened.
                dismiss()
            }

            // The code follows is_level_hide: 0 sends 5, anything else sends 6. A null id is sent
            // as 0L.
            levelOperatorText.setOnClickListener {
                //在等级区域隐藏或显示合约
                //5:隐藏等级 6:取消隐藏等级
                presenter.editContract(
                    contractDetail?.id ?: 0L,
                    if (contractDetail?.is_level_hide == 0) {
                        5
                    } else {
                        6
                    }
                )
            }

            // A missing user or uid opens the profile with id 0L.
            lookOverProfileText.setOnClickListener {
                //查看用户资料
                RouteUtil.openUserProfileById(contractDetail?.right_user?.uid ?: 0L)
                dismiss()
            }

            // Does nothing when contractDetail is null. The relieve dialog is hosted in this
            // fragment's childFragmentManager.
            dissolutionText.setOnClickListener {
                //解除关系
                contractDetail?.apply {
                    ContractRelieveDialog.show(
                        id,
                        right_user?.avatar,
                        right_user?.nick_name,
                        level?.name,
                        level?.level,
                        force_remove,
                        childFragmentManager
                    )
                }
            }

            cancelText.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    /**
     * Sends 9 when is_priority_show is 0 and 10 otherwise. Both the direct click path and the
     * confirmation dialog call this.
     */
    private fun editPriorityShow() {
        //修改用户优先展示接口
        presenter.editContract(
            contractDetail?.id,
            if (contractDetail?.is_priority_show == 0) {
                9
            } else {
                10
            }
        )
    }

    override fun onInviteResult(success: Boolean, errMsg: String?, eMsg: String?) {
    }

    override fun onSetDefaultSuccess() {
        //设为默认成功
        contractDetail?.let {
            // Flips between 0 and 2 to match the codes sent on click, for example 0 becomes 2. Any
            // nonzero value becomes 0.
            it.is_default =
                if (it.is_default == 0) {
                    2
                } else {
                    0
                }
        }
        // Only a dialog opened with from == 2 asks listeners to refresh their data.
        if (from == 2) {
            EventBusManager.post(ToggleContractStateEvent(fromSource = "refresh_data"))
        }
        finishWithSuccess()
    }

    override fun onEditPriorityShowSuccess() {
        //修改优先展示成功
        contractDetail?.let {
            // Toggles 0 to 1 and any other value to 0, so the bean reflects the new state after
            // the edit.
            it.is_priority_show =
                if (it.is_priority_show == 0) {
                    1
                } else {
                    0
                }
        }
        finishWithSuccess()
    }

    override fun onCheckStatusLoaded(result: Boolean?) {
    }

    /**
     * is_hide is not updated, so status reports the new state from the old flag. For example,
     * is_hide 0 was hidden with code 3 and posts status 1.
     */
    override fun onToggleContractHideSuccess() {
        //隐藏或显示合约
        EventBusManager.post(
            ToggleContractStateEvent(
                fromSide = from,
                fromSource = "operator_contract",
                status = if (contractDetail?.is_hide == 0) 1 else 0
            )
        )
        finishWithSuccess()
    }

    override fun onSendInviteFailed() {
    }

    override fun onValneVoLoaded(response: ContractWalWrapper?) {
    }

    /**
     * Same rule as the hide event: is_level_hide 0 posts status 1, anything else posts 0.
     */
    override fun onToggleLevelHideSuccess() {
        //在等级区域隐藏或显示合约
        EventBusManager.post(
            ToggleContractStateEvent(
                fromSide = from,
                fromSource = "operator_level",
                status = if (contractDetail?.is_level_hide == 0) 1 else 0
            )
        )
        finishWithSuccess()
    }

    override fun onCheckPriorityShowFailed() {
    }

    override fun onSetDefaultFailed() {
    }

    override fun onRefuseInviteFailed() {
    }

    override fun onCancelInviteSuccess(response: Any) {
    }

    /**
     * The confirmation appears only while the binding and the button's context exist. Confirming
     * sends the priority edit and reports a separate click id.
     */
    override fun onCheckPriorityShowSuccess() {
        //能否修改优先展示
        binding?.priorityDisplayPrivilegeTxt?.let {
            it.context?.let { viewContext ->
                val dialog: BaseDialog = CommonDialog(viewContext)
                dialog.titleStyle.text = UiUtils.getString(R.string.hint)
                dialog.messageStyle.text = UiUtils.getString(R.string.hint_priority_display_privilege)
                dialog.positiveText = UiUtils.getString(R.string.confirm)
                dialog.negativeText = UiUtils.getString(R.string.cancel)
                dialog.listener = object : ConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        editPriorityShow()
                        AnalyticsReporter.reportClick(context, -7231, 24)
                    }
                }
                // Back cannot close this confirmation, so the user must pick one of its buttons.
                dialog.cancelableBack = false
                dialog.show()
            }
        }
    }

    override fun onIgnoreInviteSuccess(response: Any) {
    }

    override fun onEditPriorityShowFailed() {
    }

    override fun onCancelInviteFailed() {
    }

    override fun onRemainderTimeLoaded(warnRemainderTime: Int, refuseRemainderTime: Int) {
    }

    override fun onRefuseInviteSuccess(response: Any) {
    }

    override fun onAcceptInviteSuccess(response: Any) {
    }

    override fun onAcceptInviteFailed() {
    }

    override fun onToggleContractHideFailed() {
    }

    override fun onToggleLevelHideFailed() {
    }

    /**
     * Shared exit for every success path. It uses dismissAllowingStateLoss, so closing still works
     * if it happens after the host's state has been saved.
     */
    fun finishWithSuccess() {
        UiUtils.showToast(this, UiUtils.getString(R.string.toast_operator_success))
        dismissAllowingStateLoss()
    }

    override fun onSendInviteSuccess(response: Any) {
    }
}
