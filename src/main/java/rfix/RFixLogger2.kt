/*
 * Adapts the IRFixLog interface to Android logging. Every level method forwards to log with its
 * Log priority and optional throwable, and log drops the call when the tag or message is missing.
 */
package rfix

import android.util.Log
import com.tencent.rfix.loader.log.IRFixLog

class RFixLogger2 : IRFixLog {
    override fun e(str: String?, str2: String?) {
        log(Log.ERROR, str, str2, null)
    }

    override fun w(str: String?, str2: String?) {
        log(Log.WARN, str, str2, null)
    }

    override fun e(str: String?, str2: String?, th: Throwable?) {
        log(Log.ERROR, str, str2, th)
    }

    override fun w(str: String?, str2: String?, th: Throwable?) {
        log(Log.WARN, str, str2, th)
    }

    override fun d(str: String?, str2: String?) {
        log(Log.DEBUG, str, str2, null)
    }

    override fun i(str: String?, str2: String?) {
        log(Log.INFO, str, str2, null)
    }

    override fun v(str: String?, str2: String?) {
        log(Log.VERBOSE, str, str2, null)
    }

    fun log(type: Int, str: String?, str2: String?, th: Throwable?) {
        // `str?.isEmpty() != false` is true for both null and empty, so a null or empty tag or
        // message drops the call, throwable included.
        if (str?.isEmpty() != false || str2?.isEmpty() != false) {
            return
        }
        // runCatching swallows any exception thrown while building or writing the message.
        runCatching {
            // A tag "A" and message "B" become "A----->" and "B" on the next line.
            val msg: String = "$str----->\n$str2"
            // Only errors are written to the system log
            when (type) {
                Log.ERROR -> Log.e(TAG, msg, th)
            }
        }
    }

    companion object {
        private const val TAG = "we_rfix_log_tag"
    }
}
