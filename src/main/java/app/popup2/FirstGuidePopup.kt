/*
 * Shows a small guide bubble above an anchor with its right edge lined up to the anchor's, closing
 * on a tap, an outside touch or after DISMISS_DELAY_MS. The timer is posted on the content view.
 * The overridden dismiss always removes it first, so no earlier timer outlives a dismissal.
 */
package app.popup2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

@SuppressLint("InflateParams")
class FirstGuidePopup(context: Context) : PopupWindow(context) {

    companion object {
        const val DISMISS_DELAY_MS = 3000L
    }

    /**
     * A single instance is kept so removeCallbacks can match the one that was posted.
     */
    private val dismissRunnable = Runnable { dismissIfShowing() }

    init {
        val inflater = LayoutInflater.from(context)
        contentView = inflater.inflate(R.layout.popup_game_show_first_guide, null, false)

        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Not focusable, so the screen underneath keeps input focus.
        isFocusable = false
        isOutsideTouchable = true

        contentView.setOnClickListener { onContentClicked() }

    }

    private fun onContentClicked() {
        dismiss()
    }

    private fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    override fun dismiss() {
        contentView?.removeCallbacks(dismissRunnable)
        super.dismiss()
    }

    fun showBelow(anchor: View): Boolean {
        if (isShowing) return false
        // A detached anchor or one without a window token returns false without showing.
        if (!anchor.isAttachedToWindow || anchor.windowToken == null) return false

        return try {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Align the right edge of the popup with the right edge of the anchor, plus 4dp offset.
            val xOffset = anchor.width - contentView.measuredWidth + UiUtils.dpToPx(4)
            // Position it above the anchor.
            val yOffset = -(anchor.height + contentView.measuredHeight)

            // showAsDropDown measures from the anchor's bottom-left; e.g. anchor 100×40, popup
            // 160×60 and 4dp = 12 px give x = -48, y = -100, placing the bubble above the anchor.
            showAsDropDown(anchor, xOffset, yOffset)

            // Start the auto-dismiss timer.
            contentView.removeCallbacks(dismissRunnable)
            contentView.postDelayed(dismissRunnable, DISMISS_DELAY_MS)

            true
        } catch (e: Throwable) {
            false
        }
    }
}
