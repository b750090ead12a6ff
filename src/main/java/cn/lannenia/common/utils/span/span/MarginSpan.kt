/*
 * Replaces its text range with a solid block of fixed width, transparent by default. It adds
 * horizontal space, or a colored bar, inside spanned text.
 */
package cn.lannenia.common.utils.span.span

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan
import androidx.annotation.IntRange

/**
 * des:占位，使用简单
 */

class MarginSpan @JvmOverloads constructor(private val width: Int, color: Int = Color.TRANSPARENT) :
    ReplacementSpan() {

    /**
     * The span uses its own paint, not the text paint passed to draw, so the fill color never
     * changes the text color.
     */
    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }


    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Fills from x to x + width over the full line height. With the default transparent color
        // nothing shows, but the space is kept.
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), this.paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        @IntRange(from = 0) start: Int,
        @IntRange(from = 0) end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // The advance is the width alone, whatever start..end covers. For example, width 20 gives
        // 20 px. fmi is left untouched, so line height comes from the surrounding text.
        return width
    }
}
