/*
 * Hosts one content view in a FrameLayout and lets the user drag it along the tracked edge through
 * a DragHelper. While gestures are enabled, touch events go to the DragHelper, which calls back
 * into DragCallback. DragCallback clamps the content's position, turns the offset into
 * scrollPercent, stores contentLeft and contentTop for onLayout, and notifies the listeners. On
 * release, the compute*Release methods pick either the full size or zero as the target, and
 * computeScroll keeps the slide running frame by frame. drawShadow, called from onDraw, paints the
 * tracked edge's shadow drawable beside the content.
 */
package cn.lannenia.peanut.view.swipeback

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.view.ViewCompat

open class SwipeBackLayout @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : android.widget.FrameLayout(context, attrs, defStyle) {

    /** UI */
    var shadowLeft: android.graphics.drawable.Drawable? = null
        private set
    var shadowRight: android.graphics.drawable.Drawable? = null
        private set
    var shadowBottom: android.graphics.drawable.Drawable? = null
        private set
    var contentLeft: Int = 0
        private set
    var contentTop: Int = 0
        private set
    /**
     * Null assignments are ignored, so once the content view is set it can be replaced but not
     * cleared.
     */
    var contentView: android.view.View? = null
        set(value) {
            value?.let {
                field = it
            }
        }

    /** Helper */
    var dragHelper: cn.lannenia.peanut.view.swipeback.DragHelper? = null
        private set

    /** Figure */
    var shadowOpacity = 0.3f

    /** Listener */
    private var activity: android.app.Activity? = null
    /**
     * Listeners are notified in order of addition; setSwipeBackListener clears the list before
     * adding.
     */
    private var swipeBackListeners: MutableList<cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener> = arrayListOf()
    var dragging: Boolean = false
        private set
    var finished: Boolean = false
        private set
    /**
     * Fraction of the drag range past which a release slides the content fully out; 0.3 means past
     * 30%.
     */
    var scrollThreshold: Float = 0.3f

    /** Internal */
    private var fragment: androidx.fragment.app.Fragment? = null

    /** SwipeBack */
    var isEnableGesture = true
    /**
     * Bit set of EDGE_* values; DragCallback tests LEFT first, then RIGHT, then BOTTOM, so only
     * the first of these that is set takes effect.
     */
    var edgeFlags: Int = 0
        private set
    private var shadowEnabled = false
    var shadowSize = 0
    private var edgeRect = Rect()
    /**
     * 0 when the content is at rest, 1 when it has moved by its full size plus the shadow's size.
     */
    var scrollPercent: Float = 0.toFloat()
        private set

    init {
        initLayout(context, attrs)
    }

    /** UI */
    protected fun initLayout(context: android.content.Context, attrs: android.util.AttributeSet?) {
        // These assignments repeat the property initializers, which have already run because the
        // init block follows them; DragCallback reads the fields set here on every touch.
        dragHelper = cn.lannenia.peanut.view.swipeback.DragHelper.create(this, DragCallback())
        swipeBackListeners = arrayListOf()
        edgeRect = Rect()
        edgeFlags = cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT
        scrollThreshold = 0.3f
        shadowSize = 0
        shadowOpacity = 0.3f
        isEnableGesture = true
        setEdgeTrackingEnabled(cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT)
    }

    fun getActivity(): android.app.Activity? = activity

    fun setActivity(activity: android.app.Activity) {
        this.activity = activity
    }

    fun getFragment(): androidx.fragment.app.Fragment? = fragment

    fun setFragment(fragment: androidx.fragment.app.Fragment) {
        this.fragment = fragment
    }

    /** Helper */
    fun setInternalCallback(callback: cn.lannenia.peanut.view.swipeback.SwipeBackLayout.InternalCallback) {
        // The callback is accepted but not kept.
    }

