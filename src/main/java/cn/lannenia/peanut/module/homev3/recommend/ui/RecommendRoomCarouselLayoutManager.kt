/*
 * Horizontal LinearLayoutManager that turns a room list into a carousel. After every layout pass
 * and every horizontal scroll, it rescales each visible card by its distance from the center. The
 * centered card grows to 1.3259 times its size, while cards a third of the width away stay at 1.
 * measureChildWithMargins forces each child to a third of the parent's width, so three cards fill
 * the row. smoothScrollToPosition centers the target in a short, clamped time, and
 * scrollToLoopCenter jumps back toward the middle of a repeated list when the center nears either
 * end.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import kotlin.math.abs

class RecommendRoomCarouselLayoutManager(private val context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    companion object {
        /**
         * Divided by densityDpi in calculateSpeedPerPixel; at 480 dpi this gives 0.25 ms per pixel
         * before the clamp.
         */
        const val MILLISECONDS_PER_INCH = 120F
        /**
         * Any non-zero smooth scroll lasts between 100 and 120 ms, whatever its distance.
         */
        const val MIN_SCROLL_TIME = 100
        const val MAX_SCROLL_TIME = 120
    }

    private val minScale = 1F

    //放大区间的倍率
    private val maxScale = 1.3259F

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Newly laid-out children get their scale right away, not only after the first scroll.
        applyCarouselEffects()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // The effects must use the positions after super has moved the children.
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        applyCarouselEffects()
        return scrolled
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(context) {
            // Ignores snapPreference and returns the shift that puts the view's center on the
            // box's center. For example, a box of 0..1080 and a view at 800..1160 give 540 - 980 =
            // -440.
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                // 计算目标位置在可见框的中间
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
            }

            override fun calculateTimeForScrolling(dx: Int): Int {
                // Returning 0 for a zero distance keeps the clamp from turning it into 100 ms.
                if (dx == 0) return 0
                // 设置滑动时间
                return super.calculateTimeForScrolling(dx).coerceIn(MIN_SCROLL_TIME, MAX_SCROLL_TIME)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                return this@RecommendRoomCarouselLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * 应用走马灯效果（放大选中的卡片）
     */
    fun applyCarouselEffects() {
        // width is 0 before the first measure, which would make maxDistance 0 and the ratio
        // undefined.
        if (width <= 0) return
        val screenCenterX = width / 2f
        val maxDistance = width / 3f

        val centerChildPosition = findCenterPosition()

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue

            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val distance = abs(screenCenterX - childCenter)
            // The ratio runs from 1 at the center down to 0 at maxDistance or beyond. For example,
            // with width 1080 and a child center at 720, the distance is 180, the ratio is 1 -
            // 180/360 = 0.5 and the scale is about 1.163.
            val ratio = 1f - (distance.coerceAtMost(maxDistance) / maxDistance)

            val scale = minScale + (maxScale - minScale) * ratio

            // Exactly one card, the one nearest the center, gets the selected text color.
            val isSelected = (getPosition(child) == centerChildPosition)

            child.pivotX = child.width / 2f
            child.pivotY = child.height / 2f
            child.scaleX = scale
            child.scaleY = scale

            child.findViewById<View>(R.id.roomRecommendTagView)?.let { tagView ->
                val tagViewScale = (0.8333333f + 0.16666669f * ratio) / scale
                tagView.pivotX = tagView.width.toFloat()
                tagView.pivotY = 0f
                tagView.scaleX = tagViewScale
                tagView.scaleY = tagViewScale
            }

            child.findViewById<TextView>(R.id.roomRecommendNameTxt)?.let { nameTxt ->
                val ratio = if (scale == 0f) {
                    1f
                } else {
                    1f / scale
                }
                nameTxt.pivotX = nameTxt.width / 2f
                nameTxt.pivotY = 0f
                nameTxt.scaleX = ratio
                nameTxt.scaleY = ratio
                // Shifts the name by its gap below the cover times (ratio - 1), which is zero or
                // negative, so the name moves up as the card grows. A negative gap counts as 0.
                child.findViewById<View>(R.id.roomRecommendCoverIv)?.let { iv ->
                    nameTxt.translationY =
                        ((nameTxt.top - iv.bottom).takeIf { interval -> interval >= 0 } ?: 0) * (ratio - 1)
                }
                //选中项和不选中项的文字颜色
                if (isSelected) {
                    // Color and alpha change only when the current color differs, so scroll frames
                    // skip redundant updates.
                    if (nameTxt.currentTextColor != UiUtils.getColor(R.color.color_181818)) {
                        nameTxt.setTextColor(UiUtils.getColor(R.color.color_181818))
                        nameTxt.alpha = 1F
                    }
                } else {
                    if (nameTxt.currentTextColor != UiUtils.getColor(R.color.color_181818_75)) {
                        nameTxt.setTextColor(UiUtils.getColor(R.color.color_181818_75))
                        nameTxt.alpha = 0.6F
                    }
                }
            }
            // Centers the card vertically when the list is taller than the card, never moving it
            // upward, and then adds up to 5dp downward as the card nears the center.
            val yTranslation = (height - child.height) / 2f
            child.translationY = (if (yTranslation < 0f) 0f else yTranslation) + UiUtils.dpToPx(5) * ratio
        }
    }

    fun findCenterPosition(): Int {
        val screenCenterX = width / 2
        // Because the comparison is strict, a tie keeps the first child in layout order. With no
        // children the result is -1.
        var minDistance = Int.MAX_VALUE
        var centerChildPosition = -1

        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
            val distance = abs(childCenter - screenCenterX)

            if (distance < minDistance) {
                minDistance = distance
                centerChildPosition = getPosition(child)
            }
        }
        return centerChildPosition
    }

    /**
     * 循环滚动到最近的中心项
     * @param itmesCount 实际子项的个数
     */
    fun scrollToLoopCenter(itmesCount: Int) {
        if (itmesCount <= 0 || itemCount <= 0) return
        val centerPosition = findCenterPosition()
        if (centerPosition == -1) return
        // Recenters only within 20 copies of either end. For example, with 5 real items and
        // itemCount 1000, a center at 93 jumps to 500 + 93 % 5 = 503, which shows the same real
        // item.
        if (centerPosition <= itmesCount * 20 || centerPosition >= itemCount - itmesCount * 20) {
            // Rounding the midpoint down to a multiple of the real count keeps the item's index
            // within its copy.
            val centerOfRange = (itemCount / 2) - ((itemCount / 2) % itmesCount)
            scrollToCenterPosition(centerOfRange + centerPosition % itmesCount)
        }
    }

    /**
     * 滚到到中心项
     */
    fun scrollToCenterPosition(position: Int) {
        if (position == -1) return
        // Puts position - 1 at the left edge so the target lands in the middle of the three slots;
        // a negative result becomes 0.
        scrollToPositionWithOffset((position - 1).takeIf { it >= 0 } ?: 0, 0)
    }

    /**
     * 测量 Item 宽度
     */
    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        // Before the parent is measured, width is 0 and the child keeps its own width.
        val contentWidth = width / 3
        if (contentWidth > 0) {
            (child.layoutParams as? RecyclerView.LayoutParams)?.run {
                if (width != contentWidth) {
                    width = contentWidth
                }
            }
        }
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
