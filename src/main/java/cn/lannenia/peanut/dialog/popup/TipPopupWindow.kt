/*
 * A popup window that shows announcement text just below an anchor view. It is focusable and
 * dismisses on outside touches. When the text is blank it shows a placeholder string, and it
 * aligns to the start or end screen edge depending on the room type and the caller's flag.
 */
package cn.lannenia.peanut.dialog.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.util.UiUtils
import app.ui.binding.LantaRenAnnouncementPopupBinding

class TipPopupWindow(context: Context?) : PopupWindow(context) {
    var rootView: View?
    private var binding = LantaRenAnnouncementPopupBinding.inflate(LayoutInflater.from(context))
    val context: Context? = context

    init {
        rootView = binding.rootLayout
        // An empty bitmap drawable gives the window a background drawable while drawing nothing.
        setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?))
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = rootView
    }

    @SuppressLint("RtlHardcoded")
    fun showText(text: String?, view: View?, isShowAsRtl: Boolean = false) {
        try {
            if (view == null) return
            // Null or blank text falls back to the placeholder string.
            binding.tvAnnouncements.text = if (text.isNullOrBlank()) context?.getString(R.string.txt_null_announcement) else text
            // Positioning is deferred until the anchor has been laid out, so its screen location
            // and height are valid.
            view.post {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // For example, with the anchor at screen y 200, a height of 100 and 10 dp equal to
                // 30 px, the popup's top sits at 330, 30 px below the anchor.
                val yOffset = location[1] + view.height + UiUtils.dpToPx(10)
                // The END alignment is used only when the current room is an alliance room and the
                // caller also passed isShowAsRtl.
                val viewFromStart = (LantaRenManager.getInstance().isAllianceRoom && isShowAsRtl)

                if (viewFromStart) {
                    showAtLocation(view, Gravity.TOP or Gravity.END, UiUtils.dpToPx(10), yOffset)
                } else {
                    showAtLocation(view, Gravity.TOP or Gravity.START, UiUtils.dpToPx(10), yOffset)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
