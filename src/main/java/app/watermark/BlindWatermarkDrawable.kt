/*
 * Fills its bounds with a repeating grid of the given text, drawn as bold gray lines. The
 * constructor splits the text into non-blank lines, renders them once into a tile bitmap and sets
 * that bitmap on watermarkPaint as a repeating BitmapShader. draw then paints the bounds with that
 * paint, and setAlpha and setColorFilter act on it. Text with no non-blank lines leaves the shader
 * unset, so draw paints nothing.
 */
package app.watermark

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable

internal class BlindWatermarkDrawable(
    context: Context,
    private val text: String
) : Drawable() {
    /**
     * Blank lines are dropped, so "a", "", "b" gives two lines and all-blank text gives none.
     */
    private val lines = text.lineSequence().filter { it.isNotBlank() }.toList()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Sizes are converted to pixels once, at construction, from the context's display metrics.
     */
    private val fontSize = 13f.spToPx(context)
    private val horizontalPadding = 30f.dpToPx(context)
    private val verticalPadding = 60f.dpToPx(context)
    private val lineSpacing = 6f.dpToPx(context)
    private var watermarkPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var rotationDegrees = 0f

    init {
        if (lines.any()) {
            textPaint.color = Color.parseColor("#808080")
            textPaint.textSize = fontSize
            textPaint.style = Paint.Style.FILL
            textPaint.typeface = Typeface.DEFAULT_BOLD
            createTileShader()
        }
    }

    // Draws the text lines once into a tile bitmap that the watermark paint repeats over the bounds.
    private fun createTileShader() {
        val metrics = textPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent
        val maxLineWidth = lines.map { textPaint.measureText(it) }.maxOrNull() ?: 0f
        // Example with ascent -12, descent 3 and spacing 6: lineHeight is 15, two lines give 15 *
        // 2 + 6 = 36, and 60 px of vertical padding makes the tile 96 high. coerceAtLeast keeps
        // the spacing term from going negative.
        val textBlockHeight = lineHeight * lines.size + lineSpacing * (lines.size - 1).coerceAtLeast(0)
        val tileWidth = (maxLineWidth + horizontalPadding).toInt()
        val tileHeight = (textBlockHeight + verticalPadding).toInt()
        // Truncating to Int can give 0, and createBitmap rejects sizes that are not positive, so
        // the shader is skipped in that case.
        if (tileWidth <= 0 || tileHeight <= 0) {
            return
        }
        val tileBitmap = Bitmap.createBitmap(tileWidth, tileHeight, Bitmap.Config.ARGB_8888)
        val tileCanvas = Canvas(tileBitmap)
        tileCanvas.save()
        if (rotationDegrees != 0f) {
            tileCanvas.rotate(rotationDegrees, tileWidth / 2f, tileHeight / 2f)
        }
        // Centres the block vertically; subtracting the negative ascent moves from the block top
        // to the first baseline. Continuing the example, (96 - 36) / 2 + 12 = 42, and the second
        // baseline is 42 + 21 = 63.
        val startY = (tileHeight - textBlockHeight) / 2f - metrics.ascent
        lines.forEachIndexed { index, line ->
            val lineWidth = textPaint.measureText(line)
            // Each line is centred on its own width rather than on the widest line.
            val startX = (tileWidth - lineWidth) / 2f
            val baseline = startY + index * (lineHeight + lineSpacing)
            tileCanvas.drawText(line, startX, baseline, textPaint)
        }
        tileCanvas.restore()
        // REPEAT on both axes tiles the bitmap from the canvas origin across whatever bounds draw
        // is given.
        watermarkPaint.shader = BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    private fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density

    private fun Float.spToPx(context: Context): Float = this * context.resources.displayMetrics.scaledDensity

    override fun draw(canvas: Canvas) {
        // Nothing is drawn until a shader exists, which covers empty text and a zero-sized tile.
        if (watermarkPaint.shader == null) return
        canvas.drawRect(bounds, watermarkPaint)
    }

    override fun setAlpha(alpha: Int) {
        watermarkPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        watermarkPaint.colorFilter = colorFilter
    }

    /**
     * TRANSLUCENT, because the tile is transparent everywhere except under the text.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
