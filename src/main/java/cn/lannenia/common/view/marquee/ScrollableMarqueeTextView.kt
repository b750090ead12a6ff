/*
 * Draws one line from a list of strings, centred vertically. A line wider than the view waits
 * idleDelay, then moves left by scrollSpeed every frameDelay until it has fully left, and then
 * repeats. When vertical scrolling is on, switchRunnable fires every switchInterval and a
 * ValueAnimator slides the current line up while the next line follows it into place. After the
 * slide, the index advances and resetScroll restarts the horizontal cycle. All timing runs on one
 * main-looper Handler, and the ScrollState field decides whether scrollRunnable keeps moving the
 * text. startMarquee must be called to begin, and stopMarquee runs on lifecycle destroy or detach.
 */
package cn.lannenia.common.view.marquee

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import cn.lannenia.common.R
import kotlin.jvm.JvmOverloads

class ScrollableMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs), DefaultLifecycleObserver {

    private var texts: List<String> = emptyList()
    private var currentIndex = 0
    private var nextIndex = 0

    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textSize = 48f
    private var textColor = -0xcccccd

    private var verticalScrollEnabled = true

    private var running = false
    private val handler = Handler(Looper.getMainLooper())
    private val switchInterval = 5000L
    private val switchDuration = 400L

    private val frameDelay = 16L
    private val idleDelay = 1000L

    private var scrollOffset = 0f
    /**
     * Pixels moved per frameDelay tick.
     */
    private var scrollSpeed = 2f

