/*
 * Collects a name for a song list in a small dialog. It reads a starting name and a light or dark
 * style flag from its arguments, styles the input field and save button to match, and sends the
 * trimmed text to the listener when the user saves. A text watcher re-checks the text on every
 * edit, so the save button is enabled only while the field holds at least one non-whitespace
 * character.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.dialog.support.TextInputUtils
import app.ui.binding.DialogEditSingFormBinding
import cn.lannenia.common.CommonUtils2
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R

/**
 * The listener is called once, from confirmInput. If it is null, saving only closes the dialog.
 */
class EditSingFormDialog(var listener: OnNameConfirmListener? = null) : BaseDialogFragment() {
    /**
     * True selects the light colour set and false the dark one. initView sets it before the first
     * updateConfirmButton call, so the button's first styling already uses the right theme.
     */
    private var isUserProfileSing = false

    interface OnNameConfirmListener {
        fun onConfirm(name: String)
    }

    private lateinit var binding: DialogEditSingFormBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEditSingFormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun initView() {
        // If there are no arguments, the name is null (the field starts empty) and the flag falls
        // back to false (dark style).
        val name = arguments?.getString("sing_form_name")
        isUserProfileSing = arguments?.getBoolean("IS_USER_PROFILE_SING", false) ?: false
        binding.containerLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (isUserProfileSing) R.color.white else R.color.color_181818
            )
        )
        binding.editText.run {
            setText(name)
            // This puts the caret after the prefilled name. A null name gives setSelection(0).
            setSelection(name?.length ?: 0)
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isUserProfileSing) R.color.color_181818_40 else R.color.white_25
                )
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isUserProfileSing) R.color.color_181818 else R.color.color_eeeeee
                )
            )
            background = ContextCompat.getDrawable(
                requireContext(),
                if (isUserProfileSing) R.drawable.shape_black10_r30 else R.drawable.shape_white10_r30
            )
            // Only onTextChanged does any work. The other two callbacks are required by
            // TextWatcher and left empty.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    updateConfirmButton()
                }

                override fun afterTextChanged(editable: Editable) {}
            })
            // The keyboard request is posted to run 200 ms later, after this setup has returned,
            // rather than right away.
            this.postDelayed({ showKeyboard() }, 200)
            // setText ran before the watcher was added, so it did not trigger the watcher. This
            // explicit call sets the button state for the prefilled text.
            updateConfirmButton()
        }

        binding.saveButton.setOnClickListener {
            confirmInput()
        }
    }

    private fun updateConfirmButton() {
        val editText = binding.editText.text.toString()
        // Only leading whitespace is stripped. "   " becomes empty and disables the button, while
        // " a " stays non-empty and enables it.
        val trimmedName = editText.trimStart()
        if (trimmedName.isNotEmpty()) {
            binding.saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.saveButton.setBackgroundResource(R.drawable.bg_choose_sing)
            binding.saveButton.isEnabled = true
        } else {
            binding.saveButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isUserProfileSing) R.color.color_181818_18 else R.color.white_20
                )
            )
            binding.saveButton.setBackgroundResource(if (isUserProfileSing) R.drawable.shape_black10_r25 else R.drawable.shape_white10_r25)
            binding.saveButton.isEnabled = false
        }
    }

    private fun showKeyboard() {
        CommonUtils2.requestFocusAndShowKeyboard(binding.editText)
    }

    /**
     * The keyboard is hidden before the listener runs and the dialog closes.
     * dismissAllowingStateLoss avoids an exception if the host has already saved its state.
     */
    private fun confirmInput() {
        CommonUtils2.hideSoftInput(binding.editText)
        val listName = TextInputUtils.getTrimmedText(binding.editText)
        listener?.onConfirm(listName)
        dismissAllowingStateLoss()
    }
}
