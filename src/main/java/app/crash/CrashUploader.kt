/*
 * Logs a caught throwable at error level, tagged with the crash-report user id; a null throwable
 * is silently ignored.
 */
package app.crash

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

/**
 * 上报捕获到的异常：连同崩溃上报的用户 id 一起记入日志。
 */
object CrashUploader {

    private const val TAG = "CrashUploader"

    @JvmStatic
    fun report(throwable: Throwable?) {
        if (throwable == null) {
            return
        }
        Log.e(TAG, "uid=" + CrashReport.getUserId(), throwable)
    }
}
