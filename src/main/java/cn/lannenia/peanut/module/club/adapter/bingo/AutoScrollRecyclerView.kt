/*
 * A RecyclerView that scrolls itself along x. startAutoScroll runs an endlessly repeating animator
 * whose every frame nudges the list 10 pixels, and stopAutoScroll or cancelAutoScroll halt it. A
 * scroll listener adds each dx to alreadyScrollDx. Touch dispatch is consumed, so users cannot
 * drag or tap the rows.
 */
package cn.lannenia.peanut.module.club.adapter.bingo

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?)
    : RecyclerView(mContext, attrs) {
    /**
     * Running total of dx from every scroll callback, auto-scroll steps included; this class never
     * resets it.
     */
    var alreadyScrollDx = 0
    private var animator: ValueAnimator? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                this@AutoScrollRecyclerView.alreadyScrollDx += dx
            }
        })
    }

    fun stopAutoScroll() {
        if (animator != null) {
            animator?.cancel()
        }
    }

    fun startAutoScroll() {
        // Cancelling first stops a second start from leaving two animators scrolling at once.
        animator?.cancel()
        // The animated values are never read. The animator is only a per-frame tick, and the
        // INFINITE repeat makes its 3000 ms cycle restart forever.
        animator = ValueAnimator.ofInt(1, 0x2710)
        animator?.apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener {
                // 滑动的距离++
                this@AutoScrollRecyclerView.smoothScrollBy(10, 0)
            }
            duration = 3000
            start()
        }
    }

    fun cancelAutoScroll() {
        if (animator != null) {
            animator?.cancel()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true without calling super consumes every touch event and passes none to the
        // children.
        return true
    }
}
