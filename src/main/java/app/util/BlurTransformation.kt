/*
 * Glide downsamples the source by sampling into a pooled ARGB_8888 bitmap, then box-blurs that
 * smaller bitmap with FastBlur. Radius, sampling and the reuse flag feed the disk cache key,
 * equals and hashCode alike, so instances built with different settings are cached as different
 * results.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide 模糊变换：先按 sampling 缩小，再以 radius 做模糊（FastBlur）。
 * With canReuseInBitmap the blur runs on the scaled copy itself instead of a further copy.
 */
class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = MAX_RADIUS,
    private val sampling: Int = DEFAULT_SAMPLING,
    private val canReuseInBitmap: Boolean = true
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling of 0 or less counts as 1, so the divisions below never divide by zero; width
        // and height floor at 1, so a 3px-wide source with sampling 4 still gets a 1px-wide
        // bitmap.
        val sample = sampling.coerceAtLeast(1)
        val width = (toTransform.width / sample).coerceAtLeast(1)
        val height = (toTransform.height / sample).coerceAtLeast(1)
        val scaled = pool.get(width, height, Bitmap.Config.ARGB_8888)
        Canvas(scaled).apply {
            // Scaling the canvas by 1/sample lets the full-size source be drawn at the origin and
            // land shrunk: a 400x300 source with sampling 4 fills a 100x75 bitmap, and
            // FILTER_BITMAP_FLAG smooths the shrink.
            scale(1f / sample, 1f / sample)
            drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        }
        // FastBlur returns null for a radius below 1, and then the scaled but unblurred bitmap is
        // returned.
        return FastBlur.fastBlur(scaled, radius, canReuseInBitmap) ?: scaled
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$sampling$canReuseInBitmap".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling &&
            other.canReuseInBitmap == canReuseInBitmap

    override fun hashCode(): Int = ID.hashCode() + radius * 1000 + sampling * 10 + if (canReuseInBitmap) 1 else 0

    companion object {
        private const val ID = "app.util.BlurTransformation"
        private const val MAX_RADIUS = 25
        private const val DEFAULT_SAMPLING = 1
    }
}
