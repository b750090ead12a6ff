/*
 * Makes a view draggable by touch, then snaps it to the nearer side of the screen and later slides
 * it about half its width past that edge. The touch listener installed at construction feeds
 * handleTouch: DOWN records the finger's raw position and the view's position and height and
 * cancels any pending hide; MOVE offsets the view by the finger's travel; UP or CANCEL animates
 * the snap and schedules hideRunnable on a main-looper handler. isDocked stops the half-hide from
 * running twice until the next DOWN clears it.
 */
package cn.lannenia.peanut.util

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * 统一处理控件拖拽 + 延时隐藏边缘
 */
@Suppress("unused")
class EdgeDragHelper(private val view: View) {


    /**
     * Raw screen coordinates at DOWN; MOVE measures offsets from these and from startX/startY, so
     * the position is recomputed each time rather than accumulated.
     */
    private var downX = 0f
    private var downY = 0f
    private var startX = 0f
    private var startY = 0f
    /**
     * MOVE sets the height to this plus the vertical travel, e.g. a 200px view dragged down 50px
     * becomes 250px tall.
     */
    private var startHeight = 0
    private var isDragging = false

    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideToEdge() }
    private var isDocked = false // 是否在边缘状态

    companion object {
        private const val HIDE_DELAY_MS = 3000L
        private const val SNAP_RATIO = 0.5f
    }

    init {
        view.isClickable = true
        setupTouchListener()
    }

    private fun setupTouchListener() {
        view.setOnTouchListener { _, event ->
            handleTouch(event)
            // Returning true consumes every event so MOVE and UP keep arriving, and the view's own
            // onTouchEvent is not invoked.
            true
        }
    }

    /**
     * 拖拽逻辑
     */
    private fun handleTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = true
                downX = event.rawX
                downY = event.rawY
                startX = view.x
                startY = view.y
                startHeight = view.height
                // A hide still pending from the last release is cancelled so it cannot fire in the
                // middle of a new drag.
                handler.removeCallbacks(hideRunnable)
                isDocked = false
            }

            MotionEvent.ACTION_MOVE -> {
                // A MOVE with no DOWN before it is ignored.
                if (!isDragging) return
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val newX = startX + dx
                val newY = startY + dy

                view.x = newX
                view.y = newY

                val layoutParams = view.layoutParams
                layoutParams.height = startHeight + dy.toInt()
                view.requestLayout()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    isDragging = false
                    animateToEdge()
                    // The hide runs 3000 ms after release on the main thread, unless another DOWN
                    // removes it first.
                    handler.postDelayed(hideRunnable, HIDE_DELAY_MS)
                }
            }
        }
    }

    /**
     * 拖动结束 → 吸附到左侧或右侧
     */
    private fun animateToEdge() {
        val centerX = view.x + view.width / 2

        val targetX = computeTargetX(
            centerX = centerX,
            viewWidth = view.width.toFloat(),
            screenWidth = screenWidth()
        )

        view.animate()
            .x(targetX)
            .setDuration(500)
            .start()
    }


    private fun computeTargetX(
        centerX: Float,
        viewWidth: Float,
        screenWidth: Int
    ): Float {
        // With a 1080px screen and a 100px view at x=300: centerX is 350, 50+350=400 < 540, so it
        // snaps to 0; at x=500, 50+550=600 ≥ 540, so it snaps to 980.
        return if (viewWidth / 2 + centerX < screenWidth / 2) {
            0f
        } else {
            screenWidth - viewWidth
        }
    }


    /**
     * 3 秒后自动隐藏到边缘一半
     */
    private fun hideToEdge() {
        if (isDocked) return // 已经隐藏，不重复执行

        val screenWidth = screenWidth()

        // For a 101px view: left gives -(101-50) = -51, and right on a 1080px screen gives 1080-50
        // = 1030, so roughly half stays visible.
        val targetX =
            if (view.x < screenWidth / 2f) -(view.width - view.width / 2)  // 左边隐藏一半
            else (screenWidth() - view.width / 2)                           // 右边隐藏一半

        view.animate()
            .x(targetX.toFloat())
            .setDuration(500)
            .start()

        // Set as soon as the animation starts, not when it ends.
        isDocked = true
    }

    private fun screenWidth(): Int {
        return view.context.resources.displayMetrics.widthPixels
    }

}
