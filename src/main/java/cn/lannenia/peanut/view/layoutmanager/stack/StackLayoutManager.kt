package cn.lannenia.peanut.view.layoutmanager.stack

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Lays a list out as a stack of cards: the card at [currentPosition] on top and up to
 * [visibleCount] cards behind it, each moved back by the stack spacing and shrunk by the config's
 * scale (a [StackTransformer] may then restyle them). Scrolling in the stack's direction moves the
 * top card away, one card per the config's offset; when the scroll stops the stack settles on the
 * nearest card. [StackListener] hears of each card that comes to the top and of a scroll past the
 * last one. A new data set starts again at its first card.
 */
class StackLayoutManager(
    private val orientation: ScrollOrientation,
    private val visibleCount: Int
) : RecyclerView.LayoutManager() {

    /** The way the top card leaves the stack. */
    enum class ScrollOrientation { LEFT_TO_RIGHT, RIGHT_TO_LEFT, TOP_TO_BOTTOM, BOTTOM_TO_TOP }

    interface StackListener {
        /** The card at [pos] came to the top; [direction] is the stack's orientation (its ordinal). */
        fun onSwiped(pos: Int, direction: Int)

        /** The last card is on top and the user scrolled on. */
        fun onEnd()
    }

    private var config = StackConfig(orientation, visibleCount, 0)
    private var transformer: StackTransformer? = null
    private var listener: StackListener? = null
    private var recyclerView: RecyclerView? = null
    private var scrollOffset = 0
    private var endReported = false

    var currentPosition = 0
        private set

    fun setStackConfig(config: StackConfig) {
        this.config = config
        requestLayout()
    }

    fun setStackTransformer(transformer: StackTransformer) {
        this.transformer = transformer
        requestLayout()
    }

    fun setStackSpacing(spacing: Int) {
        config.space = spacing
        requestLayout()
    }

    fun setStackListener(listener: StackListener) {
        this.listener = listener
    }

    private val vertical: Boolean
        get() = orientation == ScrollOrientation.TOP_TO_BOTTOM || orientation == ScrollOrientation.BOTTOM_TO_TOP

    /** 1 when a card leaves toward the top or the left (the finger's scroll delta is positive). */
    private val sign: Int
        get() = if (orientation == ScrollOrientation.BOTTOM_TO_TOP || orientation == ScrollOrientation.RIGHT_TO_LEFT) 1 else -1

    private fun cardExtent(): Int =
        (if (config.cardOffset > 0) config.cardOffset else if (vertical) height else width).coerceAtLeast(1)

    private fun maxOffset(): Int = (itemCount - 1).coerceAtLeast(0) * cardExtent()

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun canScrollVertically(): Boolean = vertical

    override fun canScrollHorizontally(): Boolean = !vertical

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onItemsChanged(recyclerView: RecyclerView) {
        scrollOffset = 0
    }

    override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
        super.onAdapterChanged(oldAdapter, newAdapter)
        scrollOffset = 0
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            currentPosition = 0
            return
        }
        scrollOffset = scrollOffset.coerceIn(0, maxOffset())
        layoutCards(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollCards(dy, recycler)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollCards(dx, recycler)

    private fun scrollCards(delta: Int, recycler: RecyclerView.Recycler): Int {
        if (itemCount == 0 || delta == 0) return 0
        val target = scrollOffset + delta * sign
        if (target > maxOffset() && !endReported) {
            // Told once per gesture, however long the user keeps scrolling past the last card.
            endReported = true
            listener?.onEnd()
        }
        val consumed = target.coerceIn(0, maxOffset()) - scrollOffset
        scrollOffset += consumed
        layoutCards(recycler)
        return consumed * sign
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) endReported = false
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        // Settles on the nearest card.
        val extent = cardExtent()
        val settle = (scrollOffset.toFloat() / extent).roundToInt() * extent - scrollOffset
        if (settle != 0) {
            if (vertical) recyclerView?.smoothScrollBy(0, settle * sign) else recyclerView?.smoothScrollBy(settle * sign, 0)
        }
    }

    private fun layoutCards(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val extent = cardExtent()
        val top = scrollOffset / extent
        val fraction = (scrollOffset % extent).toFloat() / extent
        val last = minOf(top + visibleCount, itemCount - 1)
        // The cards behind are added first so that the top card is drawn over them.
        for (pos in last downTo top) {
            val view = recycler.getViewForPosition(pos)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = paddingLeft + (width - paddingLeft - paddingRight - w) / 2
            val topPx = paddingTop + (height - paddingTop - paddingBottom - h) / 2
            layoutDecoratedWithMargins(view, left, topPx, left + w, topPx + h)
            placeCard(view, pos - top, fraction, extent)
        }
        recycler.scrapList.toList().forEach { removeAndRecycleView(it.itemView, recycler) }
        if (top != currentPosition) {
            currentPosition = top
            listener?.onSwiped(top, orientation.ordinal)
        }
    }

    /** The top card follows the scroll out; each card behind moves up a place as it goes. */
    private fun placeCard(view: View, stackIndex: Int, fraction: Float, extent: Int) {
        val shift = if (stackIndex == 0) -sign * fraction * extent else sign * (stackIndex - fraction) * config.space
        view.translationX = if (vertical) 0f else shift
        view.translationY = if (vertical) shift else 0f
        val scale = config.cardScale.pow((stackIndex - fraction).coerceAtLeast(0f))
        view.scaleX = scale
        view.scaleY = scale
        view.rotation = 0f
        view.alpha = 1f
        transformer?.transform(fraction, view, stackIndex)
    }
}
