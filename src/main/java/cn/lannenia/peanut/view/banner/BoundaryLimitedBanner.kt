/*
 * Extends Banner so that a horizontal drag which cannot move the pager any further is blocked
 * instead of passed on. onInterceptTouchEvent records the down point and, once a move is mostly
 * horizontal and past the touch slop, takes the gesture when canScroll says no; onTouchEvent then
 * refuses moves in that direction by returning false. With the limit disabled, every event goes
 * straight to Banner.
 */
package cn.lannenia.peanut.view.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager
import com.lannenia.base.view.banner.Banner
import kotlin.math.abs

class BoundaryLimitedBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Banner(context, attrs) {

    private var limitEnabled: Boolean = true

    private var downX = 0f

    private var downY = 0f

    private var touchSlop = 0

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun isLimitEnabled(): Boolean {
        return limitEnabled
    }

    fun setLimitEnabled(enabled: Boolean): BoundaryLimitedBanner {
        limitEnabled = enabled
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!limitEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                val viewPager = getViewPager() ?: return super.onInterceptTouchEvent(ev)
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Only moves that are mostly horizontal and longer than the slop are checked; for
                // example, dx 20 and dy 5 with slop 8 qualifies.
                if (abs(dx) > abs(dy) && abs(dx) > touchSlop) {
                    if (!canScroll(dx, viewPager)) {
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!limitEnabled) {
            return super.onTouchEvent(event)
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            val viewPager = getViewPager() ?: return super.onTouchEvent(event)
            // dx is measured from the down point stored in onInterceptTouchEvent.
            val dx = event.x - downX
            if (!canScroll(dx, viewPager)) {
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Positive deltaX needs a real position above 0, and negative needs one below itemCount - 3,
     * where itemCount is the ViewPager adapter's count. For example, with count 7, real position 3
     * and deltaX -10, 3 < 4 gives true, but at position 4 the result is false. No adapter, or
     * fewer than two pages, gives false.
     */
    fun canScroll(deltaX: Float, viewPager: ViewPager): Boolean {
        val adapter = viewPager.adapter ?: return false
        val itemCount = adapter.count
        if (itemCount <= 1) {
            return false
        }
        val currentPosition = toRealPosition(viewPager.currentItem)
        val movingLeftToRight = deltaX < 0
        if (deltaX > 0 && currentPosition > 0) {
            return true
        }
        if (movingLeftToRight && currentPosition < itemCount - 3) {
            return true
        }
        return false
    }
}
