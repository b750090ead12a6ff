/*
 * Sizes PAG files by their pixel dimensions alone.
 */
package media.utils

import org.libpag.PAGFile

/**
 * 估算媒体资源在内存中的大小（字节）
 */
object CacheSizeUtils {

    enum class PagSizeMode {
        /** 只按一帧 ARGB 画面估算 */
        FAST,
    }

    @JvmStatic
    fun estimatePagFileSize(pagFile: PAGFile, mode: PagSizeMode): Long {
        return when (mode) {
            // Four bytes per pixel, so 100 by 50 gives 20,000; widening to Long first avoids Int
            // overflow.
            PagSizeMode.FAST -> pagFile.width().toLong() * pagFile.height().toLong() * 4L
        }
    }
}
