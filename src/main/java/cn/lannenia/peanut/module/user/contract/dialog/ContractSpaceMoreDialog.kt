/*
 * Shows a bottom-anchored menu of actions for one contract space: preview, set or cancel default,
 * priority display, hide or show, and dissolve. launch packs every input into the fragment
 * arguments. onViewCreated then reads them in initData, sets which rows are visible and what they
 * say in initView, and wires the clicks in bindClickListeners. Each toggle action sends
 * ContractPresenter a numeric operation code picked from a canXxx() check on contractItem. The
 * success callbacks post a ToggleRefreshOperatorStateEvent tagged with the stored position, show a
 * toast and dismiss the dialog.
 */
package cn.lannenia.peanut.module.user.contract.dialog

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
import app.ui.binding.ContractDetailSpaceMoreBinding
import app.dialog.support.ConfirmDialogCallback
import app.dialog.support.DefaultConfirmDialogCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.bean.KissContractItemBean
import cn.lannenia.peanut.module.user.contract.bean.KissContractUserBean
import cn.lannenia.peanut.module.user.contract.event.kiss.ToggleRefreshOperatorStateEvent
import cn.lannenia.peanut.util.BoundArgsInvoker
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import app.util.ActivityStack
import app.util.JsonParams
import user.tags.Logger2
import navigator.ActivityNavigator
import app.contract.ContractPresenter
import app.route.RouteUtil
import app.contract.view.CPRelationInviteView

/**
 * Acts as the CPRelationInviteView for its own ContractPresenter, so the overridden view methods
 * below are the presenter's way back into this dialog.
 */
