/*
 * Shows a full-width, non-cancelable dialog at the bottom of the screen for entering text, with a
 * close icon, a save action and a live character count. setupViews binds the clicks and adds a
 * TextWatcher that shows the length of the trimmed input. Save passes the trimmed text to the
 * AddItemListener and dismisses, or shows a toast when the input is blank. dismiss removes the
 * watcher and clears the listener. onStart reruns setupViews when the watcher is gone, so a dialog
 * shown again gets its watcher back but needs setAddItemListener called again.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.lannenia.peanut.R
import app.ui.binding.AddUniversalTextDialogBinding as UniversalAddTextDialogBinding
import toast.ToastUtils
import app.dialog.support.TextInputUtils

class UniversalAddTextDialog constructor(context: Context) : AbsBaseDialog(context) {

    /**
     * Non-null from setupViews until dismiss, and onStart uses null as the signal to rebuild the
     * listeners.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Inflated in the constructor rather than in onCreate, so the binding can be used as soon as
     * the dialog object exists.
     */
    val binding: UniversalAddTextDialogBinding =
        UniversalAddTextDialogBinding.inflate(layoutInflater)

    interface AddItemListener {
        fun onItemAdded(text:String)
    }

    /**
     * Cleared in dismiss, so a reused dialog needs the listener set again after each dismissal.
     */
    private var itemListener: AddItemListener? = null

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.BOTTOM
    }

    companion object {

        private fun onCancelClick(dialog: UniversalAddTextDialog, view: View) {
            dialog.dismiss()
        }

        private fun onSubmitClick(dialog: UniversalAddTextDialog, view: View) {
            // The listener receives this helper's result, while the emptiness check below trims
            // the EditText text directly.
            val trimmedText = TextInputUtils.getTrimmedText(dialog.binding.contentEt)
            if (dialog.binding.contentEt.text.toString().trim().isEmpty()) {
                val warning = dialog.mContext.getString(R.string.please_input_content)
                dialog.showToast(warning)
            }else{
                dialog.itemListener?.onItemAdded(trimmedText)
                dialog.dismiss()
            }

        }
    }

    override fun dismiss() {
        // Removing the stored watcher stops a later setupViews from adding a second one on
        // contentEt.
        textWatcher?.let { binding.contentEt.removeTextChangedListener(it) }
        textWatcher = null
        itemListener = null
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        setCancelable(false)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // On the first show, onCreate has already run setupViews, so this is skipped. After a
        // dismiss and a new show, it rebinds and sets the count from any text still in the field.
        if (textWatcher == null) {
            setupViews()
            binding.letterCountTv.text = mContext.getString(R.string.common_text_length_100, TextInputUtils.getTrimmedText(binding.contentEt).length)
        }
    }

    fun setupViews() {

        binding.closeIv.setOnClickListener { view -> onCancelClick(this, view) }

        // Starts at 0 whatever the field holds; on a repeat show, onStart then corrects the value.
        binding.letterCountTv.text = mContext.getString(R.string.common_text_length_100,0)
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                // Counts the helper's trimmed text rather than s; both branches give the trimmed
                // length, with 0 when it is empty.
                val inputText = TextInputUtils.getTrimmedText(binding.contentEt)
                if (inputText.isNotEmpty()) {
                    binding.letterCountTv.text = mContext.getString(R.string.common_text_length_100, inputText.length)
                } else {
                    binding.letterCountTv.text = mContext.getString(R.string.common_text_length_100, 0)
                }
            }

            override fun afterTextChanged(p0: Editable) {
            }
        }

        binding.contentEt.addTextChangedListener(textWatcher)
        binding.saveTv.setOnClickListener { view -> onSubmitClick(this, view) }
    }

    fun setAddItemListener(addItemClick: AddItemListener) {
        itemListener = addItemClick
    }

    private fun showToast(text: String) {
        ToastUtils.showTextToast(context, text)
    }
}
