/*
 * Lays a RecyclerView's items out as a stack of full-size cards whose top one can be dragged and
 * swiped away. Scroll calls move no views; they add to State.dx and dy, and every scroll step,
 * animation frame and layout pass rebuilds the visible cards from topPosition, dx and dy in
 * layoutCards. settle, called when the finger lifts, either animates the card off screen and
 * advances topPosition or animates it back to rest, with animating blocking drags meanwhile.
 * CardStackListener hears of drag progress, swipes, card changes, layouts and rest.
 */
package cn.lannenia.peanut.view.cardstackview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import cardstack.DragHelper
import cardstack.StackFrom
import cardstack.SwipeMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 卡片堆布局：顶部卡片在最前，下面 visibleCount - 1 张依次缩小、错开；拖动顶部卡片，松手时拖出超过
 * swipeThreshold 就滑走（下一张成为顶部），否则弹回。
 */
class CardStackLayoutManager @JvmOverloads constructor(
    private val context: Context,
    private val listener: CardStackListener? = null
) : RecyclerView.LayoutManager() {

    /** 布局和滑动的设置 */
    class Settings {
        var stackFrom = StackFrom.None
        var visibleCount = 3
        /** 下层卡片每层错开的距离（dp） */
        var translationInterval = 8f
        /** 下层卡片每层的缩放比例 */
        var scaleInterval = 0.95f
        /**
         * Fraction of the view's width or height the card must be dragged before a release swipes
         * it away; compared with ratio().
         */
        var swipeThreshold = 0.3f
        var maxDegree = 20f
        var directions: List<DragHelper> = DragHelper.HORIZONTAL
        var swipeHorizontal = true
        var swipeVertical = true
        var swipeMode = SwipeMode.AutomaticAndManual
        var overlayInterpolator: Interpolator = LinearInterpolator()
    }

    /** 当前顶部卡片的位置和它被拖出的距离 */
    class State {
        /**
         * Adapter position of the top card; equal to itemCount once every card has been swiped.
         */
        var topPosition = 0
        var dx = 0f
        var dy = 0f
        var dragging = false
        var animating = false
    }

    val settings = Settings()
    val state = State()
    private var touchY = 0f
    private var animator: ValueAnimator? = null

    fun setStackFrom(stackFrom: StackFrom) {
        settings.stackFrom = stackFrom
    }

    fun setVisibleCount(count: Int) {
        settings.visibleCount = max(1, count)
    }

    fun setTranslationInterval(interval: Float) {
        settings.translationInterval = interval
    }

    fun setScaleInterval(interval: Float) {
        settings.scaleInterval = interval
    }

    fun setSwipeThreshold(threshold: Float) {
        settings.swipeThreshold = threshold
    }

    fun setMaxDegree(degree: Float) {
        settings.maxDegree = degree
    }

    fun setDirections(directions: List<DragHelper>) {
        settings.directions = directions
    }

    fun setSwipeType(mode: SwipeMode) {
        settings.swipeMode = mode
    }

    fun setOverlayInterpolator(interpolator: Interpolator) {
        settings.overlayInterpolator = interpolator
    }

    /** The point where a drag started; a card held low turns the other way. */
    fun updateTouchPoint(x: Float, y: Float) {
        touchY = y
    }

    val topView: View?
        get() = findViewByPosition(state.topPosition)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, s: RecyclerView.State) {
        // A top position past the end, as after items are removed, is pulled back to itemCount,
        // which lays out no cards.
        if (state.topPosition > itemCount) {
            state.topPosition = itemCount
        }
        layoutCards(recycler)
        listener?.onLayoutChanged()
    }

    override fun canScrollHorizontally(): Boolean =
        settings.swipeMode.canSwipeManually() && settings.swipeHorizontal && state.topPosition < itemCount

    override fun canScrollVertically(): Boolean =
        settings.swipeMode.canSwipeManually() && settings.swipeVertical && state.topPosition < itemCount

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, s: RecyclerView.State): Int {
        if (state.animating || state.topPosition >= itemCount) return 0
        // RecyclerView's scroll delta runs opposite to the finger, so subtracting it makes the
        // card follow: a finger moving 30 pixels right gives dx -30 and adds 30 to state.dx.
        state.dx -= dx
        layoutCards(recycler)
        notifyDragging()
        // The whole delta is reported as used; the card moves only by translation in layoutCards.
        return dx
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, s: RecyclerView.State): Int {
        if (state.animating || state.topPosition >= itemCount) return 0
        state.dy -= dy
        layoutCards(recycler)
        notifyDragging()
        return dy
    }

    override fun onScrollStateChanged(scrollState: Int) {
        when (scrollState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> state.dragging = true
            // Reaching idle with the card still displaced leaves dragging set, so a later settle
            // can still swipe or return it.
            RecyclerView.SCROLL_STATE_IDLE -> if (!state.animating && state.dx == 0f && state.dy == 0f) {
                state.dragging = false
                listener?.onCardStackIdle()
            }
        }
    }

    override fun scrollToPosition(position: Int) {
        if (position < 0 || position > itemCount) return
        // Listeners go before cancelling because cancel also ends the animator, and a pending
        // swipe's end action would otherwise advance topPosition again.
        animator?.removeAllListeners()
        animator?.cancel()
        state.animating = false
        state.topPosition = position
        resetDrag()
        requestLayout()
    }

    /** The next card swipes the top one away; the one before brings the last card back. */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, s: RecyclerView.State, position: Int) {
        if (state.animating) return
        when (position) {
            // Moving on by one animates a swipe in the first allowed direction, or to the right
            // when none is set; if automatic swipes are off, nothing happens.
            state.topPosition + 1 -> if (settings.swipeMode.canSwipeAutomatically() && position <= itemCount) {
                swipeOut(settings.directions.firstOrNull() ?: DragHelper.Right)
            }
            state.topPosition - 1 -> scrollToPosition(position)
            else -> scrollToPosition(position)
        }
    }

    /** Called when a drag is let go: swipes the card away past the threshold, else brings it back. */
    fun settle() {
        if (state.animating || !state.dragging) return
        state.dragging = false
        // An undisplaced release clears dragging but sends no idle callback.
        if (state.dx == 0f && state.dy == 0f) return
        val direction = direction()
        // With a 1000-pixel width, dx -350 and dy 100 give direction Left and ratio 0.35, which
        // swipes left if Left is allowed; dx -250 springs back.
        if (ratio() >= settings.swipeThreshold && settings.directions.contains(direction)) {
            swipeOut(direction)
        } else {
            animateTo(0f, 0f) { listener?.onCardStackIdle() }
        }
    }

    private fun swipeOut(direction: DragHelper) {
        val w = width.toFloat()
        val h = height.toFloat()
        // The card flies one and a half times the view size off the chosen side, keeping its
        // offset on the other axis.
        val (toX, toY) = when (direction) {
            DragHelper.Left -> -w * 1.5f to state.dy
            DragHelper.Right -> w * 1.5f to state.dy
            DragHelper.Top -> state.dx to -h * 1.5f
            DragHelper.Bottom -> state.dx to h * 1.5f
        }
        animateTo(toX, toY) {
            // The leaving view and its position are taken before topPosition moves on, since
            // topView looks up by the current position.
            val gone = topView
            val position = state.topPosition
            state.topPosition++
            resetDrag()
            if (gone != null) {
                listener?.onCardDisappeared(gone, position)
            }
            listener?.onCardSwiped(direction)
            requestLayout()
            // Posted so that the appeared and idle callbacks come after this end action returns,
            // with the new top card looked up then.
            postOnAnimation {
                topView?.let { listener?.onCardAppeared(it, state.topPosition) }
                listener?.onCardStackIdle()
            }
        }
    }

    private fun postOnAnimation(action: () -> Unit) {
        val view = topView ?: getChildAt(0)
        if (view != null) view.post(action) else action()
    }

    private fun animateTo(toX: Float, toY: Float, end: () -> Unit) {
        animator?.cancel()
        val fromX = state.dx
        val fromY = state.dy
        state.animating = true
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            addUpdateListener {
                val f = it.animatedValue as Float
                // Each frame interpolates from the captured start: from dx 300 to 0, half way
                // gives 150, and the layout request redraws the stack.
                state.dx = fromX + (toX - fromX) * f
                state.dy = fromY + (toY - fromY) * f
                requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    state.animating = false
                    state.dx = toX
                    state.dy = toY
                    end()
                }
            })
            start()
        }
    }

    private fun resetDrag() {
        state.dx = 0f
        state.dy = 0f
        state.dragging = false
    }

    /**
     * The larger offset picks the axis, ties going horizontal; with no offset at all the result is
     * Right.
     */
    private fun direction(): DragHelper = if (abs(state.dx) >= abs(state.dy)) {
        if (state.dx < 0) DragHelper.Left else DragHelper.Right
    } else {
        if (state.dy < 0) DragHelper.Top else DragHelper.Bottom
    }

    private fun ratio(): Float {
        // Offset as a fraction of the view size on each axis, the larger taken and capped at 1, a
        // zero-size axis counting as 0: width 1000, height 1600, dx 400, dy -800 gives 0.5.
        val rx = if (width > 0) abs(state.dx) / width else 0f
        val ry = if (height > 0) abs(state.dy) / height else 0f
        return min(1f, max(rx, ry))
    }

    private fun notifyDragging() {
        if (state.dx != 0f || state.dy != 0f) {
            listener?.onCardDragging(direction(), ratio())
        }
    }

    private fun layoutCards(recycler: RecyclerView.Recycler) {
        // Each pass detaches all cards to scrap and re-adds the visible ones, so positions, scales
        // and rotations come only from the current state.
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val top = paddingTop
        val right = width - paddingRight
        val bottom = height - paddingBottom
        val density = context.resources.displayMetrics.density
        val progress = settings.overlayInterpolator.getInterpolation(ratio())
        val end = min(state.topPosition + settings.visibleCount, itemCount)
        for (position in state.topPosition until end) {
            val child = recycler.getViewForPosition(position)
            // Deeper cards go behind the ones already added.
            addView(child, 0)
            measureChildWithMargins(child, 0, 0)
            layoutDecoratedWithMargins(child, left, top, right, bottom)
            val depth = position - state.topPosition
            if (depth == 0) {
                child.translationX = state.dx
                child.translationY = state.dy
                child.scaleX = 1f
                child.scaleY = 1f
                // A card held in its lower half turns the other way.
                val sign = if (touchY > height / 2f) -1f else 1f
                // Tilt grows with horizontal offset, capped at one width: with maxDegree 20 and
                // width 1000, dx 250 tilts 5 degrees, or -5 when the touch is in the lower half.
                child.rotation = settings.maxDegree * sign * (state.dx / max(1, width)).coerceIn(-1f, 1f)
            } else {
                // While the top card is dragged out, each card below moves up towards the place of
                // the one above it.
                val level = depth - progress
                // Depth 1 at rest gives level 1: scale 0.95 and an 8 dp offset, 16 pixels at
                // density 2; with the default linear interpolator, once the ratio reaches 1 the
                // level is 0 and the card takes the top one's place.
                val scale = 1f - (1f - settings.scaleInterval) * level
                val offset = settings.translationInterval * density * level
                child.rotation = 0f
                child.scaleX = scale
                child.scaleY = scale
                child.translationX = when (settings.stackFrom) {
                    StackFrom.Left -> -offset
                    StackFrom.Right -> offset
                    else -> 0f
                }
                child.translationY = when (settings.stackFrom) {
                    StackFrom.Top -> -offset
                    StackFrom.Bottom -> offset
                    else -> 0f
                }
            }
        }
    }
}
