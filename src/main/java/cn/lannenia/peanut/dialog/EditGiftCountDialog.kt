/*
 * Shows a centered dialog for typing a gift count and hands the parsed number to listener. The
 * field may be prefilled from initialCount and is capped at 10000 by GiftCountWatcher as the user
 * types. The title aligns to the start in landscape and is centered otherwise. Confirm parses the
 * text and reports non-zero values, and confirm and cancel both dismiss.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DialogEditGiftCountBinding
import app.dialog.support.SeatActionCallback
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.ToastUtils
import app.statusbar.StatusBarHelper

class EditGiftCountDialog : BaseDialogFragment() {

    private val binding by lazy {
        createBinding()
    }

    /**
     * Must be set before the view is created to prefill the field; null, zero and negative values
     * leave it empty.
     */
    var initialCount: Int? = null
    
    var listener: SeatActionCallback? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentEdit.addTextChangedListener(
            GiftCountWatcher(binding.contentEdit)
        )
        // Prefill only on first creation; a restored state keeps the user's input
        if (savedInstanceState == null) {
            // For example, an initialCount of 5 puts "5" in the field with the cursor after it.
            val count = initialCount?.takeIf { it > 0 }
            if (count != null) {
                binding.contentEdit.setText(count.toString())
                binding.contentEdit.setSelection(binding.contentEdit.text?.length ?: 0)
            }
        }
        binding.titleText.gravity = if (StatusBarHelper.isContextLandscape(requireContext())) Gravity.START else Gravity.CENTER
        finishClick(binding)
        cancelClick()
        (binding.csContainer.layoutParams as ConstraintLayout.LayoutParams).let {
            it.matchConstraintPercentWidth = 0.73f
            // The card takes 73% of the constraint width but no more than 265 dp.
            it.matchConstraintMaxWidth = ToastUtils.dp2px(265)
        }
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

    private fun finishClick(binding: DialogEditGiftCountBinding) {
        binding.confirmText.setOnClickListener {
            val txt = binding.contentEdit.text
            if (txt?.length != 0) {
                try {
                    // Text that does not parse as an Int throws and is swallowed, so nothing is
                    // reported but the dialog still closes; a parsed 0 is likewise dropped.
                    val newCount = txt.toString().toInt()
                    if (newCount != 0) {
                        listener?.onSelect(newCount)
                    }
                } catch (e: Exception) {
                }
            }
            dismiss()
        }
    }

    private fun cancelClick() {
        binding.cancelText.setOnClickListener {
            dismiss()
        }
    }

    private fun createBinding() = DialogEditGiftCountBinding.inflate(layoutInflater)

    // Caps the entered count at 10000
    class GiftCountWatcher(
        private val editText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Parsing as BigInteger lets digit strings of any length compare without overflow, so
        // typing "123456" resets the field to "10000". The setText call re-enters this method, but
        // "10000" is not above the cap, so it stops there. Non-numeric or empty text parses to
        // null and is left unchanged.
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                val text = it.toString()
                val count = text.toBigIntegerOrNull()
                if (count != null && count > 10000.toBigInteger()) {
                    editText.setText("10000")
                    editText.setSelection(editText.text?.length ?: 0)
                }
            }
        }
    }
}
