/*
 * Shows a bottom-styled dialog for editing one text value passed in through arguments, with a live
 * letter count and a character cap. onViewCreated reads content, max_length and type from the
 * arguments, adjusts title and hint for types 8 and 11, fills the field and attaches
 * NoteTextWatcher, which trims overflow and repeated trailing line breaks. On confirm, submit
 * sends the text as a ModifyContractOathEvent for type 8, or as a ChangedInfo to the
 * activity-scoped ChangedInfoViewModel for every other type, then closes.
 */
package cn.lannenia.peanut.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import user.tags.Logger2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.module.user.ChangedInfoViewModel
import cn.lannenia.peanut.module.user.contract.event.ModifyContractOathEvent
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.EditNoteDialogBinding
import watcher.SimpleTextWatcher

open class EditNoteDialog : BaseDialogFragment() {
    private val binding: EditNoteDialogBinding by lazy { EditNoteDialogBinding.inflate(layoutInflater) }

    /**
     * Character cap read by NoteTextWatcher through its dialog reference, so it must be taken from
     * the arguments before the watcher is attached.
     */
    private var maxLength = 100
    private var type = 0

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString("content")
        // getInt with a default keeps 100 when the key is missing; the elvis only covers a null
        // arguments bundle.
        maxLength = arguments?.getInt("max_length", maxLength) ?: maxLength
        type = arguments?.getInt("type") ?: 0
        if (type == 8) {
            binding.tvTitle.text = UiUtils.getResString(R.string.txt_edit_contract_oath)
            binding.etContent.hint = UiUtils.getResString(R.string.hint_please_input_oath)
        }
        if (type == 11) {
            binding.tvTitle.text = UiUtils.getResString(R.string.txt_edit_chat_hi)
            binding.etContent.hint = UiUtils.getResString(R.string.hint_please_input_chat_hi)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            submit(it)
        }
        (binding.csContainer.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 1f
        // setMaxEms limits the field's width in ems, not its character count; the count cap is
        // applied in NoteTextWatcher.
        binding.etContent.setMaxEms(maxLength)
        binding.etContent.setText(content)
        binding.etContent.setSelection(binding.etContent.text.length)
        binding.etContent.addTextChangedListener(NoteTextWatcher(binding, this))

        // The watcher was attached after setText and never saw the starting text, so the first
        // count is written here.
        binding.tvLetterCount.text = getString(R.string.letter_hint, content?.length ?: 0, maxLength)
    }


    /**
     * Open so subclasses can change where the text goes. The ViewModel comes from the activity, so
     * other screens of the same activity that observe it receive the ChangedInfo.
     */
    open fun submit(confirmView: View) {
        val newContent = binding.etContent.text.toString()

        if (type == 8) {
            Logger2.impl.post(ModifyContractOathEvent(newContent))
        } else {
            ViewModelProvider(requireActivity()).get(ChangedInfoViewModel::class.java).apply {
                setChangedInfo(ChangedInfo(type, newContent))
            }
        }
        dismiss()
    }

    class NoteTextWatcher(private val binding: EditNoteDialogBinding, private val dialog: EditNoteDialog) : SimpleTextWatcher() {
        // A second trailing line break is removed again
        private val separator = "\n\n"

        /**
         * Deleting from the Editable or calling setText re-enters this method, and that nested
         * call updates the count and cursor. Example: with maxLength 100, a paste reaching 105
         * characters removes indices 100 to 105, and the nested call sees 100 and shows 100 of
         * 100. Text ending in two line breaks is replaced with its last character dropped, so the
         * nested call sees only one break.
         */
        override fun afterTextChanged(s: Editable?) {
            val length = s.toString().length
            if (s != null && s.endsWith(separator)) {
                val next = s.toString().replaceRange(length - 1, length, "").toString()
                binding.etContent.setText(next)
                return
            }
            if (length > dialog.maxLength) {
                s?.delete(dialog.maxLength, length)
            } else {
                binding.tvLetterCount.text = dialog.getString(R.string.letter_hint, s?.length, dialog.maxLength)
            }
            binding.etContent.setSelection(binding.etContent.text.length)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

}
