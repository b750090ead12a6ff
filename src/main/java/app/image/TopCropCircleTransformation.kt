/*
 * Glide bitmap transformation that turns an image into a circle whose diameter is the smaller of
 * the requested output width and height. The source is scaled uniformly so that it covers a square
 * of that size. A square is then cut from it, centered horizontally but always starting at the top
 * edge. That square is painted as an anti-aliased circle into a bitmap taken from Glide's pool.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TopCropCircleTransformation : BitmapTransformation() {
    @Override
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int,
                           outHeight: Int): Bitmap {
        val diameter:Int = Math.min(outWidth, outHeight)

        val diameterF:Float = diameter.toFloat()

        // The larger of the two ratios makes the scaled image cover the square in both directions.
        // For example, with a 200x300 output and an 800x400 source, the diameter is 200 and the
        // ratios are 0.25 and 0.5, so the scale is 0.5, giving a 400x200 bitmap.
        val xScale = Math.max(diameterF / toTransform.width,diameterF / toTransform.height)
        val yScale = xScale;

        val scaledWidth = xScale * toTransform.width;
        val scaledHeight = yScale * toTransform.height;

        // This centers the crop horizontally: in the 400-wide example above, left is (400-200)/2 =
        // 100.
        val left = (scaledWidth - diameter) / 2
        // The crop is pinned to the top, so a tall image keeps its upper part instead of its
        // middle.
        val top = 0

        val scaledBitmap = Bitmap.createScaledBitmap(toTransform,scaledWidth.toInt(),scaledHeight.toInt(),true)

        // TODO this could be acquired from the pool too
        val squaredBitmap = Bitmap.createBitmap(scaledBitmap, left.toInt(), top, diameter, diameter)

        val result = pool.get(diameter, diameter, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint()
        // CLAMP edges plus a circle of radius diameter/2 centered at (r, r) paint only the disc,
        // leaving the corners of the result undrawn.
        paint.shader = BitmapShader(
                squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = diameterF / 2f
        canvas.drawCircle(r, r, r, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is a constant string, so every instance maps to the same disk cache entry for a
        // given source.
        messageDigest.update("TopCropCircleTransformation".toByteArray())
    }
}
