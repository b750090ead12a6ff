/*
 * Sizes a list view inside a ConstraintLayout from the share of screen height it should fill, and
 * places a gift button vertically just below that list. applyDimensionRatio sets the list's aspect
 * ratio, bottom constraint and fading edge. postGiftMargin then turns the list's on-screen bottom,
 * plus a gap, into the button's top margin, or uses a fixed margin when there is no list. When a
 * list is given, the margin is set one frame later so the ratio has been applied and measured.
 */
package lantaren.interact

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import cn.lannenia.im.R

/**
 * 管理语音房「送礼按钮」与「装扮列表」之间的布局关联。
 */
object DressUpGiftLayout {

    /**
     * 根据列表占屏比例设置「页面内容」区域的高度策略，及纵向渐变边缘。
     */
    fun applyDimensionRatio(listView: View, screenRatio: Float) {
        // The method returns without changes when the view's parent is not a ConstraintLayout.
        val lp = listView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        // A ratio that is infinite, NaN, zero or negative becomes 0, which selects the fixed 15:16
        // shape.
        val ratio = screenRatio.takeIf { !it.isInfinite() && !it.isNaN() && it > 0f } ?: 0f
        val dm = listView.resources.displayMetrics
        when {
            ratio == 0f -> {
                lp.dimensionRatio = "15:16"
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            // A ratio of 1 or more drops the aspect ratio and pins the bottom to the parent, so
            // the list stretches down to the parent's bottom.
            ratio >= 1f -> {
                lp.dimensionRatio = null
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            else -> {
                // Example: a 1080x2400 screen with a ratio of 0.5 gives "1080:1200", so at full
                // width the list is half the screen height.
                val dh = (dm.heightPixels * ratio).toInt()
                lp.dimensionRatio = "${dm.widthPixels}:$dh"
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }
        listView.layoutParams = lp
        // Only lists shorter than full height get a 50dp vertical fade; a full-height list has no
        // fade and an edge length of 0.
        listView.isVerticalFadingEdgeEnabled = ratio < 1f
        listView.setFadingEdgeLength(
            if (ratio < 1f) listView.resources.getDimensionPixelSize(R.dimen.dimen_50_dp) else 0
        )
    }

    /**
     * 设置送礼按钮顶边距；有列表时延到下一帧再设，以便列表已完成测量。
     */
    fun postGiftMargin(
        gift: View,
        list: View?,
        isLiquid: Boolean,
        isAlive: () -> Boolean = { true }
    ) {
        // With no list there is nothing to measure, so the margin is applied right away.
        if (list != null) {
            gift.post { setGiftTopMargin(isAlive, gift, list, isLiquid) }
        } else {
            setGiftTopMargin(isAlive, gift, list, isLiquid)
        }
    }

    private fun setGiftTopMargin(
        isAlive: () -> Boolean,
        gift: View,
        list: View?,
        isLiquid: Boolean
    ) {
        // The caller's isAlive check lets a deferred update do nothing once the host is gone.
        if (isAlive()) {
            val lp = gift.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            val r = gift.resources
            val value = if (list != null) {
                val loc = IntArray(2)
                list.getLocationOnScreen(loc)
                val listTop = loc[1]
                // The top margin is the list's screen-space bottom (its top from
                // getLocationOnScreen plus its measured height), plus a gap of 90dp when liquid
                // and 29dp otherwise.
                val listBottom = listTop + list.measuredHeight
                val gap = r.getDimensionPixelSize(
                    if (isLiquid) R.dimen.dimen_90_dp else R.dimen.dimen_29_dp
                )
                listBottom + gap
            } else {
                r.getDimensionPixelSize(
                    if (isLiquid) R.dimen.dimen_175_dp else R.dimen.dimen_123_dp
                )
            }
            lp.topMargin = value
            lp.setMarginStart(r.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_10_dp))
            gift.layoutParams = lp
        }
    }
}
