/*
 * Formats a nullable byte count as size text, treating null as zero bytes.
 */
package app.datetime

import app.fileutil.StringUtils

/**
 * 文件大小的显示文字，如 1536 为 "1.50 KB"
 */
object SizeFormatUtils {

    @JvmStatic
    fun formatSize(bytes: Long?): String = StringUtils.formatFileSize(bytes ?: 0L)
}
