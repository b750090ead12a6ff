/*
 * Wraps BaseDialog as a centered dialog with no layout id, no content setup and no confirm data.
 * Its setters only forward to BaseDialog's message, negative, positive and title setters, and
 * showAndReturn allows show-then-chain calls.
 */
package cn.lannenia.peanut.dialog.comm

import android.content.Context
import android.view.Gravity
import app.dialog.support.DialogCallback
import app.dialog.support.DialogViewHolder
import cn.lannenia.peanut.dialog.BaseDialog

open class CommonDialog(context: Context, l: DialogCallback?) : BaseDialog(context, l) {

  constructor(context: Context) : this(context, null)

  /**
   * The last argument is not read; callers pass 0.
   */
  constructor(context: Context, l: DialogCallback?, flags: Int) : this(context, l)

  override fun showAndReturn(): CommonDialog {
    show()
    return this
  }

  override fun getLayoutId(): Int {
    // Returns 0 instead of a layout resource id; subclasses can supply their own.
    return 0
  }

  override fun init() {
    setGravity2(Gravity.CENTER)
  }

  override fun initContent(delegate: DialogViewHolder) {
  }

  override fun getConfirmData(): Any? {
    return null
  }

  /**
   * Open hook that returns null here; subclasses may return a text.
   */
  open fun getDefaultText(): String? {
    return null
  }

  fun setContentText(text: CharSequence?) {
    setMessageText(text)
  }

  fun setCancelText(text: CharSequence?) {
    setNegativeText(text)
  }

  fun setConfirmText(text: CharSequence?) {
    setPositiveText(text)
  }

  /** false leaves the dialog without a title. */
  fun setShowTitle(show: Boolean) {
    // Passing true does nothing, so a title that was set earlier is kept.
    if (!show) setTitleText(null)
  }

  fun showDialog() {
    show()
  }
}
