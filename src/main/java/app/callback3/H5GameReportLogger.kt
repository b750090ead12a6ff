/*
 * Holds a log prefix, a log entry point and sanitizeUrl, which keeps only a URL's scheme, host and
 * path, so query and fragment are dropped.
 */
package app.callback3

import android.net.Uri

object H5GameReportLogger {
    const val LOG_PREFIX = "[H5Report]"

    fun log(tag: String, event: String, detail: String, error: Throwable? = null) {
    }

    fun sanitizeUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        // Any parse failure yields an empty string.
        return runCatching {
            val uri = Uri.parse(url)
            StringBuilder()
                .append(uri.scheme ?: "")
                // 仅在存在合理 scheme 时追加 "://"，避免在异常输入下得到 "://host/..."
                .apply { if (!uri.scheme.isNullOrBlank()) append("://") }
                .append(uri.host ?: "")
                .append(uri.path ?: "")
                .toString()
        }.getOrElse { "" }
    }
}
