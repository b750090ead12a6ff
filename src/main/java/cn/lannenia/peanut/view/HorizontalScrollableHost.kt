/*
 * Hosts one horizontally scrollable child, the first child, inside a scrolling parent and decides
 * for each gesture which of them handles the touch. On down it stops the parent from intercepting.
 * Once movement passes the touch slop, a mostly horizontal drag keeps the parent blocked only
 * while the child can still scroll that way, and a mostly vertical drag hands the gesture back. Up
 * or cancel releases the parent. The same logic runs from onInterceptTouchEvent and onTouchEvent,
 * and both return the FrameLayout result unchanged.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.sign

class HorizontalScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private fun getChildView(): View? = if (childCount > 0) getChildAt(0) else null

    private fun canChildScroll(dx: Float): Boolean {
        // A finger moving right (dx > 0) reveals content toward the start, so the direction
        // checked is −1; with no child the answer is false.
        val direction = -sign(dx).toInt()
        return getChildView()?.canScrollHorizontally(direction) ?: false
    }

    private fun updateParentIntercept(ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Under the slop nothing is decided, so the block set on down stays in place.
                if (kotlin.math.abs(dx) > touchSlop || kotlin.math.abs(dy) > touchSlop) {
                    if (kotlin.math.abs(dx) > kotlin.math.abs(dy)) {
                        // 水平意图
                        parent?.requestDisallowInterceptTouchEvent(canChildScroll(dx))
                    } else {
                        // 垂直意图：把事件交给父类
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        updateParentIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        updateParentIntercept(event)
        return super.onTouchEvent(event)
    }
}
