/*
 * Each method picks an android.util.Log priority and hands the tag and message to
 * LoggerUtil.dispatch. The variants that take a nullable message turn it into text first, and
 * logVerboseLazy checks the level before building its message.
 */
package app.util

import android.util.Log
import app.log.LoggerUtil

/**
 * Tagged log calls by level, through LoggerUtil's dispatch like Logger2's.
 */
object Logger {

    private const val TAG = "Logger"

    @JvmStatic
    fun log(tag: String, msg: String?) {
        // Calling toString on a null String? yields the text null, so a null message is logged
        // rather than throwing.
        LoggerUtil.dispatch(Log.DEBUG, tag, msg.toString())
    }

    @JvmStatic
    fun info(tag: String, msg: String?) {
        LoggerUtil.dispatch(Log.INFO, tag, msg.toString())
    }

    @JvmStatic
    fun warn(tag: String, msg: String?) {
        LoggerUtil.dispatch(Log.WARN, tag, msg.toString())
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        LoggerUtil.dispatch(Log.ERROR, tag, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) {
        // With no tag given, the message goes under the tag Logger.
        LoggerUtil.dispatch(Log.ERROR, TAG, msg.toString())
    }

    @JvmStatic
    fun logVerbose(tag: String, msg: String) {
        LoggerUtil.dispatch(Log.VERBOSE, tag, msg)
    }

    /** Skips building the message when the VERBOSE level is not enabled. */
    @JvmStatic
    fun logVerboseLazy(tag: String, msgProvider: () -> String) {
        // The provider runs only when VERBOSE is enabled, so a costly message is never built
        // otherwise.
        if (LoggerUtil.isLevelEnabled(Log.VERBOSE)) {
            logVerbose(tag, msgProvider())
        }
    }
}
