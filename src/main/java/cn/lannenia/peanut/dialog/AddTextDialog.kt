/*
 * Bottom-anchored, full-width dialog for entering text, with a live character count and a save
 * button that hands the text to an AddItemClickListener. The binding is inflated at construction.
 * onCreate sets the binding as content, makes the dialog non-cancelable and wires the close, count
 * and save listeners.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import app.dialog.support.TextInputUtils
import app.ui.binding.AddTextDialogBinding
import cn.lannenia.peanut.R
import toast.ToastUtils

class AddTextDialog(context: Context) : AbsBaseDialog(context) {
    val binding: AddTextDialogBinding = AddTextDialogBinding.inflate(layoutInflater)
    var itemClickListener: AddItemClickListener? = null

    interface AddItemClickListener {
        fun onTextAdded(text: String)
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Only the close icon or a successful save dismisses it.
        setCancelable(false)
        initListeners()
    }

    fun initListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvLetterCount.text = mContext.getString(R.string.common_text_length_200, 0)
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The count comes from TextInputUtils.getTrimmedText rather than from s; an empty
                // result shows 0.
                val trimmedText = TextInputUtils.getTrimmedText(binding.etContent)
                if (trimmedText.isNotEmpty()) {
                    binding.tvLetterCount.text = mContext.getString(R.string.common_text_length_200, trimmedText.length)
                } else {
                    binding.tvLetterCount.text = mContext.getString(R.string.common_text_length_200, 0)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
        binding.tvTextSave.setOnClickListener {
            val text = TextInputUtils.getTrimmedText(binding.etContent)
            // Emptiness is judged on the raw field text trimmed with Kotlin's trim(), while the
            // value passed on is the one read above from TextInputUtils.
            if (binding.etContent.text.toString().trim().isEmpty()) {
                showToast(mContext.getString(R.string.please_input_content))
                return@setOnClickListener
            }
            // The dialog dismisses after notifying the listener; with no listener set, the text is
            // dropped.
            itemClickListener?.onTextAdded(text)
            dismiss()
        }
    }

    private fun showToast(text: String) {
        ToastUtils.showTextToast(context, text)
    }

    fun setOnAddItemClickListener(addItemClick: AddItemClickListener) {
        itemClickListener = addItemClick
    }
}
