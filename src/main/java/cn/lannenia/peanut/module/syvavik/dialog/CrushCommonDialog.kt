/*
 * Restyles the shared CommonDialog for the crush feature, keeping its layout and behaviour and
 * changing only the background image, title and message colours, confirm button background and
 * bottom hint colour.
 */
package cn.lannenia.peanut.module.syvavik.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.util.UiUtils
import app.dialog.support.DialogViewHolder

class CrushCommonDialog : CommonDialog {
  constructor(context: Context) : super(context)

  /**
   * Restyles the base dialog's views: its bg_view, title, message, confirm button and
   * tv_bottom_hint.
   */
  override fun initContent(delegate: DialogViewHolder) {
    binding.bgView.setImageResource(R.drawable.bg_crush_dialog)
    binding.tvTitle.setTextColor(UiUtils.getColor(this, R.color.color_181818))
    binding.tvMessage.setTextColor(UiUtils.getColor(this, R.color.color_444444))
    confirmView.setBackgroundResource(R.drawable.shape_crush_gradient_button)
    // The bottom hint is looked up by id rather than through binding, so the base layout must
    // contain a TextView with id tv_bottom_hint.
    findViewById<TextView>(R.id.tv_bottom_hint).setTextColor(UiUtils.getColor(this, R.color.color_B688FF))
  }
}
