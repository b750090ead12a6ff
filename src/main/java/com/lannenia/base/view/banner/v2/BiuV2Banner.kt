/*
 * Settles the direction of each gesture to decide whether the parent may intercept. The parent is
 * blocked on touch-down and stays blocked once horizontal travel passes the touch slop and exceeds
 * vertical travel. It is released once vertical travel wins, and again on up or cancel. What gets
 * returned is still whatever Banner decides.
 */
package com.lannenia.base.view.banner.v2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.lannenia.base.view.banner.Banner
import kotlin.jvm.JvmOverloads

/**
 * Banner 容器。
 *
 * 处理与父布局的手势冲突：横向滑动时阻止父布局拦截，
 * 纵向滑动时把事件交还给父布局。
 */
class BiuV2Banner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Banner(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    /**
     * Once set, later moves skip the direction test, so the gesture stays locked to the banner.
     */
    private var intercepting = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepting = false
                // 先阻止父布局拦截，等判定滑动方向后再决定是否交还父布局。
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!intercepting) {
                    val dx = Math.abs(ev.x - downX)
                    val dy = Math.abs(ev.y - downY)
                    // If touchSlop were 8, then dx 12 with dy 5 locks horizontal, dx 6 with dy 20
                    // releases the parent, and dx 6 with dy 5 decides nothing yet.
                    if (dx > touchSlop && dx > dy) {
                        intercepting = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (dy > touchSlop && dy > dx) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                intercepting = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
