/*
 * LinearSmoothScroller for RecyclerView that brings the target view to the container's centre and
 * caps how long the animation may take. The scroll time comes from calculateSpeedPerPixel, and
 * calculateTimeForScrolling caps it. calculateTimeForDeceleration builds on that capped value and
 * then applies its own cap.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CappedSmoothScroller (context: Context?) : LinearSmoothScroller(context) {

    // 第二个参数不参与滚动计算
    constructor(context: Context?, horizontalSnapPreference: Int) : this(context)

    /**
     * 水平方向不限定对齐到起点或终点
     *
     * @return [LinearSmoothScroller.SNAP_TO_ANY]
     */
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_ANY
    }
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Example: at densityDpi 440 this gives 55 / 440 = 0.125 ms per pixel, so the base time
        // for 1000 px is 125 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
    // 使目标 view 的中心与容器中心对齐
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Example: a view spanning 100..300 in a box spanning 0..1000 has centre 200 against box
        // centre 500, so the result is 300; integer division truncates odd spans.
        val viewCenter = (viewEnd - viewStart) / 2 + viewStart
        return (boxEnd - boxStart) / 2 + boxStart - viewCenter
    }
    /**
     * 计算滚动所需时间，超过上限时取上限
     *
     * @param dx X方向上的像素
     * @return 时间 (ms)
     */
    override fun calculateTimeForScrolling(dx: Int): Int {
        var time = super.calculateTimeForScrolling(dx)
        // Any distance whose base time exceeds 220 ms is clamped to 220 ms.
        if (time > MAX_SCROLL_TIME) time = MAX_SCROLL_TIME
        return time
    }
    /**
     * 计算减速所需时间，超过上限时取上限
     *
     * @param dx X方向上的像素
     * @return 时间 (ms)
     */
    override fun calculateTimeForDeceleration(dx: Int): Int {
        // The super call divides the already capped scrolling time by 0.3356, so 220 ms becomes
        // about 656 ms, which this cap cuts to 280 ms.
        var time = super.calculateTimeForDeceleration(dx)
        if (time > MAX_DECELERATION_TIME) time = MAX_DECELERATION_TIME
        return time
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 55.0f
        private const val MAX_SCROLL_TIME = 220
        private const val MAX_DECELERATION_TIME = 280
    }
}
