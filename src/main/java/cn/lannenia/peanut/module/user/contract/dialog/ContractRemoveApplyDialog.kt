/*
 * Shows a centered dialog asking the user to accept or refuse a request to remove a contract,
 * described by a parcelable attachment passed under "object". Whether it can be cancelled comes
 * from the "dismiss" argument. Each button sends the attachment's rid with an operate code through
 * ContractApi.setContractStatus. The observer toasts and closes the dialog on both success and
 * error, and pending requests are cancelled when the view is destroyed.
 */
package cn.lannenia.peanut.module.user.contract.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.contract2.ContractApi
import app.net.HttpObserver
import app.ui.binding.ContractUpdateBinding
import cn.ralvitor.image.ImageLoader
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import toast.ToastUtils

class ContractRemoveApplyDialog : BaseDialogFragment() {

    private val repository = ContractApi()
    lateinit var mBinding: ContractUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancelable only when the caller put true under "dismiss"; missing arguments or a missing
        // key give false, so back presses and outside taps then leave it open.
        isCancelable = arguments?.getBoolean("dismiss") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ContractUpdateBinding.inflate(inflater)
        return mBinding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observers call dismiss and requireContext, so the repository's pending requests are
        // stopped once the view is gone.
        repository.cancelRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attachment there is nothing to show, so the dialog closes itself and skips
        // all binding below.
        val attachment = arguments?.getParcelable<ContractRemoveApplyAttachment>("object") ?: let {
            dismiss()
            return@onViewCreated
        }
        // With fewer than two avatars the index access throws; the exception is swallowed so the
        // texts and buttons still get bound.
        try {
            ImageLoader.getInstance().loadBasic(context, mBinding.avatarImg1, attachment.avatars[0])
            ImageLoader.getInstance().loadBasic(context, mBinding.avatarImg2, attachment.avatars[1])
        } catch (e: Exception) {
        }
        mBinding.closeImg.visibility = View.GONE
        mBinding.contractCreateTxt.text = getString(R.string.contract_remove_apply)
        mBinding.contractContentTxt.text = attachment.getDesc(false)
        mBinding.confirmTxt.text = getString(R.string.dont_agree)
        // The confirm view carries the refusal (operate 0) and the cancel view carries the
        // agreement (operate 1), the reverse of what the view ids suggest.
        mBinding.confirmTxt.setOnClickListener { sendResponse(attachment.rid, 0) }
        mBinding.cancelTxt.text = getString(R.string.agree_remove)
        mBinding.cancelTxt.setOnClickListener { sendResponse(attachment.rid, 1) }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    /**
     * The toast text follows operate: 0 gives toast_contract_remove, any other value gives
     * toast_contract_apply; either way the dialog then closes.
     */
    fun sendResponse(rid: Long, operate: Int) {
        repository.setContractStatus(rid, operate, object : HttpObserver<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                UiUtils.showToast(
                    this@ContractRemoveApplyDialog,
                    UiUtils.getResString(if (operate == 0) R.string.toast_contract_remove else R.string.toast_contract_apply)
                )
                dismiss()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On failure the exception message is shown and the dialog still closes, so there
                // is no retry from here.
                ToastUtils.showTextToast(requireContext(), e.message)
                dismiss()
            }
        })
    }
}
