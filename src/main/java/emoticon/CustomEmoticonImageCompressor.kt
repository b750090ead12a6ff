/*
 * Turns an emoticon image file into a temp file in the cache dir of at most 500 KB. compress keeps
 * the source's own format, read from the file header, and caps the longest edge at 512 px;
 * compressPng always writes PNG and caps it at 256 px. Glide decodes the image, it is scaled
 * exactly to the cap if still too large, and lossy formats are then re-encoded at falling quality
 * until the file fits. Every failure reaches the caller as an ApiException with a localized
 * message, and any partial output is deleted. The Glide wait blocks, so callers must stay off the
 * main thread.
 */
package emoticon

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import app.util.AppContextHolder
import cn.lannenia.sweet.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import net.gardanex.ApiException

class CustomEmoticonImageCompressor {

    @WorkerThread
    fun compress(original: File): File {
        return compressInternal(original, preservePng = false)
    }

    @WorkerThread
    fun compressPng(original: File): File {
        return compressInternal(original, preservePng = true)
    }

    fun compressInternal(original: File, preservePng: Boolean): File {
        val context = AppContextHolder.getContext().applicationContext
        // detectFormat runs before the try block, so its ApiException reaches the caller directly
        // and no cleanup is needed yet.
        val outputFormat = if (preservePng) Bitmap.CompressFormat.PNG else detectFormat(original)
        val extension = when (outputFormat) {
            Bitmap.CompressFormat.PNG -> ".png"
            Bitmap.CompressFormat.JPEG -> ".jpg"
            Bitmap.CompressFormat.WEBP -> ".webp"
            else -> throw createError(R.string.custom_emoticon_upload_unsupported_format)
        }
        val targetSize = if (preservePng) PNG_MAX_EDGE else MAX_EDGE
        val glide = Glide.with(context)

        // AT_MOST only shrinks and never enlarges. disallowHardwareConfig keeps the bitmap in a
        // software config so its pixels can be scaled and encoded below.
        val target = glide.asBitmap()
            .load(original)
            .dontTransform()
            .downsample(DownsampleStrategy.AT_MOST)
            .disallowHardwareConfig()
            .submit(targetSize, targetSize)
        // Only the bitmap scaled here is recycled; Glide releases the decoded one when the target is cleared.
        var scaled: Bitmap? = null
        var outputFile: File? = null
        try {
            val decoded: Bitmap = target.get()
            val longestEdge = max(decoded.width, decoded.height)
            val compressed = if (longestEdge > targetSize) {
                // Both edges share one ratio. For 1200x800 with cap 512, the width is
                // 1200*512/1200 = 512 and the height is 800*512/1200 = 341 after truncation.
                // toLong keeps the product from overflowing Int, and max(1) stops a very thin
                // image such as 10000x10 from getting a 0 px edge.
                val width = max(1, (decoded.width * targetSize.toLong() / longestEdge).toInt())
                val height = max(1, (decoded.height * targetSize.toLong() / longestEdge).toInt())
                Bitmap.createScaledBitmap(decoded, width, height, true).also { scaled = it }
            } else {
                decoded
            }

            val noLossy = outputFormat == Bitmap.CompressFormat.PNG
            outputFile = File.createTempFile(
                "custom_emoticon_",
                extension,
                context.cacheDir
            )
            // PNG is lossless, so it gets a single attempt. Lossy formats try quality 90, 80, 70
            // and then 60, four passes at most.
            var quality = if (noLossy) 100 else MAX_QUALITY
            while (true) {
                // Each pass reopens the same file, overwriting the previous attempt's bytes.
                FileOutputStream(outputFile).use { stream ->
                    val success = compressed.compress(outputFormat, quality, stream)
                    if (!success) {
                        throw IllegalStateException("Image encoding failed")
                    }
                }
                if (outputFile.length() <= 0) {
                    throw createError(R.string.custom_emoticon_upload_processing_failed)
                }
                if (outputFile.length() <= MAX_FILE_SIZE) {
                    return outputFile
                }
                // If quality 60 still exceeds 500 KB, the loop gives up instead of going lower.
                if (noLossy || quality <= MIN_QUALITY) {
                    throw createError(R.string.custom_emoticon_upload_processing_failed)
                }
                quality -= QUALITY_STEP
            }
        } catch (error: Exception) {
            outputFile?.delete()
            if (error is ApiException) {
                throw error
            }
            throw createError(R.string.custom_emoticon_upload_processing_failed)
        } finally {
            // Runs on success as well as failure, so the Glide target is always released.
            scaled?.recycle()
            glide.clear(target)
        }
    }

    /**
     * Decodes only the header bounds, not the pixels. Missing dimensions or a missing MIME type
     * count as a processing failure; any MIME type other than PNG, JPEG or WebP counts as
     * unsupported.
     */
    fun detectFormat(original: File): Bitmap.CompressFormat {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        try {
            BitmapFactory.decodeFile(original.path, options)
        } catch (e: Exception) {
            throw createError(R.string.custom_emoticon_upload_processing_failed)
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw createError(R.string.custom_emoticon_upload_processing_failed)
        }
        return when (options.outMimeType) {
            null -> throw createError(R.string.custom_emoticon_upload_processing_failed)
            "image/png" -> Bitmap.CompressFormat.PNG
            "image/jpeg" -> Bitmap.CompressFormat.JPEG
            "image/webp" -> Bitmap.CompressFormat.WEBP
            else -> throw createError(R.string.custom_emoticon_upload_unsupported_format)
        }
    }

    /**
     * Resolves the string resource now, then wraps the message in an IllegalArgumentException
     * before passing it to ApiException.fromThrowable.
     */
    fun createError(@StringRes messageRes: Int): ApiException {
        val message = AppContextHolder.getContext().getString(messageRes)
        return ApiException.fromThrowable(IllegalArgumentException(message))
    }

    companion object {
        private const val MAX_EDGE = 512
        private const val PNG_MAX_EDGE = 256
        /**
         * 500 * 1024 = 512000 bytes, compared against File.length().
         */
        private const val MAX_FILE_SIZE = 500 * 1024L
        private const val MAX_QUALITY = 90
        private const val MIN_QUALITY = 60
        private const val QUALITY_STEP = 10
    }
}
