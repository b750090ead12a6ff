/*
 * Writes event logs under a fixed tag only when DebugFlags.isDebug() is true, and only then calls
 * msgProvider.
 */
package cn.lannenia.peanut.util

import android.util.Log
import app.net.DebugFlags
import kotlin.jvm.JvmStatic

object PeacockLogger {
    private const val TAG = "wl_log_tag"

    /**
     * 在 [DebugFlags.isDebug] 为真时打印事件日志
     */
    @JvmStatic
    fun logEvent(
        eventType: String,
        msgProvider: () -> String?,
    ) {
        if (!DebugFlags.isDebug()) return
        // runCatching swallows anything msgProvider throws.
        runCatching {
            Log.e(TAG, "peacock---->\n eventType:$eventType,logJson:${msgProvider()}")
        }
    }
}
