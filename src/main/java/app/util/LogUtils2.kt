package app.util

import android.util.Log

/**
 * Tagged logs by level, through LoggerUtil's dispatch like Logger2's.
 */
object LogUtils2 {

    @JvmStatic
    fun log(tag: String, msg: String) = app.log.LoggerUtil.dispatch(Log.DEBUG, tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = app.log.LoggerUtil.dispatch(Log.DEBUG, tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = app.log.LoggerUtil.dispatch(Log.WARN, tag, msg)
}
