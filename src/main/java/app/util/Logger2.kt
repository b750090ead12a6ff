package app.util

import app.log.LoggerUtil

/**
 * Log utilities backed by LoggerUtil's dispatch.
 *
 * Provides tagged stack-trace logging at VERBOSE level.
 */
object Logger2 {

    /**
     * Logs the current call stack as one VERBOSE message under the given tag, one frame per line.
     */
    @JvmStatic
    @JvmOverloads
    fun logStackTraceDepth(tag: String = "StackTrace", depth: Int = 20) {
        // Keeps up to depth frames, innermost first, below this method's own frame.
        val sb = Throwable().stackTrace.drop(1).take(depth).joinToString("\n") {
            it.toString()
        }
        logVerbose(tag, sb)
    }

    /** Skips building the message when the VERBOSE level is not enabled. */
    @JvmStatic
    fun logVerboseLazy(tag: String, msgProvider: () -> String) {
        if (LoggerUtil.isLevelEnabled(android.util.Log.VERBOSE)) {
            logVerbose(tag, msgProvider())
        }
    }

    /** [logVerboseLazy] in the form the gift impression rows write it, with a trailing lambda. */
    @JvmStatic
    fun logVerbose(tag: String, msgProvider: () -> String) = logVerboseLazy(tag, msgProvider)

    /**
     * Explicit two-argument form, since Java sees no overload from the default on e.
     */
    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        logVerbose(tag, msg, null)
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String, e: Throwable? = null) {
        LoggerUtil.dispatch(android.util.Log.VERBOSE, tag, msg, e)
    }

    /** The same VERBOSE line with its throwable, under the name most callers use. */
    @JvmStatic
    fun logVerboseWithError(tag: String, msg: String, e: Throwable?) {
        logVerbose(tag, msg, e)
    }

    @JvmStatic
    fun logi(tag: String, msg: String) {
        LoggerUtil.dispatch(android.util.Log.INFO, tag, msg, null)
    }
}
