/*
 * Implements LogPrinter by dropping verbose, debug, info and warn messages and sending only
 * errors, with any throwable, to Log.e.
 */
package app.jalmevel

import android.util.Log

/**
 * Android 系统日志输出实现（仅输出 error）
 */
class AndroidLogPrinter : LogPrinter {
    override fun verbose(tag: String, msg: String) {}
    override fun debug(tag: String, msg: String) {}
    override fun info(tag: String, msg: String) {}
    override fun warn(tag: String, msg: String) {}
    override fun error(tag: String, msg: String?, t: Throwable?) {
        Log.e(tag, msg, t)
    }
}
