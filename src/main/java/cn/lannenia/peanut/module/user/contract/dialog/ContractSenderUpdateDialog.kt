/*
 * Shows a non-cancelable, centered dialog for a sender-update message, built from an attachment
 * passed straight to the constructor. Its description text and avatars fill the shared
 * ContractUpdateBinding layout. The confirm and cancel views both call sendUpdate, which posts the
 * attachment id with true or false through ContractApi.updateEnabled. Both views stay disabled
 * until the request finishes, and only success closes the dialog.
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
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.im.custom.command.ContractSenderUpdateAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils

/**
 * @Description 送礼关系更新消息
 */
class ContractSenderUpdateDialog(private val attachmentBean: ContractSenderUpdateAttachment) : BaseDialogFragment() {

    private val repository = ContractApi()
    lateinit var mBinding: ContractUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Always non-cancelable, so the dialog closes only through a successful update.
        isCancelable = false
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
        repository.cancelRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val avatars = attachmentBean.avatars
        // Avatars load only when there are at least two; with zero or one entry both image views
        // keep their layout content.
        if (avatars.isNotEmpty()) {
            if (avatars.size >= 2) {
                ImageLoader.getInstance().loadBasic(context, mBinding.avatarImg1, avatars[0])
                ImageLoader.getInstance().loadBasic(context, mBinding.avatarImg2, avatars[1])
            }
        }
        mBinding.contractCreateTxt.text = getString(R.string.contract_update_sender)
        mBinding.contractContentTxt.text =
            attachmentBean.getDescWithHighLight(requireContext())
        // The confirm view keeps its layout text, and only the cancel view is relabeled.
        mBinding.cancelTxt.text = getString(R.string.cancel)
        mBinding.closeImg.visibility = View.GONE
        mBinding.confirmTxt.setOnClickListener {
            sendUpdate(true)
        }
        mBinding.cancelTxt.setOnClickListener {
            sendUpdate(false)
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    private fun sendUpdate(enabled: Boolean) {
        // Both views are disabled before the request so a second tap cannot start a parallel
        // update; onFinish turns them back on.
        mBinding.confirmTxt.isEnabled = false
        mBinding.cancelTxt.isEnabled = false
        repository.updateEnabled(attachmentBean.id, enabled, object : HttpObserver<Any>() {
            override fun onError(code: String?, message: String?) {
                // The toast shows the error code, not the message.
                UiUtils.showToast(this@ContractSenderUpdateDialog, code)
            }

            override fun onFinish() {
                mBinding.confirmTxt.isEnabled = true
                mBinding.cancelTxt.isEnabled = true
            }

            override fun onSuccess(o: Any?) {
                // Only success closes the dialog; after an error it stays open so the user can try
                // again once onFinish restores the buttons.
                dismiss()
            }
        })
    }

}
