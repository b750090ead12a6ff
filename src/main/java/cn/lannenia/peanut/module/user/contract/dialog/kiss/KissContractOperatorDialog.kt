/*
 * Shows a bottom-anchored action sheet for one kiss contract entry, with buttons for priority
 * display, default, hide or show, dissolve and cancel. launch packs the entry position, the
 * contract item and the user pair into arguments. onViewCreated reads them back, labels each
 * button from the item's can* flags and wires the clicks to presenter edit requests, each carrying
 * a numeric status code. When onPrioritySuccess, onDefaultSuccess or onHideSuccess runs, it logs a
 * ToggleRefreshOperatorStateEvent tagged with the entry position, then toasts and dismisses. Most
 * other view callbacks are left empty.
 */
package cn.lannenia.peanut.module.user.contract.dialog.kiss

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.bean.KissContractItemBean
import cn.lannenia.peanut.module.user.contract.bean.KissContractUserBean
import cn.lannenia.peanut.module.user.contract.dialog.ContractRelieveDialog
import cn.lannenia.peanut.module.user.contract.event.kiss.ToggleRefreshOperatorStateEvent
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.contract.view.CPRelationInviteView
import app.ui.binding.ContractDetailKissDialogBinding
import app.util.ActivityStack
import app.util.JsonParams
import user.tags.Logger2
import navigator.ActivityNavigator
import app.contract.ContractPresenter

/**
 * Serves as both the MVP dialog and its own CPRelationInviteView, so the presenter class and view
 * class returned below must stay in step with the interface this class implements.
 */
class KissContractOperatorDialog : MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(), CPRelationInviteView {
    /** 合约条目 */
    var contractItem: KissContractItemBean? = null

    /**
     * Set in onCreateView. Every later access goes through ?., so label updates and click wiring
     * are silently skipped if it is still null.
     */
    var binding: ContractDetailKissDialogBinding? = null

    /** 合约双方User */
    var contractUser: KissContractUserBean? = null

    /** 条目所属位置 */
    var position = 0

