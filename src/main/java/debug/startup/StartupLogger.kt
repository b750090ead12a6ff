/*
 * Writes startup events as one verbose log line under a fixed tag.
 */
package debug.startup

import app.util.Logger2

/**
 * 启动优化调试日志
 */
object StartupLogger {
    const val TAG = "startup_optimization"

    @JvmStatic
    fun log(event: String, detail: String = "") {
        val msg = buildString {
            append("event=").append(event)
            // A blank detail is left out, so log("a") gives "event=a" and log("a", "b") gives
            // "event=a, detail=b".
            if (detail.isNotBlank()) {
                append(", detail=").append(detail)
            }
        }
        Logger2.logVerbose(TAG, msg)
    }
}
