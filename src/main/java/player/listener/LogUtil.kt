/*
 * Static wrappers over android.util.Log. Each appends the value's string form to the message and
 * logs the result under the tag. log and d write at debug level, the four middle methods at info,
 * and logWarn and logError at warn and error.
 */
package player.listener

import android.util.Log

/**
 * Writes the app's log lines: a message, the value it is about, and the tag of the feature.
 */
object LogUtil {

    @JvmStatic
    fun log(message: String, value: Any?, tag: String) {
        // A null value is appended as "null", so "count: " with null logs "count: null".
        Log.d(tag, message + value)
    }

    @JvmStatic
    fun logMessage(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    @JvmStatic
    fun logWithValue(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    @JvmStatic
    fun logWithTag(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    @JvmStatic
    fun logWithPrefix(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    @JvmStatic
    fun logWarn(message: String, value: Any?, tag: String) {
        Log.w(tag, message + value)
    }

    @JvmStatic
    fun logError(message: String, value: Any?, tag: String) {
        Log.e(tag, message + value)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
