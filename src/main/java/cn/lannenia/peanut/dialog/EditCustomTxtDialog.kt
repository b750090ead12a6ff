/*
 * Shows a centered text-input dialog that passes the entered text to listener on confirm. Input is
 * capped at 10 characters and also goes through NewlineSpaceFilter. Confirm and cancel both
 * dismiss, and only a confirm with non-empty text calls the listener.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditGiftDialogBinding
import app.dialog.support.CharSequenceCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.NewlineSpaceFilter

class EditCustomTxtDialog : BaseDialogFragment() {

    private val binding by lazy {
        createBinding()
    }
    var listener: CharSequenceCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
        // Back or outside touches close it without calling the listener.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        finishClick(binding)
        cancelClick()
        val length = 10
        // LengthFilter keeps only what fits, so pasting 15 characters leaves the first 10. The
        // card is then sized to 73% of its constraint width.
        binding.etContent.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(length),
            NewlineSpaceFilter()
        )
        (binding.csContainer.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.73f
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

    private fun finishClick(binding: EditGiftDialogBinding) {
        binding.tvConfirm.setOnClickListener {
            val txt = binding.etContent.text
            // Empty text skips the callback, but the dialog closes either way.
            if (txt?.length != 0) {
                listener?.onText(txt)
            }
            dismiss()
        }
    }

    private fun cancelClick() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun createBinding() = EditGiftDialogBinding.inflate(layoutInflater)
}
