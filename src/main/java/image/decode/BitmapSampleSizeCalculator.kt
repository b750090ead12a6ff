/*
 * Picks a power-of-two downsampling factor from the bounds already read into options.
 */
package image.decode

import android.graphics.BitmapFactory

object BitmapSampleSizeCalculator {

    fun calculateInSampleSize(
        options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
    ): Int {
        // 原始图片的高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        // 在保证解析出的bitmap宽高分别大于目标尺寸宽高的前提下，取可能的最大的inSampleSize的值
        var inSampleSize = 1
        // Zero or negative targets disable scaling and yield 1.
        if (reqHeight <= 0 || reqWidth <= 0) return inSampleSize
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            // For 4000x3000 and a 1000x750 target, the halves 2000x1500 pass at 1 and 2 but fail
            // at 4, so 4 is returned and the image decodes at exactly 1000x750.
            while (halfHeight / inSampleSize >= reqHeight
                && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
