/*
 * Draws a lucky-sign card as a stack of rounded shapes into an offscreen bitmap whenever the
 * bounds change, and draw only scales that bitmap into the bounds. The layers are a vertical top
 * gradient, an optional blurred border and an optional bottom color band, both clipped to the
 * card's rounded outline, then an inset body gradient and an optional thin inner border. Colors
 * and sizes come from resource ids in style, read through resources. Alpha and color filter live
 * on paint, so changing them redraws the cached bitmap without rebuilding it.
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

import app.sign.bundle.LuckySignStyle

import cn.dorlalin.rtc.R

class LuckySignCardDrawable(
    private val resources: Resources,
    private val style: LuckySignStyle,
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Built in onBoundsChange; null until bounds with a positive size arrive, and draw paints
     * nothing while it is null.
     */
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
        // Translucent because the rounded corners and blurred edges leave transparent pixels in
        // the bitmap.
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For an empty or negative size nothing is built and cachedBitmap keeps whatever it held
        // before.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return
        }

        val bitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val contentFrame = RectF(
            0f,
            0f,
            bounds.width().toFloat(),
            bounds.height().toFloat()
        )
        val cornerRadius = resolveDimension(R.dimen.dimen_8_dp)
        val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(
                0f,
                0f,
                0f,
                contentFrame.height(),
                resolveColor(this@LuckySignCardDrawable.style.topColorStart),
                resolveColor(this@LuckySignCardDrawable.style.topColorEnd),
                Shader.TileMode.CLAMP
            )
        }
        canvas.drawRoundRect(
            contentFrame,
            cornerRadius,
            cornerRadius,
            drawPaint
        )
        // Cleared so the later fills and strokes use drawPaint.color; a shader would take the
        // place of the color.
        drawPaint.shader = null

        val clipPath = Path().apply {
            addRoundRect(
                contentFrame,
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
            )
        }
        // Everything up to restoreToCount is clipped to the rounded outline, so the border and the
        // bottom band never spill past the corners.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)

        // The stroke is centred on the outline, so the clip cuts away its outer half and only the
        // inner half, softened by the blur, shows along the edge.
        style.borderColor?.let { borderColor ->
            drawPaint.color = resolveColor(borderColor)
            drawPaint.style = Paint.Style.STROKE
            drawPaint.strokeWidth = resolveDimension(R.dimen.dimen_8_dp)
            drawPaint.maskFilter = BlurMaskFilter(
                resolveDimension(R.dimen.dimen_5_dp),
                BlurMaskFilter.Blur.NORMAL
            )
            canvas.drawRoundRect(
                contentFrame,
                cornerRadius,
                cornerRadius,
                drawPaint
            )
            // Reset so the bottom band and the body are filled solid and unblurred.
            drawPaint.maskFilter = null
            drawPaint.style = Paint.Style.FILL
        }

        style.bottomColor?.let { bottomColor ->
            val bottomHeight = resolveDimension(style.bottomHeightRes)
            drawPaint.color = resolveColor(bottomColor)
            // The inner save lets the strip clip be undone while the rounded clip stays. The strip
            // intersects the rounded clip, so the band keeps the card's bottom corners; on a 200
            // px tall card with a 40 px band, it covers y 160 to 200.
            canvas.save()
            canvas.clipRect(
                0f,
                contentFrame.height() - bottomHeight,
                contentFrame.width(),
                contentFrame.height()
            )
            canvas.drawRoundRect(
                contentFrame,
                cornerRadius,
                cornerRadius,
                drawPaint
            )
            canvas.restore()
        }
        canvas.restoreToCount(saveCount)

        val inset = resolveDimension(cn.lannenia.im.R.dimen.dimen_4_dp)
        val topInset = resolveDimension(cn.lannenia.im.R.dimen.dimen_21_dp)
        val bottomInset = resolveDimension(cn.lannenia.im.R.dimen.dimen_37_5_dp)
        val bodyFrame = RectF(
            inset,
            topInset,
            contentFrame.width() - inset,
            contentFrame.height() - bottomInset
        )
        // The body gradient spans only the body's own height, from bodyFrame.top to
        // bodyFrame.bottom, not the whole card.
        drawPaint.shader = LinearGradient(
            0f,
            bodyFrame.top,
            0f,
            bodyFrame.bottom,
            resolveColor(style.bodyColorStart),
            resolveColor(style.bodyColorEnd),
            Shader.TileMode.CLAMP
        )
        canvas.drawRoundRect(
            bodyFrame,
            resolveDimension(R.dimen.dimen_6_dp),
            resolveDimension(R.dimen.dimen_6_dp),
            drawPaint
        )
        drawPaint.shader = null

        // Drawn after the clip is restored, so nothing trims it. Insetting contentFrame by half
        // the stroke keeps the whole stroke inside the bitmap: a 2 px stroke on a 100 by 60 card
        // runs along x 1 to 99 and y 1 to 59. This changes contentFrame, which is not used
        // afterwards.
        style.innerBorderColor?.let { innerBorderColor ->
            val strokeWidth = resolveDimension(cn.lannenia.im.R.dimen.dimen_1_dp)
            drawPaint.color = resolveColor(innerBorderColor)
            drawPaint.style = Paint.Style.STROKE
            drawPaint.strokeWidth = strokeWidth
            val halfStroke = strokeWidth / 2f
            contentFrame.inset(halfStroke, halfStroke)
            canvas.drawRoundRect(
                contentFrame,
                cornerRadius,
                cornerRadius,
                drawPaint
            )
        }

        cachedBitmap = bitmap
    }

    private fun resolveColor(id: Int): Int {
        return ResourcesCompat.getColor(resources, id, null)
    }

    private fun resolveDimension(id: Int): Float {
        return resources.getDimension(id)
    }
}
