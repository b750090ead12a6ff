/*
 * Draws a ring-shaped progress indicator: a full background circle, plus a round-capped arc whose
 * sweep is progress out of 100. Callers change progress through setProgress or
 * setProgressAnimated, which clamp the value to 0..100. They then either assign it directly or
 * hand it to animateProgress, whose ValueAnimator writes every frame into progress and
 * invalidates. onSizeChanged derives the centre, radius, default stroke width and arcBounds.
 * setStrokeWidth recomputes the same bounds, but only once a size is known, and onDraw only reads
 * arcBounds, startAngle and progress.
 */
package cn.lannenia.peanut.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt

class CircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
     /**
      * Readable from outside but written only inside the class, by the setters, the animator
      * update or direct assignment.
      */
     var progress: Float =0f // 进度值，范围0-100
        private  set
    private var targetProgress = 0f // 目标进度值

    // 尺寸参数（在onSizeChanged中计算）
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f
    private var strokeWidth = 0f
    /**
     * Stays true until setStrokeWidth gets a positive width; while true, every size change resets
     * the stroke to a tenth of the radius.
     */
    private var usesDefaultStrokeWidth = true

    // 画笔对象
    private val bgPaint: Paint
    private val progressPaint: Paint
    private val arcBounds = RectF()

    // 动画器
    private var animator: ValueAnimator? = null

    // 动画时长（毫秒）
    private var animationDuration: Long = 1000
    private var startAngle: Float = -90f // 起始角度（默认从12点方向开始）

    init {
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.0f
            color = 0x33ffffff
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.0f
            color = Color.parseColor("#ffffff")
            strokeCap = Paint.Cap.ROUND
        }
        context.obtainStyledAttributes(attrs, intArrayOf()).recycle()
    }


    /**
     * 使用属性动画进行进度更新
     * 会取消之前的动画并创建新的ValueAnimator对象，动画过程中自动重绘
     */
    fun animateProgress(target: Float, duration: Long = animationDuration) {
        // 取消之前的动画
        animator?.cancel()
        // 创建新的属性动画
        animator = ValueAnimator.ofFloat(progress, target).apply {
            // The animation starts from the current progress, which may be mid-animation, so
            // cancelling and restarting continues from where the ring is instead of jumping;
            // LinearInterpolator keeps the speed constant.
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                // 处理动画值更新
                applyAnimatedValue(animation)
            }
            // 启动动画
            start()
        }
    }

    // 处理动画值更新
    private fun applyAnimatedValue(animation: ValueAnimator) {
            // The cast holds because the animator was built with ofFloat; each frame stores the
            // value and requests a redraw, so onDraw sees the interpolated progress.
            progress = animation.animatedValue as Float
            invalidate() // 触发重绘
    }

    // 封装的外部调用方法
    fun setProgressAnimated(
        target: Float,
        duration: Long
    ) {
        // Clamping here means a target of 150 animates to 100 and a target of -5 animates to 0.
        targetProgress = target.coerceIn(0f, 100f)
        animateProgress(targetProgress, duration)
    }

    fun setProgress(progress: Float, animation: Boolean = true) {
        val value = progress.coerceIn(0f, 100f)
        targetProgress = value
        if (animation) {
            animateProgress(targetProgress)
        } else {
            this.progress = value
            invalidate()
        }
    }

    /**
     * Cancelling stops further update callbacks from invalidating a detached view, and clearing
     * the field drops the animator reference.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景圆环（完整圆弧）
        canvas.drawArc(arcBounds, 0f, 360f, false, bgPaint)

        // 仅当进度 > 0 时绘制进度圆弧
        if (progress > 0f) {
            // Example: progress 25 gives a sweep of 90, so with startAngle -90 the arc runs
            // clockwise from 12 o'clock to 3 o'clock.
            val sweepAngle = (progress / 100f) * 360f // 计算扇形角度
            canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Using the smaller side keeps the ring circular; a 200x100 view gets radius 50 centred at
        // (100, 50).
        val size = minOf(w, h) // 取最小尺寸保证正方形

        // 计算中心点和半径
        centerX = w / 2f
        centerY = h / 2f
        radius = size / 2f  // 完整半径

        // 设置默认线宽（若未设置线宽）
        if (usesDefaultStrokeWidth || strokeWidth <= 0) {
            // Example: radius 50 gives a default stroke of 5.
            strokeWidth = radius / 10f
        }

        // 更新画笔线宽
        bgPaint.strokeWidth = strokeWidth
        progressPaint.strokeWidth = strokeWidth

        // 计算圆弧绘制区域（考虑线宽向内收缩）
        val inset = strokeWidth / 2f
        // Half the stroke is inset because the stroke is centred on the arc path; with radius 50
        // and stroke 5 the bounds sit 2.5 inside the square, so the ring is not clipped.
        arcBounds.set(
            centerX - radius + inset,
            centerY - radius + inset,
            centerX + radius - inset,
            centerY + radius - inset
        )
    }

    // 设置动画时长
    fun setAnimationDuration(duration: Long) {
        // Only affects later calls that use the default duration, such as setProgress with
        // animation; setProgressAnimated passes its own duration.
        this.animationDuration = duration
    }

    /**
     * 以下属性皆可通过java代码改变样式
     */
    fun setBgColor(@ColorInt bgColor: Int) {
        bgPaint.color = bgColor
        invalidate()
    }

    fun setProgressColor(@ColorInt progressColor: Int) {
        progressPaint.color = progressColor
        invalidate()
    }

    fun setStartAngle(angle: Float) {
        startAngle = angle
        invalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        // A width of zero or less switches back to the default, so the next onSizeChanged
        // recomputes radius / 10.
        usesDefaultStrokeWidth = width <= 0
        // Before the first size change the radius is 0, so the width is only stored here and
        // applied in onSizeChanged.
        if (radius > 0) {
            bgPaint.strokeWidth = strokeWidth
            progressPaint.strokeWidth = strokeWidth
            val inset = strokeWidth / 2f
            arcBounds.set(
                centerX - radius + inset,
                centerY - radius + inset,
                centerX + radius - inset,
                centerY + radius - inset
            )
            invalidate()
        }
    }
}