class ContractSpaceMoreDialog :
    MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(),
    CPRelationInviteView {
    /**
     * Stays null until onCreateView runs, and every use goes through a null-safe call, so view
     * setup and click wiring do nothing without it.
     */
    private var binding: ContractDetailSpaceMoreBinding? = null
    /**
     * When this is null, initView hides every contract-specific row and leaves only preview and
     * cancel.
     */
    private var contractItem: KissContractItemBean? = null

    /**
     * 位置信息
     */
    private var position: Int = 0

    /**
     * 用户信息
     */
    private var contractUser: KissContractUserBean? = null

    /**
     * 空间标题
     */
    private var spaceTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent container, then returns
        // the binding's root layout as the dialog content.
        binding = ContractDetailSpaceMoreBinding.inflate(layoutInflater)
        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData has to run before initView, because row visibility and labels are computed from
        // the fields it fills.
        initData()
        initView()
        bindClickListeners()
    }

    private fun initData() {
        // With no arguments the fields keep their defaults: position 0 and null item, user and
        // title.
        arguments?.let { bundle ->
            position = bundle.getInt(KEY_POSITION)
            contractItem =
                bundle.getParcelable(KEY_KISS_CONTRACT_ITEM_BEAN)
            contractUser = bundle.getParcelable(KEY_KISS_CONTRACT_USER)
            spaceTitle = bundle.getString(KEY_SPACE_TITLE)
        }
        // The view event is reported only when a contract item is present, with its type and the
        // current uid as JSON extras.
        contractItem?.let {
            val parmas = JsonParams()
            parmas.put("contract_type", it.type)
            parmas.put("uid", AccountManager.getUid4())
            AnalyticsReporter.reportViewWithExtra(
                requireContext(),
                -18,
                24,
                parmas.jsonObject.toString()
            )
        }
    }

    private fun initView() {
        binding?.let { viewBinding ->
            val hasContractItem = contractItem != null
            // The preview row is hidden when the ball image path ends with ".mp4", ignoring case,
            // so "a.MP4" hides it; a missing path leaves it visible.
            viewBinding.previewSpaceTxt.visibility =
                if (arguments?.getString(KEY_SPACE_BALL_IMG)?.endsWith(".mp4", true) == true
                ) View.GONE else View.VISIBLE
            viewBinding.setDefaultTxt.visibility = if (hasContractItem) View.VISIBLE else View.GONE
            viewBinding.priorityDisplayPrivilegeTxt.visibility =
                if (hasContractItem) View.VISIBLE else View.GONE
            viewBinding.displayContractTxt.visibility =
                if (hasContractItem) View.VISIBLE else View.GONE
            viewBinding.dissolutionTxt.visibility = if (hasContractItem) View.VISIBLE else View.GONE

            // For example, type_name "X" is formatted into txt_dissolution_name, while a null or
            // blank name falls back to the plain dissolution string.
            val contractName = contractItem?.type_name ?: ""
            viewBinding.dissolutionTxt.text = if (contractName.isNotBlank()) {
                BoundArgsInvoker(R.string.txt_dissolution_name).invoke(contractName) as CharSequence
            } else {
                UiUtils.getResString(R.string.dissolution)
            }

            // Each label names the next action: when canSetDefault() is true the row reads
            // set_default, otherwise cancel_default.
            viewBinding.setDefaultTxt.text =
                getString(if (contractItem?.canSetDefault() == true) R.string.set_default else R.string.cancel_default)
            viewBinding.priorityDisplayPrivilegeTxt.text =
                getString(if (contractItem?.canSetPriorityShow() == true) R.string.txt_priority_display_privilege else R.string.txt_priority_display_privilege_cancel)
            viewBinding.displayContractTxt.text =
                getString(if (contractItem?.canHideContract() == true) R.string.hide_contract else R.string.show_contract)
        }
    }

    /**
     * 点击监听事件
     */
    private fun bindClickListeners() {
        binding?.apply {
            previewSpaceTxt.setOnClickListener {
                // Bundle.getLong and getInt return 0 for a missing or null value; only absent
                // arguments make these calls pass null.
                RouteUtil.openContractPreview(
                    arguments?.getLong(
                        KEY_TARGET_ID
                    ),
                    arguments?.getLong(
                        KEY_OTHER_ID
                    ),
                    arguments?.getInt(KEY_FROM, 0)
                )
                AnalyticsReporter.reportClick(
                    requireContext(),
                    -15,
                    24
                )
                // Dismissing while allowing state loss keeps a click that lands after the state is
                // saved from throwing.
                dismissAllowingStateLoss()
            }
            setDefaultTxt.setOnClickListener {
                //默认
                setDefaultContract()
            }
            priorityDisplayPrivilegeTxt.setOnClickListener {
                //优先展示
                if (contractItem?.canSetPriorityShow() == true) {
                    // Setting priority first asks the presenter to check; the confirm path returns
                    // through showPriorityConfirmDialog and then submitEdit. Cancelling priority
                    // skips the check and submits at once.
                    presenter.getCheckContractPriorityShow(contractItem?.id)
                } else {
                    submitEdit()
                }
            }
            displayContractTxt.setOnClickListener {
                //隐藏/展示契约
                showHideConfirm()
            }
            dissolutionTxt.setOnClickListener {
                //解除
                openRelieveDialog()
            }
            cancelTxt.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    fun showHideConfirm() {
        // Returns early without a context, so no confirm dialog appears and nothing is submitted.
        val dialog = CommonDialog(context ?: return)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setTitle(UiUtils.getResString(R.string.hint))
        dialog.setMessageText(
            UiUtils.getResString(
                if (contractItem?.canHideContract() == true) R.string.hint_contract_hide else R.string.hint_contract_display
            )
        )
        dialog.setListener(object : DefaultConfirmDialogCallback() {
            override fun onConfirmClick() {
                // Operation code 3 hides the contract and 4 shows it, read from the same
                // canHideContract() check as the row label.
                presenter.editContract(
                    contractItem?.id,
                    if (contractItem?.canHideContract() == true) 3 else 4
                )
                //点击上报
                context?.let {
                    val params = JsonParams()
                    params.put("contract_type", contractItem?.type)
                    // set_type is 0 when hiding and 1 when showing, the opposite pairing to the
                    // operation codes 3 and 4.
                    params.put("set_type", if (contractItem?.canHideContract() == true) 0 else 1)
                    params.put("uid", AccountManager.getUid4())
                    AnalyticsReporter.reportClickWithExtra(
                        it,
                        -20,
                        24,
                        params.jsonObject.toString()
                    )
                }
            }
        })
        dialog.show()
    }

    fun setDefaultContract() {
        // Default uses code 0 to set and 2 to cancel. Unlike the other calls, the id falls back to
        // 0L when there is no item.
        presenter.editContract(
            contractItem?.id ?: 0L,
            if (contractItem?.canSetDefault() == true) 0 else 2
        )
        /////// 上报start ///////
        val params = JsonParams()
        params.put("contract_type", contractItem?.type)
        // set_type is 1 when setting default and 0 when cancelling.
        params.put("set_type", if (contractItem?.canSetDefault() == true) 1 else 0)
        params.put("uid", AccountManager.getUid4())
        AnalyticsReporter.reportClickWithExtra(
            requireContext(),
            -19,
            24,
            params.jsonObject.toString()
        )
        /////// 上报end ///////
    }

    private fun submitEdit() {
        // Priority display uses code 9 to set and 10 to cancel; both the direct click and the
        // confirm dialog end up here.
        presenter.editContract(
            contractItem?.id,
            if (contractItem?.canSetPriorityShow() == true) 9 else 10
        )
    }

    fun openRelieveDialog() {
        // Shown on parentFragmentManager, so the dissolve dialog stays up when this dialog
        // dismisses itself right after.
        contractItem?.let { itemBean ->
            ContractRelieveDialog.show(
                itemBean.id,
                contractUser?.right_user?.avatar,
                contractUser?.right_user?.nick_name,
                itemBean.type_name,
                itemBean.level,
                itemBean.force_remove,
                parentFragmentManager,
                "contract_kiss",
            )
        }
        // Dismisses even when contractItem is null and no dissolve dialog was opened.
        dismissAllowingStateLoss()
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Makes the dialog a full-width sheet that wraps its content and sits at the bottom of the
        // window.
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.BOTTOM
        }
    }

    override fun onSetDefaultSuccess() {
        // contractItem is never changed here, so this check still reflects the state the dialog
        // opened with; 2 means it was settable, 0 means it was cancelled.
        postOperatorState(
            "operator_default",
            if (contractItem?.canSetDefault() == true) 2 else 0
        )
        toastOperatorSuccess()
    }

    override fun onPriorityShowSuccess() {
        postOperatorState(
            "operator_priority_show",
            if (contractItem?.canSetPriorityShow() == true) 1 else 0
        )
        toastOperatorSuccess()
    }

    override fun showPriorityConfirmDialog() {
        // The message is fixed, and the dialog cannot be cancelled, so the user must press confirm
        // or the negative button.
        val dialog = CommonDialog(requireContext())
        dialog.setTitle(UiUtils.getResString(R.string.hint))
        dialog.setMessageText(UiUtils.getResString(R.string.hint_priority_display_privilege))
        dialog.setPositiveText(UiUtils.getResString(R.string.confirm))
        dialog.setNegativeText(UiUtils.getResString(R.string.cancel))
        dialog.setListener(object : ConfirmDialogCallback() {
            override fun onConfirmClick() {
                submitEdit()
            }

        })
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onHideContractSuccess() {
        // Posts 1 when the contract was hideable, which means it has just been hidden, and 0 when
        // it has just been shown.
        postOperatorState(
            "operator_hide",
            if (contractItem?.canHideContract() == true) 1 else 0
        )
        toastOperatorSuccess()
    }

    override fun closeDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * The state key and value identify which operation succeeded, and position comes from the
     * launch arguments to say which item it applies to.
     */
    fun postOperatorState(
        state: String,
        value: Int
    ) {
        Logger2.impl.log(
            ToggleRefreshOperatorStateEvent(
                position, state, value
            )
        )
    }

    /**
     * Every success callback ends here: a toast, then the dialog dismisses itself.
     */
    private fun toastOperatorSuccess() {
        UiUtils.showToast(this, UiUtils.getResString(R.string.toast_operator_success))
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_SPACE_TITLE = "bundle_space_title"
        const val KEY_SPACE_BALL_IMG = "bundle_space_ball_img"
        private const val KEY_POSITION = "position"
        private const val KEY_TARGET_ID = "bundle_target_id"
        private const val KEY_OTHER_ID = "bundle_other_id"
        private const val KEY_FROM = "from"
        private const val KEY_KISS_CONTRACT_ITEM_BEAN = "bundle_kiss_contract_item_bean"
        private const val KEY_KISS_CONTRACT_USER = "bundle_kiss_contract_user"

        /**
         * position defaults to 0. The top activity is cast with as?, so a non-FragmentActivity
         * reaches showDialog as null.
         */
        fun launch(
            position: Int = 0,
            targetId: Long?,
            otherId: Long?,
            from: Int?,
            contractItem: KissContractItemBean?,
            contractUser: KissContractUserBean?,
            spaceTitle: String?,
            spaceBallImg: String?
        ) {
            ActivityNavigator.showDialog(
                ActivityStack.getInstance().getTopActivity() as? FragmentActivity,
                ContractSpaceMoreDialog::class.java,
                bundleOf(
                    KEY_POSITION to position,
                    KEY_TARGET_ID to targetId,
                    KEY_OTHER_ID to otherId,
                    KEY_FROM to from,
                    KEY_KISS_CONTRACT_ITEM_BEAN to contractItem,
                    KEY_KISS_CONTRACT_USER to contractUser,
                    KEY_SPACE_TITLE to spaceTitle,
                    KEY_SPACE_BALL_IMG to spaceBallImg
                )
            )
        }
    }
}
