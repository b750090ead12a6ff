/*
 * Draws a square ring: a full background circle in bgColor and, over it, a round-capped arc whose
 * length follows currentProgress, shaded by a SweepGradient built from colorsArray and
 * positionsArray. Progress is clamped to 0..maxProgress and set either at once or through a
 * decelerating ValueAnimator whose updates go through the clamping setter. onMeasure makes the
 * view square, and onSizeChanged builds the gradient and records the centre. onDraw moves the
 * origin to the centre and rotates by startAngle before drawing both arcs.
 */
package cn.lannenia.peanut.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.Nullable
import androidx.annotation.Px
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.asin

class WhiteCircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认最大进度
    @FloatRange(from = 0.0, to = 1.0)
    var maxProgress = 1f

    //渐变色
    @ColorInt
    var colorsArray = intArrayOf(
        UiUtils.getColor(R.color.white), UiUtils.getColor(R.color.white), UiUtils.getColor(R.color.white),
        UiUtils.getColor(R.color.white)
    )

    //渐变位置
    @Nullable
    var positionsArray: FloatArray? = floatArrayOf(0f, 0.4f, 0.68f, maxProgress)

    /**
     * Built only in onSizeChanged, so later changes to colorsArray or positionsArray show after
     * the next size change.
     */
    private var sweepGradient: SweepGradient? = null

    var centerX = 0f
    var radius = 0f

    private var progressAnimator: ValueAnimator? = null

    @Px
    var progressWidth = UiUtils.dp2px(12)
        set(value) {
            // Negative widths become 0 and an unchanged width returns early; otherwise both paints
            // take the new stroke, and layout is requested because onMeasure's minimum size
            // depends on it.
            val newValue = if (value < 0) 0 else value
            if (field == newValue) return
            field = newValue
            progressPaint.strokeWidth = newValue.toFloat()
            bgPaint.strokeWidth = field.toFloat()
            requestLayout()
            invalidate()
        }

    val arcBounds = RectF()

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = progressWidth.toFloat()
        strokeCap = Paint.Cap.ROUND
    }

    @ColorInt
    var bgColor = UiUtils.getColorCompat(MainApplication.getAppContext(), R.color.white_5)
    private val bgPaint = Paint().apply {
        color = bgColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = progressWidth.toFloat()
    }

    // 当前进度
    @FloatRange(from = 0.0, to = 1.0)
    private var currentProgress = 0.75f
        set(value) {
            // Clamps to 0..maxProgress and schedules a redraw, which postInvalidate allows from
            // any thread.
            field = when {
                value > maxProgress -> maxProgress
                value < 0 -> 0f
                else -> value
            }
            postInvalidate()
        }

    // 比例
    var targetProgress = 0.75f

    //起始位置
    @FloatRange(from = 0.0, to = 360.0)
    var startAngle = 270f


    /**
     * 设置进度-立即
     * @param newProgress Float
     */
    fun setProgressImmediately(newProgress: Float) {
        targetProgress = newProgress.coerceIn(0f, maxProgress)
        currentProgress = targetProgress
        postInvalidate()
    }

    /**
     * 设置进度，可选动画
     * @param newProgress Float
     * @param animate Boolean
     */
    fun setProgress(newProgress: Float, animate: Boolean, durationMs: Long = 1000L) {
        val tempProgress = newProgress.coerceIn(0f, maxProgress)
        targetProgress = tempProgress
        if (animate) {
            animateProgress(tempProgress, durationMs)
        } else {
            currentProgress = tempProgress
            postInvalidate()
        }
    }

    // 视图分离时取消属性动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {

        // The ring is centred and fits the smaller side, even where the parent lays the view out
        // wider than it measured, as a 0dp-wide constraint does.
        canvas.translate(centerX, height / 2f)

        //1. 计算出sin arcRadius
        val arcRadius = minOf(width, height) / 2f - progressWidth / 2f
        // Half the stroke over the arc radius is the sine of the angle a round cap covers. The
        // start is pushed forward by that angle and the sweep shortened by twice it, so the capped
        // ends stay inside the progress span. For a 120 px view with a 12 px stroke, arcRadius is
        // 54, the angle about 6.4 degrees, and 0.75 progress sweeps about 257 degrees.
        val sinAmR = progressWidth / 2f / arcRadius
        val radians = asin(sinAmR.toDouble())
        val angle = Math.toDegrees(radians)
        // Progress smaller than what the two caps cover gives a negative sweep, clamped to 0.
        val sweep = (currentProgress * 360 - 2 * angle).let { if (it < 0) return@let 0.0 else return@let it }
        // Rotating the canvas also rotates the gradient, so gradient position 0 sits at
        // startAngle; 270 puts it at the top.
        canvas.rotate(startAngle)
        arcBounds.set(-arcRadius, -arcRadius, arcRadius, arcRadius)

        //绘制背景
        canvas.drawArc(arcBounds, 0f, 360f, false, bgPaint)

        //绘制进度
        canvas.drawArc(arcBounds, angle.toFloat(), sweep.toFloat(), false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)

        // Each side is raised to at least five stroke widths, then the width is capped by the
        // height.
        if (width < progressWidth * 5) width = progressWidth * 5
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (height < progressWidth * 5) height = progressWidth * 5

        // 取最小值
        if (width > height) width = height
        // Both sides take the smaller of the two resolved sizes, so measured width and height are
        // always equal. They are at least five stroke widths unless the spec caps them.
        val size = minOf(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The gradient is centred at 0,0 because onDraw translates the canvas to the ring centre
        // first.
        sweepGradient = SweepGradient(0f, 0f, colorsArray, positionsArray)
        progressPaint.shader = sweepGradient
        centerX = width / 2f
        radius = (if (width > height) height else width) / 2 - progressWidth.toFloat()
    }

    private fun animateProgress(toProgress: Float, durationMs: Long) {
        progressAnimator?.cancel()
        // Each call cancels the running animator and starts from the progress currently drawn, so
        // a new target takes over mid-animation without a jump.
        progressAnimator = ValueAnimator.ofFloat(currentProgress, toProgress).apply {
            duration = durationMs
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator -> applyAnimatedProgress(animator) }
        }
        progressAnimator?.start()
    }

    private fun applyAnimatedProgress(animator: ValueAnimator) {
        this@WhiteCircularProgressBar.currentProgress = animator.animatedValue as Float
        postInvalidate()
    }

}
