/*
 * Draws a full ring track with a progress arc on top, colored by a sweep gradient, and keeps the
 * shown progress within 0 to maxProgress. Progress is set at once or animated by a ValueAnimator
 * from the shown value to the target. A new animation cancels the old one, and detaching cancels
 * any that is running. onSizeChanged builds the shader from colorsArray and positionsArray, so
 * changes to those arrays reach the drawing only on the next size change. onDraw moves the origin
 * to the center and rotates by startAngle, so the gradient's start and the arc's zero both sit at
 * that angle (270 is the top).
 */
package cn.lannenia.peanut.view

import android.animation.ValueAnimator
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
import androidx.annotation.Px
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import kotlin.math.asin
import kotlin.math.min

class GradientCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    //圆心坐标
    private var center = 0f

    //半径
    private var radius = 0f

    /**
     * 进度：0.0~1.0
     */
    @FloatRange(from = 0.0, to = 1.0)
    private var progress = 0.75f

    /**
     * 记录目标进度
     */
    private var targetProgress = 0.75f

    /**
     * The running animation, if any; it is cancelled before being replaced.
     */
    private var animator: ValueAnimator? = null

    @FloatRange(from = 0.0, to = 1.0)
    private var maxProgress = 1f

    @FloatRange(from = 0.0, to = 360.0)
    private var startAngle = 270f

    @ColorInt
    var colorsArray = intArrayOf(
        UiUtils.colorOf(R.color.color_f66a38),
        UiUtils.colorOf(R.color.color_db429f),
        UiUtils.colorOf(R.color.color_9a6bff),
        UiUtils.colorOf(R.color.color_489eed)
    )

    /**
     * One stop per color; maxProgress is read here once, when the view is built.
     */
    var positionsArray: FloatArray? = floatArrayOf(0.0f, 0.4f, 0.68f, maxProgress)

    /**
     * Copied into both paints when they are built.
     */
    @Px
    private var strokeWidth = UiUtils.dpToPx(12)

    /**
     * Centered at the origin, since onDraw translates the canvas to the view center before
     * drawing.
     */
    private var shader: SweepGradient? = null
    private val arcBounds = RectF()

    private val gradientPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
        // Round caps reach half a stroke beyond each end of the arc, which onDraw offsets by
        // shortening the sweep.
        strokeCap = Paint.Cap.ROUND
    }

    @ColorInt
    var bgColor = UiUtils.getColor(MainApplication.getAppContext(), R.color.white_5)
    /**
     * bgColor is read only here, when the paint is built.
     */
    private val backgroundPaint = Paint().apply {
        color = bgColor
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@GradientCircularProgressBar.strokeWidth.toFloat()
    }

    /**
     * Every path that changes the shown progress goes through here, including each animation
     * frame, so even an unclamped animation target is clamped frame by frame.
     */
    private fun setCurrentProgress(progress: Float) {
        this.progress = when {
            progress > maxProgress -> maxProgress  // 如果进度大于最大进度，返回最大进度
            progress < 0 -> 0f  // 如果进度小于0，返回0
            else -> progress  // 其他情况，直接返回当前进度
        }
        postInvalidate()
    }

    fun animateProgress(target: Float, duration: Long) {
        animator?.cancel()

        // Starts from the shown progress rather than targetProgress, so an interrupted animation
        // goes on from where the ring is.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                setCurrentProgress(it.animatedValue as Float)
                postInvalidate()
            }
            start()
        }
    }

    fun setProgress(progress: Float) {
        this.targetProgress = progress.coerceIn(0f, maxProgress)
        setCurrentProgress(targetProgress)
        postInvalidate()
    }

    /**
     * @param duration 动画时长（仅在 animate=true 时生效）
     */
    fun setProgressWithAnimation(
        progress: Float,
        animate: Boolean,
        duration: Long = 1000L
    ) {
        val newTarget = progress.coerceIn(0f, maxProgress)
        targetProgress = newTarget

        if (animate) {
            animateProgress(newTarget, duration)
        } else {
            setCurrentProgress(newTarget)
            postInvalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        canvas.translate(center, center)
        // Keeps the stroke inside the view: a 200px view with a 36px stroke gives center 100 and
        // internalRadius 82.
        val internalRadius = center - strokeWidth / 2f
        // This is the angle half the stroke covers at that radius: asin(18 / 82) ≈ 12.7°. It is
        // used as the start offset, so the round cap does not reach back past the start.
        val lineWidthAngle = Math.toDegrees(asin((strokeWidth / 2f / internalRadius).toDouble()))
        // Twice the cap angle is removed so both caps stay within 360 × progress; at progress 1
        // that gives about 360 − 25.4 = 334.6°.
        val sweepAngle = Math.max(0.0, (360 * progress) - (2 * lineWidthAngle))
        canvas.rotate(startAngle)
        arcBounds.set(-internalRadius, -internalRadius, internalRadius, internalRadius)
        // 绘制背景圆环
        canvas.drawArc(arcBounds, 0f, 360f, false, backgroundPaint)
        // 绘制渐变进度圆弧
        canvas.drawArc(
            arcBounds,
            lineWidthAngle.toFloat(),
            sweepAngle.toFloat(),
            false,
            gradientPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each side is at least five stroke widths, even when the spec is smaller.
        val desiredWidth = if (MeasureSpec.getSize(widthMeasureSpec) < strokeWidth * 5) {
            strokeWidth * 5
        } else {
            MeasureSpec.getSize(widthMeasureSpec)
        }
        val desiredHeight = if (MeasureSpec.getSize(heightMeasureSpec) < strokeWidth * 5) {
            strokeWidth * 5
        } else {
            MeasureSpec.getSize(heightMeasureSpec)
        }
        // The smaller side is used so the view is square.
        val size = min(desiredWidth, desiredHeight)
        setMeasuredDimension(
            View.resolveSize(size, widthMeasureSpec), View.resolveSize(size, widthMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        shader = SweepGradient(0f, 0f, colorsArray, positionsArray)
        gradientPaint.shader = shader
        // center is taken from the width alone and used for both x and y.
        center = width / 2f
        radius = Math.min(width, height) / 2 - strokeWidth.toFloat()

    }
}