    private var verticalOffset = 0f
    private var switchAnimator: ValueAnimator? = null

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ScrollableMarqueeTextView)
            textSize = a.getDimension(R.styleable.ScrollableMarqueeTextView_marqueeTextSize, 48f)
            textColor = a.getColor(R.styleable.ScrollableMarqueeTextView_marqueeTextColor, -0xcccccd)
            verticalScrollEnabled = a.getBoolean(R.styleable.ScrollableMarqueeTextView_enableVerticalScroll, true)
            a.recycle()
        }
        paint.textSize = textSize
        paint.color = textColor

        // Walks the ContextWrapper chain until it finds a LifecycleOwner, so an owner wrapped in
        // other contexts is still found. When none is found, nothing is observed.
        findLifecycleOwner(context)?.lifecycle?.addObserver(this)
    }

    private fun findLifecycleOwner(context: Context): LifecycleOwner? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is LifecycleOwner) return ctx
            ctx = ctx.baseContext
        }
        return null
    }

    private enum class ScrollState {
        IDLE, SCROLLING, STOPPED
    }

    /**
     * SCROLLING is the only state in which scrollRunnable moves the text and drawTextLine uses
     * scrollOffset.
     */
    private var state = ScrollState.STOPPED

    /**
     * An empty list yields "", so measuring and drawing never index into it.
     */
    private val currentText: String get() = if (texts.isNotEmpty()) texts[currentIndex] else ""
    private val nextText: String get() = if (texts.isNotEmpty()) texts[nextIndex] else ""

    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (state != ScrollState.SCROLLING) return
            scrollOffset -= scrollSpeed
            val textWidth = paint.measureText(currentText)

            // The line restarts once its right edge passes x 0. For example, with textWidth 300
            // and speed 2, after 151 ticks the offset is -302, and -302 + 300 < 0 triggers the
            // reset.
            if (scrollOffset + textWidth < 0) {
                scrollOffset = 0f
                state = ScrollState.IDLE
                invalidate()
                handler.postDelayed(idleRunnable, idleDelay)
            } else {
                invalidate()
                handler.postDelayed(this, frameDelay)
            }
        }
    }

    private val switchRunnable = object : Runnable {
        override fun run() {
            // Returning without reposting ends the switch cycle. setEnableVerticalScroll posts it
            // again when the marquee is running.
            if (!verticalScrollEnabled) return
            startSwitchAnimation()
            handler.postDelayed(this, switchInterval)
        }
    }

    private val idleRunnable: Runnable = Runnable {
        state = ScrollState.SCROLLING
        handler.post(scrollRunnable)
    }

    /**
     * Drops pending scroll callbacks before deciding anew. Text that fits is left STOPPED at x 0,
     * and wider text goes IDLE and starts scrolling after idleDelay. Before layout, width is 0, so
     * any non-empty text counts as wider.
     */
    private fun resetScroll() {
        handler.removeCallbacks(scrollRunnable)
        handler.removeCallbacks(idleRunnable)
        scrollOffset = 0f
        val textWidth = paint.measureText(currentText)
        if (textWidth > width) {
            state = ScrollState.IDLE
            invalidate()
            handler.postDelayed(idleRunnable, idleDelay)
        } else {
            state = ScrollState.STOPPED
            invalidate()
        }
    }

    fun startMarquee() {
        if (running) return
        running = true
        if (verticalScrollEnabled) {
            handler.removeCallbacks(switchRunnable)
            handler.postDelayed(switchRunnable, switchInterval)
        }
        resetScroll()
    }

    private fun startSwitchAnimation() {
        if (texts.isEmpty() || !verticalScrollEnabled) return
        // The index wraps, so with three texts and currentIndex 2, nextIndex becomes 0.
        nextIndex = (currentIndex + 1) % texts.size

        handler.removeCallbacks(scrollRunnable)
        handler.removeCallbacks(idleRunnable)
        // Halting the horizontal scroll here makes drawTextLine draw both lines at x 0 during the
        // slide.
        state = ScrollState.STOPPED

        switchAnimator?.cancel()
        // Animates from 0 to -height. onDraw places the next line at verticalOffset + height, so
        // it ends exactly where the current line began.
        switchAnimator = ValueAnimator.ofFloat(0f, -height.toFloat()).apply {
            duration = switchDuration
            interpolator = LinearInterpolator()
            addUpdateListener {
                verticalOffset = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                // Cancelling a ValueAnimator also calls onAnimationEnd. This flag keeps a
                // cancelled slide from advancing currentIndex or restarting the scroll.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) return
                    currentIndex = nextIndex
                    verticalOffset = 0f
                    resetScroll()
                    invalidate()
                }
                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                    verticalOffset = 0f
                    invalidate()
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    fun stopMarquee() {
        running = false
        handler.removeCallbacks(switchRunnable)
        handler.removeCallbacks(scrollRunnable)
        handler.removeCallbacks(idleRunnable)
        switchAnimator?.cancel()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopMarquee()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findLifecycleOwner(context)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopMarquee()
        findLifecycleOwner(context)?.lifecycle?.removeObserver(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Both lines are drawn only while a slide is in progress. A zero offset means the slide
        // has not started or is over.
        if (verticalOffset != 0f && verticalScrollEnabled) {
            drawTextLine(canvas, currentText, verticalOffset)
            drawTextLine(canvas, nextText, verticalOffset + height)
        } else {
            drawTextLine(canvas, currentText, 0f)
        }
    }

    private fun drawTextLine(canvas: Canvas, text: String, yOffset: Float) {
        val textWidth = paint.measureText(text)
        // ascent is negative, so subtracting half of descent + ascent centres the glyphs around
        // the middle of the view.
        val baseline = (height / 2f) - ((paint.descent() + paint.ascent()) / 2) + yOffset
        val x = if (textWidth > width && state == ScrollState.SCROLLING) scrollOffset else 0f
        canvas.drawText(text, x, baseline, paint)
        // Once the text's right edge is inside the view, a second copy follows 50 px behind it.
        // For example, with width 400, textWidth 600 and offset -250, the edge is at 350, so the
        // copy is drawn at x 400.
        if (textWidth > width && state == ScrollState.SCROLLING && scrollOffset + textWidth < width) {
            canvas.drawText(text, scrollOffset + textWidth + 50, baseline, paint)
        }
    }

    fun setData(list: List<String>) {
        // An empty list is ignored and the previous texts stay shown.
        if (list.isEmpty()) return
        texts = list
        currentIndex = 0
        nextIndex = 0
        resetScroll()
        invalidate()
        if (running) startMarquee()
    }

    fun setEnableVerticalScroll(enable: Boolean) {
        if (verticalScrollEnabled == enable) return
        verticalScrollEnabled = enable

        if (!enable) {
            handler.removeCallbacks(switchRunnable)
            switchAnimator?.cancel()
            // Disabling returns the view to the first entry. resetScroll below then measures that
            // entry.
            currentIndex = 0
            verticalOffset = 0f
        }
        resetScroll()
        invalidate()
        if (running && enable) {
            handler.removeCallbacks(switchRunnable)
            handler.postDelayed(switchRunnable, switchInterval)
        }
    }

    fun setTextSizeSp(sp: Float) {
        // Converts sp to pixels with the display's scaled density, so 16 sp at a density of 2.0
        // gives 32 px.
        textSize = sp * resources.displayMetrics.scaledDensity
        paint.textSize = textSize
        invalidate()
    }

    fun setTextColor(color: Int) {
        textColor = color
        paint.color = color
        invalidate()
    }

}
