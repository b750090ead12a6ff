/*
 * Asks for a numeric room password in a centred VerificationCodeView dialog. The companion show
 * removes any dialog already present under the class-name tag, then attaches the caller's
 * Callback2 to a new instance. The confirm button is enabled only while every cell is filled.
 * Confirm requires at least four characters; it then passes the text to onInputComplete and
 * dismisses. Cancel calls onCancel and dismisses. The callback is dropped in onDestroyView.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.NewPassRoomInputBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.verify.VerificationCodeView
import toast.ToastUtils

class NewPassRoomInputDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun show(manager: FragmentManager, callback: Callback2) {
            try {
                val tag = NewPassRoomInputDialog::class.java.name
                UiUtils.removeFragmentByTag(manager, tag)
                NewPassRoomInputDialog().also {
                    it.callback = callback
                }.show(manager, tag)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * onCancel has an empty default body, so implementers only have to provide onInputComplete.
     */
    interface Callback2 {
        fun onCancel() {
        }

        fun onInputComplete(content: String)
    }

    private val binding: NewPassRoomInputBinding by lazy {
        NewPassRoomInputBinding.inflate(layoutInflater)
    }
    /**
     * This is set only through the companion show. A dialog created any other way has a null
     * callback, so its buttons just dismiss it.
     */
    private var callback: Callback2? = null

    override fun getLayout(): Int {
        return R.layout.dialog_pass_word
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.run {
            gravity = Gravity.CENTER
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelButton.setOnClickListener {
            handleCancel(this, it)
        }

        binding.ensureButton.setOnClickListener {
            handleConfirm(this, it)
        }

        binding.verificationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER)
        // The finished/incomplete callbacks keep the confirm button dimmed and disabled until
        // every cell holds a digit.
        binding.verificationCodeView.setInputFinishedListener(object :
            VerificationCodeView.InputFinishedListener {
            override fun onInputIncomplete(index: Int) {
                binding.ensureButton.alpha = 0.5f
                binding.ensureButton.isEnabled = false
            }

            override fun onInputFinished(content: String) {
                binding.ensureButton.alpha = 1.0f
                binding.ensureButton.isEnabled = true
            }

        })
        // The confirm button starts dimmed to match the empty input.
        binding.ensureButton.alpha = 0.5f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
    }

    private fun handleConfirm(dialog: NewPassRoomInputDialog, view: View?) {
        val content = dialog.binding.verificationCodeView.content
        // A null or empty entry shows the empty-password hint and keeps the dialog open.
        if (content.isNullOrEmpty()) {
            ToastUtils.showAppResToast(R.string.new_input_pass_word_empty_hint)
            return
        }
        // Entries shorter than four characters show the completion hint. For example, "123" is
        // rejected, while "1234" passes.
        if (content.length < 4) {
            ToastUtils.showAppResToast(R.string.new_input_pass_word_complete_hint)
            return
        }
        // The callback runs before dismissal, while the binding is still alive.
        dialog.callback?.onInputComplete(content)
        dialog.dismissAllowingStateLoss()
    }

    private fun handleCancel(dialog: NewPassRoomInputDialog, view: View?) {
        // Cancel always reaches onCancel, and the dialog closes even after its state has been
        // saved.
        dialog.callback?.onCancel()
        dialog.dismissAllowingStateLoss()
    }

}
