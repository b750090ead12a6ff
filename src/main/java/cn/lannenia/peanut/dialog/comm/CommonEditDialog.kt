/*
 * Dialog fragment with a title, a text input that has a hint and a length limit, and cancel and
 * confirm buttons that only call the supplied callbacks. The caller sets title, hint, maxLength
 * and both callbacks before the view is created. Those values are read once in onViewCreated, so
 * later changes do not reach a view that is already shown. Neither button dismisses the dialog, so
 * the callbacks must do it themselves.
 */
package cn.lannenia.peanut.dialog.comm

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.h5game.H5GameMode
import app.ui.binding.DialogEditCommonBinding
import cn.lannenia.common.dialog.BaseDialogFragment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.MaxLengthFilter

class CommonEditDialog : BaseDialogFragment() {
  lateinit var mBinding: DialogEditCommonBinding
  /**
   * lateinit: a button tapped before its callback is set throws
   * UninitializedPropertyAccessException.
   */
  lateinit var confirmCallback: () -> Unit
  lateinit var cancelCallback: () -> Unit

  var title = ""
  var hint = ""
  var maxLength = 8

    override fun getLayout(): Int {
         return R.layout.dialog_edit_common
    }

  /**
   * Java callers see this as setConfirmCallback1.
   */
  @JvmName("setConfirmCallback1")
  fun setConfirmCallbackFn(callback: () -> Unit) {
    this.confirmCallback = callback
  }

  /**
   * Java callers see this cancel setter as setConfirmCallback2.
   */
  @JvmName("setConfirmCallback2")
  fun setCancelCallbackFn(callback: () -> Unit) {
    this.cancelCallback = callback
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle is called in onCreate, before the dialog is built, so the frameless style takes
    // effect.
    setStyle(STYLE_NO_FRAME, R.style.no_background_dialog)
    setCancelable(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    mBinding = DialogEditCommonBinding.inflate(inflater)
    return mBinding.rootLayout
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.apply {
      titleText.text = title
      contentEdit.hint = hint
      // The filter limit is three times maxLength; with the default of 8 that gives 24.
      contentEdit.filters = arrayOf(MaxLengthFilter(maxLength.times(3)))
      cancelText.setOnClickListener {
        cancelCallback()
      }
      confirmText.setOnClickListener {
        confirmCallback()
      }
      (containerLayout.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
        if (H5GameMode.isStarted()) 0.45F else 0.73F
    }
  }

  override fun setAttributes(attributes: WindowManager.LayoutParams) {
    super.setAttributes(attributes)
    // Centers the window after the base class has set its attributes.
    attributes.gravity = Gravity.CENTER
  }
}
