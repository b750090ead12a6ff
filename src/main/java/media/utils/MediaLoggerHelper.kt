/*
 * Gates the media module's debug logging behind a volatile switch; the inline log functions
 * evaluate their message lambda only while it is on.
 */
package media.utils

import android.util.Log

/**
 * 媒体加载模块的调试日志，默认关闭，由 WeMediaLoader.init 打开
 */
object MediaLoggerHelper {

    private const val TAG = "MediaLoader"

    @Volatile
    private var enabled = false

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    /**
     * The message is built only when logging is on.
     */
    inline fun log(message: () -> String) {
        logWithTag(null, message)
    }

    inline fun logWithTag(tag: String?, message: () -> String) {
        if (isEnabled()) {
            print(tag, message())
        }
    }

    @PublishedApi
    internal fun print(tag: String?, message: String) {
        // A tag is prefixed in brackets, so tag "pag" with message "hit" logs "[pag] hit" under
        // MediaLoader.
        Log.d(TAG, if (tag == null) message else "[$tag] $message")
    }
}
