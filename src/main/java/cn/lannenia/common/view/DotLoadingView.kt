/*
 * Draws a row of DOT_COUNT filled circles and animates one highlighted dot that steps left to
 * right, then wraps back to the first. The animation runs only while the view is attached and
 * VISIBLE: attach, detach and visibility changes call startAnimation or stopAnimation.
 * tickRunnable is the single flag telling whether a ticker is pending. Each AnimationTicker tick
 * advances activeIndex, redraws and reposts itself after animationDuration, until stopAnimation
 * removes it or the ticker finds the view detached or hidden.
 */
package cn.lannenia.common.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cn.lannenia.common.R
import java.lang.ref.WeakReference

class DotLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet?= null, defStyleAttr:Int= 0):
    View(context, attrs, defStyleAttr){

    companion object {
        const val DOT_COUNT = 3
        const val DOT_SIZE_DP = 8f
        const val DOT_SPACING_DP = 6f
        const val INACTIVE_COLOR = 0x1A000000
        const val ACTIVE_COLOR = 0x4D000000
        const val DEFAULT_DURATION = 500L
        const val MIN_DURATION = 50L
    }

    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply{
        style = Paint.Style.FILL
        color = INACTIVE_COLOR
    }

    private val dotSize: Float
    private val dotSpacing: Float

    private var activeIndex = 0
    private var attached = false
    private var tickRunnable: Runnable? = null

    var animationDuration: Long = DEFAULT_DURATION
        set(value) {
            // Values below MIN_DURATION are raised to it, so setting 20 stores 50. A running
            // ticker is stopped and restarted so the new delay takes effect at once. Stopping
            // first is required because startAnimation returns early while tickRunnable is set.
            val validDuration = if (value < MIN_DURATION) MIN_DURATION else value
            if (field != validDuration) {
                field = validDuration
                if (attached && visibility == VISIBLE && tickRunnable != null) {
                    stopAnimation()
                    startAnimation()
                }
            }
        }

    init {
        val density = context.resources.displayMetrics.density
        dotSize = DOT_SIZE_DP * density
        dotSpacing = DOT_SPACING_DP * density
        // Runs after the density-based sizes are set. attached is still false here, so a duration
        // read from XML only updates the field and restarts nothing.
        applyAttributes(attrs)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerY = height / 2f
        // Dot centers sit dotSize + dotSpacing apart, starting half a dot from the left edge. At
        // density 2 (16 px dots, 12 px gaps) they land at x = 8, 36 and 64.
        var startX = dotSize / 2f

        for(index in 0 until DOT_COUNT){
            dotPaint.color = if (index == activeIndex) ACTIVE_COLOR else INACTIVE_COLOR
            canvas.drawCircle(startX, centerY, dotSize / 2f, dotPaint)
            startX += dotSize + dotSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 2 this asks for 16*3 + 12*2 = 72 by 16 px, which resolveSize then fits to the
        // parent's spec.
        val desiredWidth = (dotSize * DOT_COUNT + dotSpacing * 2).toInt()
        val desiredHeight = dotSize.toInt()
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility passed here can belong to an ancestor, so hiding any parent also stops
        // the ticker.
        if (visibility == VISIBLE && attached) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        var array: TypedArray? = null
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.DotLoadingView)
            // A missing value (default -1) or a non-positive one leaves the current duration
            // untouched.
            val duration = array.getInteger(0, -1)
            if (duration > 0) {
                animationDuration = duration.toLong().coerceAtLeast(MIN_DURATION)
            }
        } catch (ignored: Exception) {
            // ignore invalid attributes
        } finally {
            array?.recycle()
        }
    }

    fun startAnimation() {
        if (tickRunnable != null) return
        stopAnimation()
        // Restarts from the first dot; invalidate fires only if the index actually changes.
        updateActiveIndex(0)
        val ticker = AnimationTicker(this)
        postDelayed(ticker, animationDuration)
        tickRunnable = ticker
    }

    fun stopAnimation() {
        tickRunnable?.let {
            removeCallbacks(it)
            tickRunnable = null
        }
    }

    private fun updateActiveIndex(index: Int) {
        if (activeIndex != index) {
            activeIndex = index
            invalidate()
        }
    }

    private class AnimationTicker(view: DotLoadingView) : Runnable {

        /**
         * Held weakly, so a ticker still queued on the view's handler does not keep the view
         * alive.
         */
        private val reference = WeakReference(view)

        override fun run() {
            val view = reference.get() ?: return
            if (!view.attached || view.visibility != VISIBLE) {
                // Clearing the flag lets the next startAnimation post a fresh ticker.
                view.tickRunnable = null
                return
            }
            // With three dots the index cycles 0, 1, 2, 0.
            val nextIndex = (view.activeIndex + 1) % DOT_COUNT
            view.updateActiveIndex(nextIndex)
            view.postDelayed(this, view.animationDuration)
        }
    }
}
