/*
 * Restyles the common dialog after its base setup. The root background is cleared so the bg_view
 * image shows through, the title and message get their own colours and are centred horizontally,
 * and both buttons lose their text and show image backgrounds instead.
 */
package cn.lannenia.peanut.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView

import cn.lannenia.peanut.R
import cn.lannenia.peanut.dialog.comm.CommonDialog

import delegate.DialogDelegate

import extension.colorOf

class HGTDialog(context: Context) : CommonDialog(context) {
    override fun setupDialog(delegate: DialogDelegate) {
        // The base setup runs first, so the changes below override whatever it applied.
        super.setupDialog(delegate)
        rootLayout().setBackgroundResource(0)
        rootLayout().findViewById<ImageView>(R.id.bg_view).setImageResource(R.drawable.hgt_mvp_bg)
        titleText().setTextColor(colorOf(R.color.color_351B0B))
        titleText().gravity=Gravity.CENTER_HORIZONTAL
        messageText().setTextColor(colorOf(R.color.color_372321))
        messageText().gravity=Gravity.CENTER_HORIZONTAL
        confirmButton().text = ""
        confirmButton().setBackgroundResource(R.drawable.icon_confirm_button)
        cancelButton().text = ""
        cancelButton().setBackgroundResource(R.drawable.icon_cancel_button)

    }
}
