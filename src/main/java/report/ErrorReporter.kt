package report

import android.util.Log
import app.log.LogReporter

/**
 * 登录、注册失败的上报：report 走日志上报，log 只写本地日志
 */
object ErrorReporter {

    private const val TAG = "ErrorReporter"
    private const val MODULE = "login"

    fun report(msg: String) {
        LogReporter.reportError(MODULE, msg)
    }

    /** [key] identifies the failing request, such as the token it used. */
    fun report(key: String?, msg: String) {
        LogReporter.reportError(MODULE, msg, null) { key.orEmpty() }
    }

    fun log(msg: String) {
        Log.w(TAG, msg)
    }
}
