/*
 * Draws a rounded-rectangle outline whose stroke is shaded by a two-color linear gradient, running
 * left to right or top to bottom. Each draw rebuilds the stroke rectangle and the shader from the
 * current bounds, so the gradient spans the drawable's present size. Alpha and color filter go to
 * the one shared paint.
 */
package cn.lannenia.common.utils

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import cn.lannenia.common.utils.LogWriter.writeLog

class GradientBorderDrawable(
    private val borderWidth: Float,
    private val cornerRadius: Float,
    @ColorInt private val startColor: Int,
    @ColorInt private val endColor: Int,
    private val orientation: GradientOrientation = GradientOrientation.LEFT_RIGHT
) : Drawable() {
    /**
     * A stroke is centred on its path, so half of borderWidth falls on each side of the rectangle
     * edge.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    private val rect = RectF()

    enum class GradientOrientation {
        LEFT_RIGHT, TOP_BOTTOM
    }

    override fun draw(canvas: Canvas) {
        try {
            if (borderWidth <= 0f || bounds.isEmpty) return

            // 更新rect区域
            rect.set(bounds)
            // Insetting by half the stroke keeps the border inside the bounds: 100x40 bounds with
            // a 4px border give the path (2,2)-(98,38).
            rect.inset(borderWidth / 2, borderWidth / 2)

            if (rect.width() <= 0 || rect.height() <= 0) return

            // 修正圆角半径（确保内圆角不小于0）
            val adjustedRadius = (cornerRadius - borderWidth / 2).takeIf { it >= 0 } ?: 0f

            // 设置渐变方向（动态计算渐变坐标）
            val (startX, startY, endX, endY) = when (orientation) {
                GradientOrientation.LEFT_RIGHT -> listOf(
                    rect.left, rect.top,
                    rect.right, rect.top
                )
                GradientOrientation.TOP_BOTTOM -> listOf(
                    rect.left, rect.top,
                    rect.left, rect.bottom
                )
            }

            paint.shader = LinearGradient(
                startX,
                startY,
                endX,
                endY,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )

            // 绘制圆角矩形边框
            canvas.drawRoundRect(rect, adjustedRadius, adjustedRadius, paint)
        }catch (e:Exception){
            // Any drawing exception is logged and swallowed, so that frame has no border.
            writeLog("error: ", e.message, "TAG")
        }
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
