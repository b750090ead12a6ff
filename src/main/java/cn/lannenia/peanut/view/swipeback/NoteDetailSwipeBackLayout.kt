package cn.lannenia.peanut.view.swipeback

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.lannenia.base.view.banner.Banner

/**
 * 动态详情的上滑互动页：the post (contentView) slides to the left and brings the author's profile
 * (drawerView) in from the right edge; a drag to the right takes it away again. A left drag is
 * taken only while the post's image pager shows its last image, a right drag only when the finger
 * is neither on the profile's banner nor on its pager with a previous tab (on-screen points). Released past a third
 * of the width (or flung) the drawer opens or closes; the listener hears start, scroll, finish
 * (with whether the drawer shows) and cancel.
 */
open class NoteDetailSwipeBackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface HackyViewPagerStateChecker {
        fun isViewPagerOnLastImage(): Boolean
    }

    interface ScrollableAreaChecker {
        fun isFirstPage(): Boolean
        fun hasPreviousPage(): Boolean
        fun hasNextPage(): Boolean
        fun isLastPage(): Boolean
        fun isFirstTab(): Boolean
        fun isLastTab(): Boolean
        fun isPointInViewPager(x: Float, y: Float): Boolean
        fun hasPreviousTab(): Boolean
        fun getViewPager(): ViewPager?
        fun hasNextTab(): Boolean
        fun getBanner(): Banner?
        fun isTouchInBanner(x: Float, y: Float): Boolean
    }

    private var enableGesture = true
    private var contentView: View? = null
    private var drawerView: View? = null
    private var pagerStateChecker: HackyViewPagerStateChecker? = null
    private var areaChecker: ScrollableAreaChecker? = null
    private var listener: SwipeBackLayout.SwipeBackListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var velocityTracker: VelocityTracker? = null
    private var drawerOpen = false
    private var dragging = false
    private var downX = 0f
    private var downY = 0f
    private var downRawX = 0f
    private var downRawY = 0f

    fun setEnableGesture(enable: Boolean) {
        enableGesture = enable
    }

    fun setContentView(view: View) {
        contentView = view
    }

    fun setDrawerView(view: View) {
        drawerView = view
        // The drawer waits beyond the right edge until it is dragged in.
        view.translationX = if (drawerOpen) 0f else width.toFloat()
    }

    fun setHackyViewPagerStateChecker(checker: HackyViewPagerStateChecker?) {
        pagerStateChecker = checker
    }

    fun setScrollableAreaChecker(checker: ScrollableAreaChecker?) {
        areaChecker = checker
    }

    fun setSwipeBackListener(listener: SwipeBackLayout.SwipeBackListener?) {
        this.listener = listener
    }

    fun isDrawerOpen(): Boolean = drawerOpen

    fun closeDrawer() {
        if (drawerOpen) settle(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyOffset(if (drawerOpen) -w.toFloat() else 0f)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = trackTouch(ev, false)

    override fun onTouchEvent(event: MotionEvent): Boolean = trackTouch(event, true) || enableGesture

    private fun trackTouch(ev: MotionEvent, inTouchEvent: Boolean): Boolean {
        if (!enableGesture || contentView == null || drawerView == null || width == 0) return false
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            downRawX = ev.rawX
            downRawY = ev.rawY
            dragging = false
            velocityTracker?.recycle()
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && canStartDrag(ev.x - downX, ev.y - downY)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    listener?.onSwipeBackStart()
                }
                if (dragging && inTouchEvent) {
                    val base = if (drawerOpen) -width.toFloat() else 0f
                    applyOffset((base + ev.x - downX).coerceIn(-width.toFloat(), 0f))
                    listener?.onSwipeBackScroll(SwipeBackLayout.EDGE_RIGHT, openPercent())
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    velocityTracker?.computeCurrentVelocity(1000)
                    val velocity = velocityTracker?.xVelocity ?: 0f
                    val open = when {
                        velocity < -FLING_VELOCITY -> true
                        velocity > FLING_VELOCITY -> false
                        else -> openPercent() > if (drawerOpen) 2f / 3 else 1f / 3
                    }
                    dragging = false
                    settle(open)
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return dragging
    }

    private fun canStartDrag(dx: Float, dy: Float): Boolean {
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy) * 2) return false
        if (!drawerOpen) return dx < 0 && canOpenDrawer()
        return dx > 0 && canCloseDrawer(downRawX, downRawY)
    }

    /** Whether a left drag may bring the drawer in. */
    protected open fun canOpenDrawer(): Boolean = pagerStateChecker?.isViewPagerOnLastImage() ?: true

    /** Whether a right drag that began at the on-screen point ([x], [y]) may take the drawer away. */
    protected open fun canCloseDrawer(x: Float, y: Float): Boolean {
        val checker = areaChecker ?: return true
        if (checker.isTouchInBanner(x, y)) return false
        return !(checker.isPointInViewPager(x, y) && checker.hasPreviousTab())
    }

    /** How far the drawer is in: 0 closed, 1 open. */
    protected fun openPercent(): Float = if (width == 0) 0f else -(contentView?.translationX ?: 0f) / width

    protected fun applyOffset(offset: Float) {
        contentView?.translationX = offset
        drawerView?.translationX = width + offset
    }

    private fun settle(open: Boolean) {
        val target = if (open) -width.toFloat() else 0f
        val changed = open != drawerOpen
        drawerOpen = open
        contentView?.animate()?.translationX(target)?.setDuration(SETTLE_DURATION)?.start()
        drawerView?.animate()?.translationX(width + target)?.setDuration(SETTLE_DURATION)
            ?.withEndAction {
                if (changed) listener?.onSwipeBackFinish(open) else listener?.onSwipeBackCancel()
            }?.start()
    }

    companion object {
        private const val FLING_VELOCITY = 1000f
        private const val SETTLE_DURATION = 250L
    }
}
