/*
 * Lays out every adapter item in one horizontal row of overlapping, bottom-aligned cards, scaling
 * the dimension resources by the ratio of available width to the reference width. onLayoutChildren
 * measures and places all items in one pass and stores how far the row overflows in maxOffset.
 * scrollHorizontallyBy and setScrollOffset then shift the attached children by the clamped change
 * in scrollOffset, without adding or recycling views. Scrolling is only possible while
 * scrollEnabled is set and maxOffset is above zero, so setScrollOffset before the first layout
 * clamps to zero.
 */
package cn.lannenia.peanut.module.lantaren.guide.audition.ui.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import kotlin.math.max
import kotlin.math.roundToInt

class AuditionGuideOverlapLayoutManager(
    context: Context,
) : RecyclerView.LayoutManager() {

    private val referenceWidth = context.resources.getDimension(R.dimen.dimen_345_dp)
    private val itemWidth = context.resources.getDimension(R.dimen.dimen_93_dp)
    private val itemSpacing = context.resources.getDimension(R.dimen.dimen_42_dp)
    private val edgeOffset = context.resources.getDimension(R.dimen.dimen_12_dp)

    private var scrollOffset = 0
    private var maxOffset = 0
    private var scrollEnabled = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && maxOffset > 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            maxOffset = 0
            return
        }
        detachAndScrapAttachedViews(recycler)

        val availableWidth = (width - paddingLeft - paddingRight).coerceAtLeast(0)
        val availableHeight = (height - paddingTop - paddingBottom).coerceAtLeast(0)
        // The scale maps the reference width onto the real available width, e.g. 517 px available
        // against a reference resolving to 1034 px gives 0.5, halving every dimension below; a
        // zero reference falls back to unscaled sizes.
        val widthScale = if (referenceWidth > 0f) {
            availableWidth / referenceWidth
        } else {
            1f
        }
        // Width stays at least 1 px even when the view has no width yet; spacing and edge offset
        // may round to 0.
        val itemWidthPx = (itemWidth * widthScale).roundToInt().coerceAtLeast(1)
        val itemSpacingPx = (itemSpacing * widthScale).roundToInt()
        val edgeOffsetPx = (edgeOffset * widthScale).roundToInt()
        // These arrays are indexed by adapter position but read by child index below, which
        // matches because all views were scrapped and are re-added in position order.
        val actualWidth = IntArray(itemCount)
        val actualHeight = IntArray(itemCount)
        val actualLeft = IntArray(itemCount)

        // Each item after the first starts itemSpacingPx before the previous one ends, so items overlap.
        var cursor = paddingLeft
        repeat(itemCount) { position ->
            val child = recycler.getViewForPosition(position)
            addView(child)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = itemWidthPx
            layoutParams.height = availableHeight
            child.layoutParams = layoutParams
            measureChildWithMargins(child, 0, 0)

            val decoratedWidth = getDecoratedMeasuredWidth(child)
            val decoratedHeight = getDecoratedMeasuredHeight(child)
            val left = if (position == 0) {
                // The first item starts edgeOffsetPx left of the padding, so part of it sits past
                // the left edge.
                paddingLeft - edgeOffsetPx
            } else {
                cursor - itemSpacingPx
            }

            actualLeft[position] = left
            actualWidth[position] = decoratedWidth
            actualHeight[position] = decoratedHeight
            // Example with width 100, spacing 40, edge 10 and no padding: lefts are -10, 50, 110
            // and cursor ends at 210.
            cursor = left + decoratedWidth
        }

        // maxOffset is how far the row's right end passes the inner right edge; cursor 210 in a
        // 200 px view without padding gives 10.
        maxOffset = max(0, cursor - (width - paddingRight))
        // Clamping keeps an earlier scroll position valid after the row shrinks.
        scrollOffset = scrollOffset.coerceIn(0, maxOffset)

        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val left = actualLeft[index] - scrollOffset
            // Children are aligned to the bottom padding edge; since their requested height is
            // availableHeight, most fill the inner height.
            val top = height - paddingBottom - actualHeight[index]
            layoutDecoratedWithMargins(
                child,
                left,
                top,
                left + actualWidth[index],
                top + actualHeight[index]
            )
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (!scrollEnabled || childCount == 0 || dx == 0) return 0
        // Only the part of dx that fits in 0..maxOffset is consumed, e.g. offset 8 of max 10 with
        // dx 5 consumes 2, telling RecyclerView the scroll reached the end.
        val newOffset = (scrollOffset + dx).coerceIn(0, maxOffset)
        val consumed = newOffset - scrollOffset
        if (consumed != 0) {
            scrollOffset = newOffset
            offsetChildrenHorizontal(-consumed)
        }
        return consumed
    }

    fun getMaxOffset(): Int = maxOffset

    /**
     * Jumps to an absolute offset; unlike scrollHorizontallyBy it does not check scrollEnabled.
     */
    fun setScrollOffset(offset: Int) {
        val target = offset.coerceIn(0, maxOffset)
        val consumed = target - scrollOffset
        if (consumed == 0) return
        scrollOffset = target
        offsetChildrenHorizontal(-consumed)
    }

    /**
     * Disabling also makes canScrollHorizontally return false, so RecyclerView no longer scrolls
     * this layout.
     */
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