    /**
     * Connects DragHelper events to this layout: only contentView is captured, and its position is
     * confined to the tracked edge's direction.
     */
    inner class DragCallback : cn.lannenia.peanut.view.swipeback.DragHelper.Callback() {

        private var belowThresholdNotified: Boolean = false

        override fun tryCaptureView(child: android.view.View, pointerId: Int): Boolean {
            return child == contentView
        }

        /**
         * The result is the masked flag bits, so 1, 4 or 5 rather than a pixel width, and 0 when
         * no horizontal edge is tracked.
         */
        override fun getViewHorizontalDragRange(child: android.view.View): Int = edgeFlags and (cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT or cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT)

        /**
         * Returns 2 when EDGE_BOTTOM is tracked, else 0.
         */
        override fun getViewVerticalDragRange(child: android.view.View): Int = edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM

        /**
         * With EDGE_LEFT the content may move only rightward, within 0..width; e.g. with width
         * 1080, left -30 gives 0 and left 1200 gives 1080. With only EDGE_RIGHT the range is
         * -width..0, and with neither flag the content stays at 0.
         */
        override fun clampViewPositionHorizontal(child: android.view.View, left: Int, dx: Int): Int {
            var horizontalDragRange = 0
            if ((edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT) != 0) {
                horizontalDragRange = Math.max(left, 0)
                horizontalDragRange = Math.min(child.width, horizontalDragRange)
            } else if ((edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT) != 0) {
                horizontalDragRange = Math.max(left, -child.width)
                horizontalDragRange = Math.min(0, horizontalDragRange)
            }
            return horizontalDragRange
        }

        /**
         * With EDGE_BOTTOM the content moves upward, with top confined to -height..0; e.g. with
         * height 1920, top 50 gives 0 and top -2000 gives -1920.
         */
        override fun clampViewPositionVertical(child: android.view.View, top: Int, dy: Int): Int {
            var result = 0
            if ((edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM) != 0) {
                result = Math.max(top, -child.height)
                result = Math.min(0, result)
            }
            return result
        }

        /**
         * Resets the per-drag threshold flag and tells each listener that a swipe started.
         */
        override fun onViewCaptured(capturedChild: android.view.View, activePointerId: Int) {
            belowThresholdNotified = false
            swipeBackListeners.forEach { it.onSwipeBackStart() }
        }

        /**
         * Any drag state change reports the edge flags and the current scrollPercent to listeners;
         * the new state itself is not passed on.
         */
        override fun onViewDragStateChanged(state: Int) = swipeBackListeners.forEach { it.onSwipeBackScroll(edgeFlags, scrollPercent) }

        override fun onViewPositionChanged(changedView: android.view.View, left: Int, top: Int, dx: Int, dy: Int) {
            // Offset divided by the size plus that edge's shadow size; e.g. left 540, width 1080
            // and a 20-pixel-wide left shadow give 540/1100 ≈ 0.49. Without a shadow drawable,
            // only the size is used.
            scrollPercent = when {
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT) != 0 -> Math.abs(left) / (changedView.width +
                        (shadowLeft?.intrinsicWidth ?: 0)).toFloat()
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT) != 0 -> Math.abs(left) / (changedView.width +
                        (shadowRight?.intrinsicWidth ?: 0)).toFloat()
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM) != 0 -> Math.abs(top) / (changedView.height +
                        (shadowBottom?.intrinsicHeight ?: 0)).toFloat()
                else -> 0.toFloat()
            }
            if (finished && scrollPercent >= 1) {
                finishSwipeBack()
                return
            }
            // onLayout reads these values, so a relayout during a drag keeps the content where the
            // drag left it; invalidate redraws the shadow at the new place.
            contentLeft = left
            contentTop = top
            invalidate()
            if (scrollPercent < scrollThreshold && !belowThresholdNotified) {
                belowThresholdNotified = true
            }
            swipeBackListeners.forEach { it.onSwipeBackScroll(edgeFlags, scrollPercent) }
        }

        /**
         * Picks the target position for the first tracked edge and asks the DragHelper to slide
         * there; computeScroll keeps that slide going.
         */
        override fun onViewReleased(releasedChild: android.view.View, xvel: Float, yvel: Float) {
            val child = releasedChild
            var left = child.left
            var top = child.top
            when {
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT) != 0 -> {
                    // E.g. width 1080 and threshold 0.3: scrollPercent 0.4 slides to 1080, 0.2
                    // with xvel 500 returns to 0, and 0.2 with xvel 1500 still slides to 1080.
                    left = computeLeftRelease(xvel, scrollPercent, scrollThreshold, child.width)
                }
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT) != 0 -> {
                    left = computeRightRelease(xvel, scrollPercent, scrollThreshold, child.width)
                }
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM) != 0 -> {
                    top = computeBottomRelease(yvel, scrollPercent, scrollThreshold, child.height)
                }
            }
            dragHelper?.smoothSlideViewTo(releasedChild, left, top)
        }

    }

    override fun computeScroll() {
        // While continueSettling(true) returns true, another animation frame is requested, which
        // calls computeScroll again.
        if (dragHelper != null && dragHelper!!.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // super places the children first; the content is then moved to the stored drag offset, so
        // a relayout does not return it to its default place.
        super.onLayout(changed, left, top, right, bottom)
        contentView?.run {
            layout(contentLeft, contentTop, contentLeft + measuredWidth, contentTop + measuredHeight)
        }
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        drawShadow(canvas)
    }

    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean {
        // With gestures disabled, FrameLayout's default handling applies; a null dragHelper means
        // no interception.
        return if (isEnableGesture) dragHelper?.shouldInterceptTouchEvent(ev) ?: false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // The same rule as onInterceptTouchEvent: the DragHelper handles the event only while
        // gestures are enabled.
        return if (isEnableGesture) dragHelper?.processTouchEvent(event) ?: false else super.onTouchEvent(event)
    }

    /** Listener */
    private inner class FinishOnSwipe : cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener {
        /**
         * Ignores the flag and finishes the activity passed to setActivity, if one was given.
         */
        override fun onSwipeBackFinish(finish: Boolean) {
            activity?.finish()
        }

        override fun onSwipeBackStart() {}

        override fun onSwipeBackScroll(edge: Int, scrollPercent: Float) {}

        override fun onSwipeBackCancel() {}

    }

    /**
     * Marks the swipe finished and notifies every listener with false.
     */
    private fun finishSwipeBack() {
        finished = true
        swipeBackListeners.forEach {
            it.onSwipeBackFinish(false)
        }
    }

    /**
     * Replaces all listeners with this one; null leaves the list empty.
     */
    open fun setSwipeBackListener(listener: cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener?) {
        swipeBackListeners.clear()
        listener?.let {
            swipeBackListeners.add(it)
        }
    }

    /**
     * Null and duplicates are ignored, so each listener is notified at most once per event.
     */
    open fun addSwipeBackListener(listener: cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener?) {
        listener?.let {
            if (!swipeBackListeners.contains(it)) {
                swipeBackListeners.add(it)
            }
        }
    }

    open fun removeSwipeBackListener(listener: cn.lannenia.peanut.view.swipeback.SwipeBackLayout.SwipeBackListener?) {
        listener?.let {
            swipeBackListeners.remove(it)
        }
    }

    interface SwipeBackListener {
        /** Swipe listeners */
        fun onSwipeBackFinish(finish: Boolean = false)
        fun onSwipeBackStart()
        fun onSwipeBackScroll(edge: Int, scrollPercent: Float)
        fun onSwipeBackCancel()
    }

    interface InternalCallback {
        fun onStart()
        fun onScrolled(position: Int, offset: Float)
        fun onStateChanged(state: Int)
        fun onCancel()
    }

    /** SwipeBack release */
    open fun computeLeftRelease(velocity: Float, scrollPercent: Float, threshold: Float, width: Int) = if (scrollPercent > threshold || velocity > 1000) width
    else {
        0
    }

    /**
     * The leading minus negates the chosen value: -width when scrollPercent passes the threshold
     * or the velocity is below -1000, else 0; e.g. width 1080 gives -1080.
     */
    open fun computeRightRelease(velocity: Float, scrollPercent: Float, threshold: Float, width: Int) = -if (scrollPercent > threshold || velocity < -1000) width
    else {
        0
    }

    /**
     * The same rule upward: -height or 0, matching the -height..0 range of
     * clampViewPositionVertical.
     */
    open fun computeBottomRelease(velocity: Float, scrollPercent: Float, threshold: Float, height: Int) = -if (scrollPercent > threshold || velocity < -1000) height
    else {
        0
    }

    /** Swipe edge */
    fun setEdgeTrackingEnabled(edgeTrackingEnabled: Int) {
        // Overwrites the whole bit set; flags combined with or are kept, but DragCallback acts on
        // only the first of LEFT, RIGHT and BOTTOM.
        edgeFlags = edgeTrackingEnabled
    }

    /** Swipe */
    fun isSwipeEnabled() = isEnableGesture

    /** Shadow */
    fun setShadow(shadow: android.graphics.drawable.Drawable?, edgeFlag: Int) {
        // Only a single EDGE_LEFT, EDGE_RIGHT or EDGE_BOTTOM value is matched, so a combined value
        // sets no shadow.
        when (edgeFlag) {
            cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT -> {
                shadowLeft = shadow
            }
            cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT -> {
                shadowRight = shadow
            }
            cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM -> {
                shadowBottom = shadow
            }
        }
    }

    private fun drawShadow(canvas: android.graphics.Canvas) {
        contentView?.let {
            // Each shadow sits just outside the content: the left shadow ends at the content's
            // left, the right one starts at its right, and the bottom one ends at the content's
            // top because that content moves upward.
            when {
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_LEFT) != 0 && shadowLeft != null -> {
                    shadowLeft.let {
                        it?.setBounds(it.getIntrinsicWidth().let { width ->
                            contentView!!.left - width
                        }, contentView!!.top, contentView!!.left, contentView!!.bottom)
                        it?.draw(canvas)
                    }
                }
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_RIGHT) != 0 && shadowRight != null -> {
                    shadowRight.let {
                        it?.setBounds(contentView!!.right, contentView!!.top, contentView!!.right + it.getIntrinsicWidth(), contentView!!.bottom)
                        it?.draw(canvas)
                    }
                }
                (edgeFlags and cn.lannenia.peanut.view.swipeback.SwipeBackLayout.EDGE_BOTTOM) != 0 && shadowBottom != null -> {
                    shadowBottom.let {
                        it?.setBounds(contentView!!.left, contentView!!.top - it.getIntrinsicHeight(),
                                contentView!!.right, contentView!!.top)
                        it?.draw(canvas)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Single bits, e.g. LEFT or RIGHT is 5, so several can be stored in edgeFlags and tested
         * with and.
         */
        const val EDGE_LEFT = 1 shl 0
        const val EDGE_BOTTOM = 1 shl 1
        const val EDGE_RIGHT = 1 shl 2
        const val EDGE_TOP = 1 shl 3
        val EDGE_FLAGS = intArrayOf(EDGE_LEFT, EDGE_BOTTOM, EDGE_RIGHT, EDGE_TOP)

        var globalEnabled: Boolean = true

    }
}
