/*
 * Shows a horizontal row of avatars that moves by itself and cannot be dragged. startAutoScroll
 * posts autoScrollRunnable on a main-looper handler every two seconds. Each tick either jumps from
 * position 0 to the tail (total - 4), or hands the first visible item's width to
 * smoothScrollRunnable, which scrolls toward the start in 16 ms steps. An OnScrollListener
 * re-scales the first visible child after every scroll, so it shrinks and fades as it passes the
 * left padding. The running and animating flags gate both runnables, and stopAutoScroll runs on
 * detach so no callbacks outlive the window.
 */
package cn.lannenia.peanut.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class AutoScrollAvatarRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Shared by both runnables, so every step runs on the UI thread and removeCallbacks in
     * stopAutoScroll and cancelAnimation can clear them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 104 scaled by screen density (dp to px) and used by onMeasure as the width cap, e.g. 273 px
     * at density 2.625.
     */
    private val fixedHeight = (104 * context.resources.displayMetrics.density).toInt()
    private val pauseDelay = 2000L
    private val animDuration = 300L
    private val frameDelay = 16L

    /**
     * True from startAutoScroll until stopAutoScroll; both runnables return without reposting once
     * it is false.
     */
    private var running = false
    /**
     * True while smoothScrollRunnable is moving one item; cleared when the item width is used up,
     * or by cancel or stop.
     */
    private var animating = false
    /**
     * Pixels already scrolled in the current item animation, compared against itemWidth to detect
     * the end.
     */
    private var scrolledOffset = 0
    private var itemWidth = 0
    private var wrapped = false // 标记是否刚刚执行过回绕，下一轮不再判断回绕

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // Any scroll, including a scrollToPositionWithOffset jump, re-applies the edge scaling.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateChildScale()
            }
        })
    }

    /**
     * 获取第一个可见的位置，无效或为 0 时返回 0
     */
    fun getNextAnimationPosition(): Int {
        val lm = layoutManager as? LinearLayoutManager ?: return 0
        val first = lm.findFirstVisibleItemPosition()
        return if (first == RecyclerView.NO_POSITION) 0 else first
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the scaling runs after layout has placed children; before that,
        // findFirstVisibleItemPosition gives NO_POSITION and updateChildScale does nothing.
        post { updateChildScale() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * 限制宽度，最多为固定值
     */
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val mode = MeasureSpec.getMode(widthSpec)
        val size = MeasureSpec.getSize(widthSpec)
        // Every mode becomes AT_MOST capped at fixedHeight, so an EXACTLY width of 500 px with a
        // 273 px cap lets the list measure at up to 273 px, and UNSPECIFIED gets the cap alone.
        val newWidthSpec = when (mode) {
            MeasureSpec.EXACTLY -> MeasureSpec.makeMeasureSpec(
                min(size, fixedHeight), MeasureSpec.AT_MOST
            )

            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                min(size, fixedHeight), MeasureSpec.AT_MOST
            )

            else -> MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(newWidthSpec, heightSpec)
    }

    /**
     * 不处理触摸事件，禁止手动滑动
     */
    override fun onInterceptTouchEvent(e: MotionEvent?) = false

    /**
     * Returning false for every event means this view never consumes touches, so they go to the
     * parent.
     */
    override fun onTouchEvent(e: MotionEvent?) = false

    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (!running) return

            val lm = layoutManager as? LinearLayoutManager ?: return
            val total = adapter?.itemCount ?: 0
            // With four or fewer items it returns without reposting, which ends the loop until
            // scheduleNextScroll posts it again.
            if (total <= 4) return

            val first = lm.findFirstVisibleItemPosition()
            if (first == NO_POSITION) {
                // No laid-out child yet, so it retries after the usual pause instead of stopping.
                handler.postDelayed(this, pauseDelay); return
            }

            // After a wrap the flag is cleared and this tick scrolls normally, whatever the first
            // position is.
            if (wrapped) {
                wrapped = false
            } else if (first == 0) {
                // 从头部回绕到尾部，本轮不滚动
                lm.scrollToPositionWithOffset(total - 4, 0)
                wrapped = true // 下一轮不再判断回绕
                handler.postDelayed(this, pauseDelay)
                return
            }

            // 准备滚动第一个 item
            val firstView = lm.findViewByPosition(first)
            // The first item's width is the distance for one animated move; a view not yet laid
            // out gives 0, and this tick then skips the animation.
            itemWidth = firstView?.width ?: 0
            if (itemWidth > 0) {
                scrolledOffset = 0
                animating = true
                handler.post(smoothScrollRunnable)
            }
            // Reposted on every path past the early checks, so ticks stay two seconds apart
            // whether or not an animation started.
            handler.postDelayed(this, pauseDelay)
        }
    }

    private val smoothScrollRunnable = object : Runnable {
        override fun run() {
            if (!animating || !running) return
            // 300 / 16 is 18 in Long division, so a 180 px item moves 10 px per frame over 18
            // frames; an item narrower than 18 px still moves 1 px per frame.
            val frames = (animDuration / frameDelay).toFloat()
            val stepBase = (itemWidth / frames).toInt()
            val step = if (stepBase < 1) 1 else stepBase
            val remain = itemWidth - scrolledOffset

            // 滚动结束判断
            if (remain <= 0) {
                animating = false
                return
            }

            // The last step is clipped so the total moved equals itemWidth exactly; the negative
            // dx scrolls toward lower adapter positions.
            val use = min(step, remain)
            scrollBy(-use, 0)
            scrolledOffset += use
            handler.postDelayed(this, frameDelay)
        }
    }

    fun scheduleNextScroll() {
        if (!running) return
        // Posts only while running, so it cannot restart the loop after stopAutoScroll.
        handler.postDelayed(autoScrollRunnable, 500L)
    }

    fun startAutoScroll() {
        // Prevents a second copy of the loop from being posted.
        if (running) return
        running = true
        // 启动自动滚动调度
        handler.postDelayed(autoScrollRunnable, pauseDelay)
    }

    fun stopAutoScroll() {
        running = false
        animating = false
        handler.removeCallbacks(autoScrollRunnable)
        handler.removeCallbacks(smoothScrollRunnable)
    }

    /**
     * Unlike stopAutoScroll, it leaves running true, so scheduleNextScroll can resume the loop
     * afterwards.
     */
    fun cancelAnimation() {
        animating = false
        handler.removeCallbacks(autoScrollRunnable)
        handler.removeCallbacks(smoothScrollRunnable)
    }

    /**
     * The same jump as the wrap step in autoScrollRunnable, done on request; lists of four or
     * fewer items are left where they are.
     */
    fun resetToWrapPosition() {
        val total = adapter?.itemCount ?: 0
        if (total > 4) {
            (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(total - 4, 0)
        }
    }

    private fun updateChildScale() {
        val lm = layoutManager as? LinearLayoutManager ?: return
        val firstVisible = lm.findFirstVisibleItemPosition()
        if (firstVisible == NO_POSITION) return

        // The left padding edge is the line each item is measured against as it moves out.
        val centerX = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val pos = getChildAdapterPosition(child)

            if (pos == firstVisible) {
                val left = child.left
                val right = child.right
                val width = child.width

                // 按可见比例计算缩放
                val visibleW =
                    if (left < centerX) (right - centerX).toFloat() else width.toFloat()
                val ratio = visibleW / width
                // Clamped so scale and alpha stay between 0.1 and 1.
                val scale = 0.1f + (0.9f * ratio.coerceIn(0f, 1f))

                child.scaleX = scale
                child.scaleY = scale
                child.alpha = scale
            } else {
                // A view that was first visible earlier keeps its shrunken values until it is
                // reset here.
                child.scaleX = 1f
                child.scaleY = 1f
                child.alpha = 1f
            }
        }
    }
}
