package util

import java.util.Locale

/**
 * File sizes as the audio pickers show them.
 */
object SizeFormatter {

    /** Bytes as "512B", "3.5K" or "4.2M" (1K is 1024 bytes); a negative size shows as "0B". */
    @JvmStatic
    fun formatSize(bytes: Long): String = when {
        bytes >= 1024L * 1024L -> String.format(Locale.US, "%.1fM", bytes / (1024.0 * 1024.0))
        bytes >= 1024L -> String.format(Locale.US, "%.1fK", bytes / 1024.0)
        else -> "${bytes.coerceAtLeast(0L)}B"
    }
}
