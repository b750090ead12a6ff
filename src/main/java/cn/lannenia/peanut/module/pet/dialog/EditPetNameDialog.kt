/*
 * Shows a centered, cancelable dialog for editing one line of text, prefilled with the given
 * content and capped at maxLength characters. The companion show replaces any instance already
 * attached under the class-name tag with a fresh one. When the view is created the fields are
 * filled and the keyboard is requested. Confirm hands the current text to the listener before
 * closing, while cancel only closes; both hide the keyboard first.
 */
package cn.lannenia.peanut.module.pet.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.EditNickDialogBinding
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

class EditPetNameDialog(
    val title: String,
    val content: String,
    val hint: String,
    val maxLength: Int,
    val listener: OnConfirmListener?
) : BaseDialogFragment(), View.OnClickListener {
    interface OnConfirmListener {
        fun onConfirm(string: String)
    }

    private val binding by lazy { EditNickDialogBinding.inflate(layoutInflater) }

    override fun getStyle(): Int {
        return 0
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        initView()
    }

    private fun initView() {
        binding.titleTv.text = title
        binding.contentEt.hint = hint
        binding.contentEt.setText(content)
        // Installed after setText, so the limit governs later edits rather than the prefilled
        // content.
        binding.contentEt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        CommonUtils2.requestFocusAndShowKeyboard(binding.contentEt)
        binding.bottomButton.confirm.setOnClickListener(this)
        binding.bottomButton.cancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Dispatch is by view id, so the bottom button views must carry tv_confirm and tv_cancel;
        // any other id does nothing.
        when (v?.id) {
            R.id.tv_cancel -> {
                hideKeyboardAndDismiss()
            }
            R.id.tv_confirm -> {
                // The listener receives the raw text, possibly empty and untrimmed.
                listener?.onConfirm(binding.contentEt.text.toString())
                hideKeyboardAndDismiss()
            }
        }
    }

    private fun hideKeyboardAndDismiss() {
        CommonUtils2.hideSoftInput(binding.contentEt)
        dismiss()
    }


    companion object {
        fun show(
            title: String,
            content: String,
            hint: String,
            maxLength: Int,
            mFragmentManager: FragmentManager,
            listener: OnConfirmListener?
        ) {
            // Looking up by class-name tag keeps at most one of these dialogs showing; an earlier
            // one is dismissed even if state has been saved.
            var fragment = mFragmentManager.findFragmentByTag(EditPetNameDialog::class.java.name)
            if (fragment != null && fragment is EditPetNameDialog) {
                fragment.dismissAllowingStateLoss()
            }

            fragment = EditPetNameDialog(title, content, hint, maxLength, listener)

            // A failing show, such as one after the manager has saved its state, is printed and
            // dropped so the caller is not interrupted.
            try {
                fragment.show(mFragmentManager, EditPetNameDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
