package app.common.util

import android.util.Log

/**
 * Logs a failure under the caller's tag: the message, the value it concerns (a game or page id)
 * and the throwable.
 */
object ErrorLogger {

    @JvmStatic
    fun logError(message: String, value: Any?, tag: String, throwable: Throwable?) {
        Log.e(tag, message + value, throwable)
    }

    @JvmStatic
    fun log(message: String, value: Any?, tag: String, throwable: Throwable?) {
        logError(message, value, tag, throwable)
    }

    /** A failed search: the keyword and the server's message and code. */
    @JvmStatic
    fun logSearchError(keyword: String, detail: String) {
        logError("search failed: $detail, keyword: ", keyword, "search", null)
    }
}
