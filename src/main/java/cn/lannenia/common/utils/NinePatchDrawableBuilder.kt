/*
 * Builds a NinePatchDrawable from a bitmap and its nine-patch chunk, which are set through
 * chainable setters; padding is optional.
 */
package cn.lannenia.common.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable

class NinePatchDrawableBuilder(private val res: Resources) {
    private var bitmap: Bitmap? = null
    private var chunk: ByteArray? = null
    private var padding: Rect? = null

    fun bitmap(bitmap: Bitmap) = apply { this.bitmap = bitmap }
    fun chunk(chunk: ByteArray) = apply { this.chunk = chunk }
    fun padding(padding: Rect) = apply { this.padding = padding }

    fun build(): NinePatchDrawable {
        val bmp = bitmap ?: throw IllegalArgumentException("Bitmap and chunk must be set")
        val pad = chunk ?: throw IllegalArgumentException("Bitmap and chunk must be set")
        // Throws IllegalArgumentException if the bitmap or chunk was never set. An unset padding
        // is passed as null, and so is the source name.
        return NinePatchDrawable(res, bmp, pad, padding, null)
    }
}
