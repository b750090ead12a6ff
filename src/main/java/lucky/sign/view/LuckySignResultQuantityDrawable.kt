/*
 * Paints the quantity badge of a lucky-sign result into a cached bitmap on each bounds change. The
 * badge is a horizontal gradient rounded rectangle with a soft white glow inside its edge and a
 * thin white outline, and its colors are taken from theme. draw only scales that bitmap into the
 * bounds, and alpha and color filter are applied through paint at draw time.
 */
package lucky.sign.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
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

import androidx.core.content.res.ResourcesCompat

import cn.dorlalin.rtc.R
import cn.lannenia.peanut.module.newcomer.constant.LuckySignTheme

class LuckySignResultQuantityDrawable(
    private val resources: Resources,
    private val theme: LuckySignTheme,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var cachedBitmap: Bitmap? = null

    override fun draw(canvas: Canvas) {
        val bitmap = cachedBitmap ?: return
        canvas.drawBitmap(bitmap, null, bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            // Cleared so draw paints nothing while the size is empty.
            cachedBitmap = null
            return
        }

        val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val drawRect = RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())
        val radius = resources.getDimension(R.dimen.dimen_10_dp)
        val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                0f,
                0f,
                drawRect.width(),
                0f,
                resolveColor(theme.resultQuantityStart),
                resolveColor(theme.resultQuantityEnd),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(drawRect, radius, radius, fillPaint)

        fillPaint.shader = null
        // White serves both the inner glow and the outline below.
        fillPaint.color = resolveColor(R.color.white)

        val clipPath = Path().apply {
            addRoundRect(drawRect, radius, radius, Path.Direction.CW)
        }
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        // The fill type is switched only after clipPath has used the path with its normal fill.
        // Inverse winding then fills everything outside the rounded rectangle, which the clip
        // removes entirely except where the blur spreads the edge inward, leaving a white glow
        // just inside the border.
        clipPath.fillType = Path.FillType.INVERSE_WINDING
        fillPaint.maskFilter = BlurMaskFilter(
            resources.getDimension(cn.lannenia.im.R.dimen.dimen_3_35_dp),
            BlurMaskFilter.Blur.NORMAL
        )
        canvas.drawPath(clipPath, fillPaint)
        canvas.restoreToCount(saveCount)

        // The mask filter is cleared so the outline is sharp, and the rectangle is inset by half
        // the stroke width so the whole outline lies inside the bitmap.
        fillPaint.maskFilter = null
        fillPaint.style = Paint.Style.STROKE
        fillPaint.strokeWidth = resources.getDimension(cn.lannenia.im.R.dimen.dimen_0_5_dp)
        drawRect.inset(fillPaint.strokeWidth / 2f, fillPaint.strokeWidth / 2f)
        canvas.drawRoundRect(drawRect, radius, radius, fillPaint)

        cachedBitmap = bitmap
    }

    private fun resolveColor(id: Int): Int {
        return ResourcesCompat.getColor(resources, id, null)
    }
}
