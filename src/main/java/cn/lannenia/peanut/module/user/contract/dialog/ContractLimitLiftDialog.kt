/*
 * Asks about lifting a contract limit, in one of two modes chosen by the "bundle_dialog_from"
 * argument. With DEFAULT_FROM it answers a LimitContractRemoveApplyAttachment. Names and title are
 * hidden, avatars and text come from the attachment, and both buttons send putLimitRelationApply
 * through ContractPresenter, then wait for onLimitRelationApplied to close. Any other value shows
 * the two users from ContractInfoWrapper: cancel just closes, while agree logs a
 * ToggleLimitLiftEvent and closes. The fragment implements CPRelationInviteView itself, and
 * onViewCreated reads arguments before it builds the view and binds clicks.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.contract.ContractPresenter
import app.ui.binding.ContractLimitLiftBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.custom.command.LimitContractRemoveApplyAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.module.user.contract.event.ToggleLimitLiftEvent
import cn.lannenia.peanut.util.ToastUtils
import com.lannenia.base.fragment.MVPBaseDialogFragment
import contract.ui.ContractViewBinder
import app.contract.view.CPRelationInviteView
import user.tags.Logger2

class ContractLimitLiftDialog : MVPBaseDialogFragment<ContractPresenter, CPRelationInviteView>(), CPRelationInviteView {

    companion object Launcher {
        const val DEFAULT_FROM = 0

        /**
         * Show the contract limit lift dialog.
         *
         * @param manager fragment manager
         * @param info    contract info
         */
        fun show(manager: FragmentManager, info: ContractInfoWrapper? = null,
                 from: Int? = -1, attachment: LimitContractRemoveApplyAttachment? = null, isCanAbleDismiss: Boolean = false) {
            // A new instance is shown on every call, under the class-name tag.
            ContractLimitLiftDialog().apply {
                arguments = bundleOf(
                    "bundle_contract_info_wrapper" to info,
                    "bundle_dialog_from" to from,
                    "bundle_dialog_attachment" to attachment,
                    "dismiss" to isCanAbleDismiss
                )
            }.show(manager, ContractLimitLiftDialog::class.java.name)
        }
    }

    private var binding: ContractLimitLiftBinding? = null
    private var contractInfo: ContractInfoWrapper? = null
    private var attachment: LimitContractRemoveApplyAttachment? = null
    private var from = -1

    private fun initData() {
        contractInfo = arguments?.getParcelable("bundle_contract_info_wrapper")
        attachment = arguments?.getParcelable("bundle_dialog_attachment")
        // getInt returns -1 both when the key is missing and when show stored a null from.
        from = arguments?.getInt("bundle_dialog_from", -1) ?: -1
    }

    private fun initView() {
        binding?.let {
            contractInfo?.let {
                // left_user fills the mine side and right_user the other side. A missing user
                // leaves that side blank.
                if (it.left_user != null) {
                    ImageLoader.getInstance().loadBasic(context, binding?.mineAvatarIv, it.left_user!!.avatar)
                    binding?.mineCpNikeTxt?.text = it.left_user!!.name
                }
            }
            contractInfo?.let {
                if (it.right_user != null) {
                    ImageLoader.getInstance().loadBasic(context, binding?.otherAvatarIv, it.right_user!!.avatar)
                    binding?.otherCpNikeTxt?.text = it.right_user!!.name
                }
            }
            if (from == DEFAULT_FROM) {
                binding?.mineCpNikeTxt?.isVisible = false
                binding?.otherCpNikeTxt?.isVisible = false
                binding?.limitLiftTitleTxt?.visibility = View.INVISIBLE
                // In reply mode, the attachment's avatars replace any loaded from contractInfo.
                attachment?.let { attachment ->
                    try {
                        ImageLoader.getInstance().loadBasic(context, binding?.mineAvatarIv, attachment.avatars[0])
                        ImageLoader.getInstance().loadBasic(context, binding?.otherAvatarIv, attachment.avatars[1])
                    } catch (e: Exception) {
                    }
                    binding?.limitLiftContentTxt?.text = attachment.m
                }
                binding?.limitLiftCancelTxt?.text = ToastUtils.getString(R.string.dont_agree)
                binding?.limitLiftConfirmTxt?.text = ToastUtils.getString(R.string.agree_remove)
            }
        }
    }

    private fun bindClickListeners() {
        binding?.limitLiftCancelTxt?.setOnClickListener { onRejectClick(it) }
        binding?.limitLiftConfirmTxt?.setOnClickListener { onAgreeClick(it) }
    }

    /**
     * In reply mode, 0 sends a rejection for the attachment's rid. The dialog then stays open
     * until onLimitRelationApplied closes it.
     */
    private fun onRejectClick(view: View) {
        if (from == DEFAULT_FROM) {
            //拒绝
            presenter.putLimitRelationApply(0, attachment?.rid)
        } else {
            // Outside reply mode, rejecting sends no request and only closes.
            dismissAllowingStateLoss()
        }
    }

    private fun onAgreeClick(view: View) {
        if (from == DEFAULT_FROM) {//同意
            // 1 accepts for the attachment's rid. As with rejecting, the dialog closes only in
            // onLimitRelationApplied.
            presenter.putLimitRelationApply(1, attachment?.rid)
        } else {
            Logger2.impl.log(ToggleLimitLiftEvent())
            dismissAllowingStateLoss()
        }
        // Runs in both modes, after the request is sent or the dismiss is requested.
        ContractViewBinder.showMessage(requireContext(), -7245)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set false here, but isCancelable below reports the "dismiss" argument instead.
        setCancelable(false)
        binding = ContractLimitLiftBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments come first because initView and the click handlers branch on from,
        // contractInfo and attachment.
        initData()
        initView()
        bindClickListeners()
    }

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<CPRelationInviteView> {
        return CPRelationInviteView::class.java
    }

    /**
     * The only path that closes the dialog in reply mode after a button press.
     */
    override fun onLimitRelationApplied() {
        dismissAllowingStateLoss()
    }

    /**
     * Returns the "dismiss" flag passed to show, false when absent.
     */
    override fun isCancelable(): Boolean = arguments?.getBoolean("dismiss") ?: false


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Multiplies before dividing, so integer math keeps five sixths instead of 0. A 1080 px
        // screen gives 900 px.
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onDestroyView() {
        // Asks ImageLoader to clear both avatar views before the base teardown runs.
        ImageLoader.getInstance().clearView(context, binding?.mineAvatarIv)
        ImageLoader.getInstance().clearView(context, binding?.otherAvatarIv)
        super.onDestroyView()
    }

}
