/*
 * Draws the top edge of a rounded rectangle as a thin open stroke: the path runs up from the left
 * side through the top-left arc, along the top and through the top-right arc. A horizontal
 * gradient fades from transparent to white and back. The path and shader are rebuilt on each
 * bounds change, and draw only replays them.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.combo

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import cn.lannenia.peanut.R

import kotlin.math.min

class GradientBorderDrawable2(resources: Resources) : Drawable() {
    private val gradientColors: IntArray
    private val borderPaint: Paint
    private val borderPath: Path = Path()
    private val borderRect: RectF = RectF()
    private val cornerRadius: Float =
    resources.getDimension(R.dimen.dimen_6_5_dp)

    override fun draw(canvas: Canvas) {
        canvas.drawPath(borderPath, borderPaint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * The edges are inset by half the stroke width so the stroke stays inside the bounds. If the
     * bounds are too small to hold it, the path stays empty and the shader null, so nothing is
     * drawn.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        borderPath.reset()
        borderPaint.shader = null

        val inset = borderPaint.strokeWidth / 2f
        val left = bounds.left + inset
        val top = bounds.top + inset
        val right = bounds.right - inset
        val bottom = bounds.bottom - inset

        if (right <= left || bottom <= top) return

        // The radius is capped at half the inner width and height and never goes negative.
        // Example: an inner height of 4 limits the radius to 2 whatever the dimension resource
        // says.
        val radius = min(
            cornerRadius - inset,
            min((right - left) / 2f, (bottom - top) / 2f)
        ).coerceAtLeast(0f)
        borderPath.moveTo(left, top + radius)
        borderRect.set(left, top, left + radius * 2f, top + radius * 2f)
        borderPath.arcTo(borderRect, 180f, 90f, false)
        borderPath.lineTo(right - radius, top)

        borderRect.set(right - radius * 2f, top, right, top + radius * 2f)
        borderPath.arcTo(borderRect, 270f, 90f, false)

        // The gradient spans the full bounds, not the inset edges, so its middle colour sits at
        // the horizontal centre.
        borderPaint.shader = LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.top.toFloat(),
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun setAlpha(alpha: Int) {
        borderPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        borderPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * This runs after the property initializers above, and onBoundsChange needs borderPaint to be
     * set first.
     */
    init {
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.dimen_0_5_dp)
        }
        gradientColors = intArrayOf(
            resources.getColor(R.color.white_0, null),
            resources.getColor(R.color.white_40, null),
            resources.getColor(R.color.white_0, null)
        )
    }
}
