/*
 * Shows a fixed-width, centered confirm dialog with a title, cancel and confirm labels, a close
 * icon and an optional checkbox, and reports which control ended it. The constructor sets the
 * window size and turns off back-press and outside-touch dismissal. onCreate inflates the binding
 * first, then fills the texts, then attaches the listeners; both helpers read the binding, so this
 * order is needed. Every button dismisses the dialog before it calls its callback.
 */
package cn.lannenia.peanut.dialog.comm

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.ui.binding.DialogCommonConfirmOptionBinding
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.AbsBaseDialog

class CommonConfirmOptionDialog(
  context: Context,
  private val title: CharSequence,
  private val cancelText: CharSequence,
  private val confirmText: CharSequence,
  private val checkText: CharSequence?,
  private val defaultChecked: Boolean = false,
  private val onConfirmClick: (Boolean) -> Unit,
  private val onCancelClick: () -> Unit,
  private val onCloseClick: () -> Unit
) : AbsBaseDialog(context, R.style.no_background_dialog) {
  private lateinit var binding: DialogCommonConfirmOptionBinding

  init {
    gravity = Gravity.CENTER
    width = context.resources.getDimensionPixelSize(R.dimen.dimen_285_dp)
    height = WindowManager.LayoutParams.WRAP_CONTENT
    setCancelable(false)
    setCanceledOnTouchOutside(false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DialogCommonConfirmOptionBinding.inflate(layoutInflater)
    setContentView(binding.rootLayout)
    bindData()
    bindListeners()
  }

  private fun bindData() {
    binding.apply {
      titleTxt.text = title
      cancelTxt.text = cancelText
      confirmTxt.text = confirmText

      // A null, empty or whitespace-only checkText hides the checkbox and forces it unchecked, so
      // confirm then reports false even when defaultChecked is true.
      val checkTextValid = checkText.isNullOrBlank().not()
      optionCb.visibility = if (checkTextValid) View.VISIBLE else View.GONE
      optionCb.text = checkText
      optionCb.isChecked = checkTextValid && defaultChecked
      // isSelected is kept equal to isChecked, here and in the change listener below, so the two
      // states never differ.
      optionCb.isSelected = optionCb.isChecked
    }
  }

  private fun bindListeners() {
    binding.apply {
      optionCb.setOnCheckedChangeListener { button, isChecked ->
        button.isSelected = isChecked
      }
      confirmTxt.setOnClickListener {
        // The checkbox state is read before dismiss() and is then passed to onConfirmClick.
        val checked = optionCb.isChecked
        dismiss()
        onConfirmClick(checked)
      }
      cancelTxt.setOnClickListener {
        dismiss()
        onCancelClick()
      }
      closeIv.setOnClickListener {
        dismiss()
        onCloseClick()
      }
    }
  }

  fun display(): CommonConfirmOptionDialog {
    show()
    return this
  }
}
