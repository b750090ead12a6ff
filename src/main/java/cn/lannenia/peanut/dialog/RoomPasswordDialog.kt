/*
 * Asks for a numeric room password in a centered dialog and reports the result through a
 * DialogCallback. The companion builds the dialog with a title and button text in its arguments
 * and shows it, discarding any exception from showing. The views are filled in onActivityCreated.
 * There the confirm button starts at half opacity and is enabled or disabled as the code view
 * reports incomplete or finished input. Confirming passes the entered code to the callback;
 * closing reports a cancel and dismisses.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialog.support.DialogCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.verify.VerificationCodeView
import app.ui.binding.PassWordDialogBinding

class RoomPasswordDialog : BaseDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, title: String, buttonTxt: String, dialogListener: DialogCallback) {
            // Any exception from building or showing, such as a commit after state was saved, is
            // swallowed, so the caller gets no dialog and no notice.
            try {
                val dialog = RoomPasswordDialog().apply {
                    this.dialogListener = dialogListener
                    this.arguments = bundleOf(
                        "title" to title,
                        "button_text" to buttonTxt
                    )
                }
                dialog.show(fragmentManager, RoomPasswordDialog::class.java.name)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Kept only in memory, not in the arguments, so a dialog the system recreates has no listener,
     * and confirm then just dismisses.
     */
    private var dialogListener: DialogCallback? = null

    /**
     * Inflated once on first access; onCreateView returns this same binding, and the listeners set
     * up later use it too.
     */
    private val binding: PassWordDialogBinding by lazy {
        return@lazy PassWordDialogBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_pass_word
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun setAttributes(attrs: WindowManager.LayoutParams) {
        super.setAttributes(attrs)
        attrs.gravity = Gravity.CENTER
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            titleView.text = arguments?.getString("title")
            enterButton.text = arguments?.getString("button_text")

            closeIv.setOnClickListener {
                it.let {
                    handleCancel(it)
                }
            }
            enterButton.setOnClickListener {
                this@RoomPasswordDialog.onConfirm(it)
            }. apply {
                // The enclosing apply runs on the Unit returned by setOnClickListener, so names
                // such as verificationCodeView still resolve against the outer binding receiver.
                verificationCodeView.setInputType(InputType.TYPE_CLASS_NUMBER)
                verificationCodeView.setInputFinishedListener(object : VerificationCodeView.InputFinishedListener {
                    override fun onInputIncomplete(index: Int) {
                        binding.enterButton.alpha = 0.5f
                        binding.enterButton.isEnabled = false
                    }

                    override fun onInputFinished(content: String) {
                        binding.enterButton.alpha = 1f
                        binding.enterButton.isEnabled = true
                    }
                })
                // Starts at half opacity to match the incomplete-input look before any digit is
                // entered.
                enterButton.alpha = 0.5f
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the view so the caller's callback is not held after the view is gone.
        dialogListener = null
    }

    private fun onConfirm(view: View) {
        // Dismisses when the callback returns true or when no listener is set (null != false);
        // only an explicit false keeps the dialog open so the code can be edited.
        if (dialogListener?.onConfirmWithData(binding.verificationCodeView.content) != false) {
            dismiss()
        }
    }

    private fun handleCancel(view: View) {
        dialogListener?.onCancelClick()
        dismiss()
    }
}