    companion object {
        /**
         * 展示接吻合约操作对话框。
         *
         * @param position 条目位置
         * @param kissContractItemBean 合约条目
         * @param peerUser 合约双方用户
         */
        fun launch(
            position: Int,
            kissContractItemBean: KissContractItemBean?,
            peerUser: KissContractUserBean?
        ) {
            // These bundle keys must match the ones initData reads. If one side is renamed, the
            // field keeps its default of 0 or null.
            ActivityNavigator.navigate(
                ActivityStack.getInstance().topActivity as? FragmentActivity?,
                KissContractOperatorDialog::class.java,
                bundleOf(
                    "position" to position,
                    "bundle_kiss_contract_item_bean" to kissContractItemBean,
                    "bundle_kiss_contract_user" to peerUser
                )
            )
        }
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent container, ignoring the
        // inflater and container passed in.
        binding = ContractDetailKissDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because initView chooses every label from
        // contractItem.
        initData()
        initView()
        binding?.priorityDisplayPrivilegeTxt?.setOnClickListener {
            val ci = contractItem
            // ci is a local copy so it can be smart-cast. If priority can still be set, the
            // presenter is asked to check first and the confirm arrives through
            // showPriorityConfirm. Otherwise the cancel request (status 10) is sent at once.
            if (ci?.canSetPriorityShow() == true) {
                presenter.getCheckContractPriorityShow(ci.getId())
            } else {
                setPriorityShow()
            }
        }
        binding?.setDefaultTxt?.setOnClickListener { setDefaultContract() }
        binding?.displayContractTxt?.setOnClickListener { showHideDialog() }
        binding?.dissolutionTxt?.setOnClickListener { showRelieveDialog() }
        binding?.cancelTxt?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The confirm button leads to setPriorityShow. The dialog is not cancelable, so it closes only
     * through its buttons.
     */
    override fun showPriorityConfirm() {
        // 显示是否设置优先展示对话框
        requireContext().let {
            CommonDialog(it).let { dialog ->
                dialog.title.text = UiUtils.getStringRes(R.string.hint)
                dialog.message.text = UiUtils.getStringRes(R.string.hint_priority_display_privilege)
                dialog.positiveText = UiUtils.getStringRes(R.string.confirm)
                dialog.negativeText = UiUtils.getStringRes(R.string.cancel)
                dialog.listener = object : ConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        setPriorityShow()
                    }
                }
                dialog.isCancelable = false
                dialog.show()
            }
        }
    }

    /**
     * contractItem is not updated after the edit, so the state reflects the flag before the
     * change. For example, canSetPriorityShow true sends status 9, and this callback then posts
     * state 1.
     */
    override fun onPrioritySuccess() {
        postOperatorState(
            "operator_priority_show", if (contractItem?.canSetPriorityShow() == true) {
                1
            } else {
                0
            }
        )
        showSuccessAndDismiss()
    }

    /**
     * Posts state 2 when canSetDefault was true and 0 otherwise. These are the codes read from the
     * item before the edit.
     */
    override fun onDefaultSuccess() {
        postOperatorState(
            "operator_default", if (contractItem?.canSetDefault() == true) {
                2
            } else {
                0
            }
        )
        showSuccessAndDismiss()
    }

    /** 设置提高优先展示 */
    private fun setPriorityShow() {
        // Status 9 turns priority display on and 10 turns it off, chosen from the same flag that
        // labelled the button.
        val status: Int =
            if (contractItem?.canSetPriorityShow() == true) 9 else 10
        presenter.editContract(contractItem?.getId(), status)
    }

    /**
     * Posts state 1 when canHideContract was true before the edit, otherwise 0.
     */
    override fun onHideSuccess() {
        postOperatorState(
            "operator_hide", if (contractItem?.canHideContract() == true) {
                1
            } else {
                0
            }
        )
        showSuccessAndDismiss()
    }

    override fun dismissView() {
        dismissAllowingStateLoss()
    }

    private fun initData() {
        // Missing arguments leave position at 0 and both beans null. The null-safe calls elsewhere
        // then fall back to the "else" labels and codes.
        arguments?.let {
            position = it.getInt("position")
            contractUser = it.getParcelable("bundle_kiss_contract_user")
            contractItem = it.getParcelable("bundle_kiss_contract_item_bean")
        }
        // Reports a view event with the contract type and the current uid on every view creation.
        // It runs after the arguments are read, so the type is already known.
        JsonParams().apply {
            put("contract_type", contractItem?.getType())
            put("uid", AccountManager.getUid())
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -18L,
                24,
                json.toString()
            )
        }
    }

    /**
     * Each label names the action a click will perform, e.g. canSetDefault true shows "set
     * default" and the click sends status 0.
     */
    private fun initView() {
        binding?.run {
            priorityDisplayPrivilegeTxt.text =
                getString(
                    if (contractItem?.canSetPriorityShow() == true) {
                        R.string.txt_priority_display_privilege
                    } else {
                        R.string.txt_priority_display_privilege_cancel
                    }
                )
            setDefaultTxt.text =
                getString(if (contractItem?.canSetDefault() == true) R.string.set_default else R.string.cancel_default)
            displayContractTxt.text =
                getString(if (contractItem?.canHideContract() == true) R.string.hide_contract else R.string.show_contract)
        }
    }

    private fun showHideDialog() {
        // Nothing is shown if the fragment has no context.
        context?.let {
            CommonDialog(it).apply {
                isCanceledOnTouchOutside = false
                title.text = UiUtils.getStringRes(R.string.hint)
                message.text = UiUtils.getStringRes(
                    if (contractItem?.canHideContract() == true) {
                        R.string.hint_contract_hide
                    } else {
                        R.string.hint_contract_display
                    }
                )
                listener = object : DefaultConfirmDialogCallback() {
                    override fun onConfirmClick() {
                        // Status 3 hides the contract and 4 shows it again.
                        presenter.editContract(
                            contractItem?.getId(),
                            if (contractItem?.canHideContract() == true) 3 else 4
                        )
                        this@KissContractOperatorDialog.context?.let {
                            JsonParams().run {
                                put("contract_type", contractItem?.getType())
                                // set_type is the inverse of canHideContract: true gives "1", and
                                // 1 xor 1 = 0; false gives 0 xor 1 = 1.
                                val yes = if (contractItem?.canHideContract() == true) "1" else "0"
                                val setType = yes.toInt() xor 1
                                put("set_type", setType)
                                put("uid", AccountManager.getUid())
                                AnalyticsReporter.reportClickWithExtra(
                                    it,
                                    -20L /*Long*/,
                                    24 /*Int*/,
                                    json.toString() /*String*/
                                )
                            }
                        }
                    }
                }
            }.show()
        }
    }

    /**
     * Unlike the other edit calls, a null item is sent as id 0L rather than null.
     */
    private fun setDefaultContract() {
        presenter.editContract(
            contractItem?.getId() ?: 0L,
            if (contractItem?.canSetDefault() == true) 0 else 2
        )
        JsonParams().run {
            put("contract_type", contractItem?.getType())
            // Here set_type equals the flag directly (1 when canSetDefault), not inverted as in
            // showHideDialog.
            val yes = if (contractItem?.canSetDefault() == true) "1" else "0"
            put("set_type", yes.toInt())
            put("uid", AccountManager.getUid())
            AnalyticsReporter.reportClickWithExtra(
                requireContext(),
                -19L /*Long*/,
                24 /*Int*/,
                json.toString() /*String*/
            )
        }
    }

    /**
     * show relieve kiss contract dialog
     */
    private fun showRelieveDialog() {
        // Hands the id, the type name, the level, the force-remove value and the right-hand user's
        // avatar and nickname to the relieve dialog. That dialog is shown on parentFragmentManager
        // under the tag "contract_kiss".
        contractItem?.let {
            ContractRelieveDialog.LAUNCHER.launch(
                it.getId(),
                contractUser?.right_user?.getAvatar(),
                contractUser?.right_user?.getNick_name(),
                it.getType_name(),
                it.getLevel(),
                it.getForce_remove(),
                parentFragmentManager,
                "contract_kiss"
            )
        }
        // Dismisses even when contractItem is null and no relieve dialog was opened.
        dismissAllowingStateLoss()
    }

    /**
     * Like the other empty overrides below, this view callback has no body, so such calls have no
     * effect on this dialog.
     */
    override fun onEmpty() {
    }

    override fun onNoData() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onCancel() {
    }

    override fun onFinish() {
    }

    override fun onError(data: Any) {
    }

    override fun onSuccessData(data: Any) {
    }

    override fun onItems(data: Any) {
    }

    override fun onDetail(data: Any) {
    }

    override fun onResult(data: Any) {
    }

    /**
     * The toast is shown before dismissal, with this fragment passed as its owner.
     */
    private fun showSuccessAndDismiss() {
        UiUtils.showToast(this, UiUtils.getStringRes(R.string.toast_operator_success))
        dismissAllowingStateLoss()
    }

    /**
     * The event carries the entry position taken from arguments (0 if absent), a flag string
     * naming the action and the state code chosen by the caller.
     */
    private fun postOperatorState(flag: String, state: Int) {
        Logger2.log(
            ToggleRefreshOperatorStateEvent(
                position,
                flag,
                state
            )
        )
    }

    override fun onLoadStarted() {
    }

    /**
     * Runs after the base attributes so these values win. The result is a full-width,
     * content-height window pinned to the bottom of the screen.
     */
    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
    }

    override fun onRefresh() {
    }

    override fun onWalletLoaded(walWrapper: ContractWalWrapper?) {
    }

    override fun onRetry() {
    }

    override fun onPageChanged(from: Int, to: Int) {
    }

    override fun onOperatorState(updateSuccess: Boolean, flag: String?, uid: String?) {
    }

    override fun onFlagChanged(hasNext: Boolean?) {
    }
}
