package app.util

import app.log.LoggerUtil

/**
 * Short log calls of the call and match code, through LoggerUtil.
 */
object CLog {

    @JvmStatic
    fun d(tag: String, message: String) {
        LoggerUtil.debug(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        LoggerUtil.error(tag, message)
    }
}
