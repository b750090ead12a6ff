/*
 * Bottom-sheet menu of contract actions for one contract entry. The companion show opens it on the
 * top activity with position, contract wrapper and source in its arguments, and onViewCreated
 * reads them, sets the labels and wires the buttons. Priority and hide actions go through a
 * CommonDialog confirmation and then call presenter.operatorRelationUp with an action code, the
 * contract id and the position; the dissolution button hands off to ContractLimitLiftDialog. When
 * the presenter answers through onOperateResult, the dialog passes a position-carrying event to
 * Logger2.log and dismisses itself.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import analytics2.AnalyticsReporter
import app.contract.ContractPresenter
import app.dialog.support.ConfirmDialogCallback
import app.ui.binding.ContractOperatorLimitDialogBinding
import app.util.ActivityStack
import navigator.ActivityNavigator
import threading.ThreadMode2 as ThreadMode
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitHideEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitLiftEvent
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitUpEvent
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import contract.ui.ContractViewBinder
import app.contract.view.CPRelationInviteView
import rxbus.RxProducer
import user.tags.Logger2

class ContractLimitOperatorDialog : MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(), CPRelationInviteView {

    /**
     * Index of the contract in the caller's list. It is forwarded to operatorRelationUp as
     * position, and onOperateResult puts the position it receives into the events it posts.
     */
    private var contractPosition: Int = 0
    private var contractInfo: ContractInfoWrapper? = null
    /**
     * Source code from the caller; only the value 4 makes the priority button visible. initData
     * overwrites it with getInt, so a missing or null "from" entry reads as 0, not -1.
     */
    private var fromSource: Int? = -1
    private var binding: ContractOperatorLimitDialogBinding? = null

    companion object {
        /**
         * Precondition: the top activity must be a FragmentActivity, because the cast is unchecked
         * and throws otherwise. With the default fromSource of -1, the priority row stays hidden.
         */
        fun show(position: Int, contractInfo: ContractInfoWrapper?, fromSource: Int? = -1) {
            val topActivity = ActivityStack.getInstance().topActivity as FragmentActivity
            ActivityNavigator.showDialog(
                topActivity,
                ContractLimitOperatorDialog::class.java,
                bundleOf("bundle_contract_position" to position,
                    "bundle_contract_info_wrapper" to contractInfo,
                    "from" to fromSource
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with Logger2.unregister in onDestroyView, so the registration lasts only while
        // the view exists.
        Logger2.register(this)
        binding = ContractOperatorLimitDialogBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        Logger2.unregister(this)
        super.onDestroyView()
    }

    @RxProducer(thread = ThreadMode.MAIN_THREAD)
    fun onToggleLimitLiftEvent(event: ToggleLimitLiftEvent) {
        // Sends action code 3 without a position argument. If the result comes back as code 3,
        // onOperateResult matches no branch and only dismisses the dialog.
        presenter.operatorRelationUp(3, contractInfo?.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData must fill contractInfo and fromSource before initView reads them
        // for visibility and labels.
        initData()
        initView()
        bindListeners()
    }

    private fun bindListeners() {
        binding?.let { viewBinding ->
            viewBinding.limitUpTxt.setOnClickListener {
                showPriorityDialog()
            }
            // Opens the hide confirmation and reports a ContractViewBinder message on this click
            // itself, independent of whether the user later confirms.
            viewBinding.limitHideTxt.setOnClickListener {
                showHideDialog()
                ContractViewBinder.showMessage(
                    viewBinding.limitHideTxt.context,
                    -7242
                )
            }
            viewBinding.limitDissolutionTxt.setOnClickListener {
                // Dissolution is delegated to ContractLimitLiftDialog through the child fragment
                // manager; this dialog is not dismissed here.
                ContractLimitLiftDialog.show(childFragmentManager, contractInfo)
                ContractViewBinder.showMessage(
                    viewBinding.limitDissolutionTxt.context,
                    -7243
                )
            }
            viewBinding.limitCancelTxt.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initData() {
        // Skipped entirely when there are no arguments, which leaves position 0, fromSource -1 and
        // contractInfo null.
        arguments?.run {
            fromSource = this.getInt("from")
            contractPosition = this.getInt("bundle_contract_position")
            contractInfo =
                this.getParcelable("bundle_contract_info_wrapper") as ContractInfoWrapper?
        }
    }

    private fun initView() {
        binding?.let {
            it.limitUpTxt.visibility =
                if (fromSource == 4) View.VISIBLE else View.GONE
            // A null contractInfo compares unequal to 0, so the cancel-priority and
            // txt_contract_hide_0 labels are shown. A contract with is_priority_show 1 also gets
            // the cancel label.
            it.limitUpTxt.text = UiUtils.getString(if (contractInfo?.is_priority_show == 0) {
                R.string.txt_priority_display
            } else {
                R.string.txt_priority_display_cancel
            })
            it.limitHideTxt.text = UiUtils.getString(if (contractInfo?.is_hide == 0) {
                R.string.txt_contract_hide
            } else {
                R.string.txt_contract_hide_0
            })
        }
    }


    fun showHideDialog() {
        val dialog =
            CommonDialog(requireContext())
        dialog.titleStyle.text = UiUtils.getString(R.string.txt_contract_hide)
        dialog.messageStyle.text = UiUtils.getString(if (contractInfo?.is_hide == 0) {
            R.string.hint_contract_hide
        } else {
            R.string.hint_contract_display
        })
        dialog.positiveText = UiUtils.getString(R.string.confirm)
        dialog.negativeText = UiUtils.getString(R.string.cancel)
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                // Sends code 1 when is_hide is 0 and 2 otherwise, so a null contractInfo sends 2
                // with a null id.
                presenter.operatorRelationUp(
                    if (contractInfo?.is_hide == 0) 1 else 2,
                    contractInfo?.id,
                    position = contractPosition
                )
                ContractViewBinder.showMessage(requireContext(), -7244)
            }
        }
        dialog.canceledOnTouchOutside = false
        dialog.show()
    }

    fun showPriorityDialog() {
        // True when is_priority_show is 0, meaning the button offers to turn priority display on.
        // It is captured once and reused for the title, the message and both analytics reports.
        val isPriorityShow = contractInfo?.is_priority_show == 0
        val title = UiUtils.getString(if (isPriorityShow) {
            R.string.txt_priority_display
        } else {
            R.string.txt_priority_display_cancel
        })
        val msgRes = if (isPriorityShow){
            R.string.hint_contract_priority_show
        } else {
            R.string.hint_contract_priority_hide
        }
        // A missing contract name is formatted as an empty string rather than null.
        val msg = UiUtils.formatString(msgRes, contractInfo?.name ?: "")
        val dialog =
            CommonDialog(requireContext())
        dialog.titleStyle.text = title
        dialog.messageStyle.text = msg
        dialog.positiveText = UiUtils.getString(R.string.confirm)
        dialog.negativeText = UiUtils.getString(R.string.cancel)
        dialog.listener = object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                // Recomputed from contractInfo at click time: 4 when is_priority_show is 0,
                // otherwise 5. This matches isPriorityShow unless contractInfo changed in the
                // meantime.
                presenter.operatorRelationUp(
                    if (contractInfo?.is_priority_show == 0) 4 else 5,
                    contractInfo?.id,
                    position = contractPosition
                )
                // Confirm-click report. It uses id -25, while the report sent on opening uses -24;
                // both carry the same button payload.
                AnalyticsReporter.reportClickWithExtra(
                    context,
                    -25,
                    24,
                    ReportParams.create(
                        "button",
                        if (isPriorityShow) "priority" else "cancel_priority"
                    ).data.toString()
                )
            }
        }
        dialog.canceledOnTouchOutside = false
        dialog.show()
        // Reported as soon as the dialog is shown, whether or not the user then confirms.
        AnalyticsReporter.reportClickWithExtra(
            context,
            -24,
            24,
            ReportParams.create(
                "button",
                if (isPriorityShow) "priority" else "cancel_priority"
            ).data.toString()
        )
    }

    override fun getPresenterClass(): Class<ContractPresenter> = ContractPresenter::class.java
    override fun getViewClass(): Class<CPRelationInviteView> = CPRelationInviteView::class.java
    override fun showValneVo(contractWalWrapper: ContractWalWrapper?) {}
    /**
     * Overridden only to delegate to the inherited implementation.
     */
    override fun showContractList(state: String, lists: ArrayList<ContractInfoWrapper>) {
        super.showContractList(state, lists)
    }

    override fun onAgreeFailed() {}
    override fun onInviteCheckResult(success: Boolean, uid: String?, nickName: String?) {}
    override fun onRenewFailed() {}
    override fun onContractListFailed() {}
    override fun onRemindFailed() {}
    /**
     * Codes 4, 5 and 0 post a ToggleLimitUpEvent, and codes 1 and 2 post a ToggleLimitHideEvent,
     * each carrying the received position; any other code posts nothing. Every path ends by
     * dismissing. For example, a result of 1 after confirming hide on a contract with is_hide 0
     * posts a ToggleLimitHideEvent and then closes the menu.
     */
    override fun onOperateResult(handleType: Int, position: Int) {
        when (handleType) {
            4 ->  {
                Logger2.log(
                    ToggleLimitUpEvent(
                        position
                    )
                )
            }
            5 -> {
                Logger2.log(
                    ToggleLimitUpEvent(
                        position
                    )
                )
            }
            1 -> {
                Logger2.log(
                    ToggleLimitHideEvent(
                        position
                    )
                )
            }
            2 -> {
                Logger2.log(
                    ToggleLimitHideEvent(
                        position
                    )
                )
            }
            0 -> {
                Logger2.log(
                    ToggleLimitUpEvent(
                        position
                    )
                )
            }
        }
        dismissAllowingStateLoss()
    }

    override fun onValneVoFailed() {}
    override fun onAgreeSuccess(apply: Any) {}
    override fun onRenewSuccess(apply: Any) {}
    override fun onOperateFailed() {}
    override fun onRefuseSuccess(apply: Any) {}
    override fun onRefuseFailed() {}
    override fun onCancelApplyFailed() {}
    override fun onRemindSuccess() {}
    override fun onDissolveFailed() {}
    override fun onApplyFailed() {}
    override fun onApplySuccess(apply: Any) {}
    override fun onUnlockSuccess() {}
    override fun onDissolveSuccess(apply: Any) {}
    override fun onCancelApplySuccess() {}
    override fun onUnlockFailed() {}
    override fun onSwitchResult(apply: Boolean?) {}

    /**
     * After the base attributes are applied, stretches the window to full width, sizes its height
     * to the content and pins it to the bottom edge.
     */
    override fun setAttributes(lp: WindowManager.LayoutParams) {
        super.setAttributes(lp)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
    }
}
