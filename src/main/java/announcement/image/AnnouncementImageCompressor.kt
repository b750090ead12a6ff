/*
 * Makes a local image's file at most 5 MiB: a source already small enough is returned untouched
 * with its decoded bounds; otherwise it is decoded downsampled so neither side exceeds 4096 and
 * re-encoded as JPEG at falling qualities until one fits. Each attempt writes a new temp file in
 * the context cache dir, failed attempts are deleted, the winning file goes to the caller, and the
 * bitmap is recycled on every exit path.
 */
package announcement.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object AnnouncementImageCompressor {

    @Throws(CompressionException::class, IOException::class)
    fun compressImage(context: Context, sourcePath: String): PreparedAnnouncementImage {
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists() || !sourceFile.isFile) {
            throw IllegalArgumentException("image file does not exist")
        }

        val bounds = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // A bounds-only decode reads the dimensions without allocating pixels; a non-image leaves
        // them non-positive and is rejected.
        BitmapFactory.decodeFile(sourceFile.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw IllegalArgumentException("image decode failed")
        }

        if (sourceFile.length() <= MAX_FILE_SIZE) {
            return PreparedAnnouncementImage(
                file = sourceFile,
                width = bounds.outWidth,
                height = bounds.outHeight,
                compressed = false,
            )
        }

        val sampleSize = calculateSampleSize(
            width = bounds.outWidth,
            height = bounds.outHeight,
            maxDimension = MAX_DIMENSION,
        )
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, options)
            ?: throw IllegalArgumentException("image decode failed")

        try {
            // 依次降低 JPEG 质量，直到文件不超过大小上限
            for (quality in QUALITY_LEVELS) {
                val compressedFile = File.createTempFile("announcement_", ".jpg", context.cacheDir)
                try {
                    FileOutputStream(compressedFile).use { output ->
                        val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
                        if (!compressed) {
                            throw IllegalStateException("image compress failed")
                        }
                    }
                    if (compressedFile.length() <= MAX_FILE_SIZE) {
                        // Width and height are read before the finally block recycles the bitmap,
                        // so they give the downsampled size, e.g. 3000x1500 for a 6000x3000
                        // source.
                        return PreparedAnnouncementImage(
                            file = compressedFile,
                            width = bitmap.width,
                            height = bitmap.height,
                            compressed = true,
                        )
                    }
                    compressedFile.delete()
                } catch (throwable: Throwable) {
                    compressedFile.delete()
                    throw throwable
                }
            }
        } finally {
            bitmap.recycle()
        }

        // Reached only when even quality 60 stays above the limit; no temp file is left behind.
        throw CompressionException()
    }

    // 计算使宽高都不超过 maxDimension 的最小 2 的幂采样率
    private fun calculateSampleSize(width: Int, height: Int, maxDimension: Int): Int {
        var sampleSize = 1
        // Uses integer division; e.g. 6000x3000: 6000/1 > 4096 so 2, then 3000 and 1500 fit,
        // giving 2.
        while (width / sampleSize > maxDimension || height / sampleSize > maxDimension) {
            sampleSize *= 2
        }
        return sampleSize
    }

    private const val MAX_FILE_SIZE = 5L * 1024L * 1024L
    private const val MAX_DIMENSION = 4096
    private val QUALITY_LEVELS = intArrayOf(85, 70, 60)
}
