/*
 * Draws a progress bar as a row of rounded vertical bars. Their heights cycle through a fixed
 * ten-value pattern, and bars up to the current progress use the active paint. When canDrag is
 * set, touch moves inside the view set progress from the finger's x position. Releasing or
 * cancelling posts a ThrottleProgressEvent tagged with itemPosition and calls the listener. Every
 * progress write goes through setClampedProgress, which bounds the value to 0..max before
 * redrawing.
 */
package com.lannenia.work.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ProgressBar
import bus.EventDispatcher
import com.lannenia.work.R
import event.ThrottleProgressEvent
import app.media.view.OnProgressListener

class WaveformProgressBar : ProgressBar {
    private lateinit var activePaint: Paint
    private lateinit var inactivePaint: Paint
    /**
     * The default wave color; a waveColor XML attribute overrides it.
     */
    private var waveColor: Int = Color.parseColor("#6648F2")

    private var inactiveColor: Int = android.graphics.Color.LTGRAY

    private lateinit var waveformData: FloatArray
    private var barWidth: Float = 0f
    /**
     * The number of bars drawn. It is read from the waveLength attribute, with a default of 40.
     */
    private var waveLength = 40
    var mOnProgressBarChangeListener: OnProgressListener? = null

    /**
     * This value is sent with each ThrottleProgressEvent so that receivers can tell which item's
     * bar changed.
     */
    var itemPosition = 0
    var canDrag = false  //是否可以拖动条

    constructor(context: Context?) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(attrs)
    }

    /**
     * Each constructor calls this method, which must run before drawing because both paints are
     * lateinit and are created here.
     */
    private fun initAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.WaveformProgressBar)
        waveColor = typedArray.getColor(R.styleable.WaveformProgressBar_waveColor, waveColor)
        inactiveColor =
            typedArray.getColor(R.styleable.WaveformProgressBar_backgroundColor, inactiveColor)
        waveLength = typedArray.getInteger(R.styleable.WaveformProgressBar_waveLength, 40)
        typedArray.recycle()
        activePaint = Paint().apply {
            color = waveColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        inactivePaint = Paint().apply {
            color = inactiveColor
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        initWaveformData()
    }

    /**
     * There are only ten heights, each a fraction of the view height, so onDraw repeats them with
     * i % size when waveLength is larger.
     */
    private fun initWaveformData() {
        val array = arrayOf(0.21f, 0.35f, 0.63f, 0.52f, 0.8f, 0.72f, 0.44f, 0.64f, 0.52f, 0.35f)
        waveformData = array.toFloatArray()
    }

    fun setWaveColor(color: Int) {
        waveColor = color
        activePaint.color = color
        invalidate()
    }

    fun setInactiveColor(color: Int) {
        inactiveColor = color
        inactivePaint.color = color
        invalidate()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制波形（垂直居中）
        barWidth = (width / (waveLength * 2.5f))
        // With progress 50 and max 100 over 40 bars this is 20. Bars 0 through 20 (21 bars) are
        // then active, and a count of 0 leaves every bar inactive.
        var progressCount = ((progress * 1.0f / max) * waveLength).toInt()
        for (i in 0 until waveLength) {
            val left = i * barWidth * 2.5f
            val right = left + barWidth
            // The bar is centered vertically. A fraction of 0.8 in a 100px view gives top 10 and
            // bottom 90.
            val top = (height - waveformData[i % waveformData.size] * height) / 2
            val bottom = top + waveformData[i % waveformData.size] * height
            if (i <= progressCount && progressCount != 0) {
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    barWidth,
                    barWidth,
                    activePaint
                )
            } else {
                canvas.drawRoundRect(
                    left,
                    top,
                    right,
                    bottom,
                    barWidth,
                    barWidth,
                    inactivePaint
                )
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With dragging off, touches get the stock ProgressBar handling.
        if (!canDrag) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            // The gesture is claimed so the parent cannot intercept later moves. Progress changes
            // only on MOVE, not on DOWN.
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Once the finger leaves the view bounds, the parent may intercept again and this
                // move is not consumed.
                if (!isTouchInside(event)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                updateProgressFromX(event.x)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The current progress is reported on both UP and CANCEL, whether or not any MOVE
                // changed it.
                EventDispatcher.post(ThrottleProgressEvent(itemPosition, progress))
                parent.requestDisallowInterceptTouchEvent(false)
                mOnProgressBarChangeListener?.onProgress(progress)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isTouchInside(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        return x >= 0 && x <= width && y >= 0 && y <= height
    }

    /**
     * A null or negative value becomes 0, and a value above max becomes max. For example, with max
     * 100, 150 gives 100.
     */
    fun setClampedProgress(progress: Int?) {
        val clampedProgress =
            if ((progress ?: 0) >= 0) {
                if ((progress ?: 0) > max) max else (progress ?: 0)
            } else 0
        setProgress(clampedProgress)
        invalidate()
    }

    /** [setClampedProgress] under the names the highlight, works and AI music lists call. */
    fun binData(progress: Int?) = setClampedProgress(progress)

    /**
     * This is another alias of setClampedProgress.
     */
    fun updateProgress(progress: Int?) = setClampedProgress(progress)

    private fun updateProgressFromX(x: Float) {
        // The x position maps linearly onto 0..max. For example, x 250 in a 500px view with max
        // 100 gives 50.
        setClampedProgress((x / width * max).toInt())
    }
}
