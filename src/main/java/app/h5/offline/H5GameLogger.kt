/*
 * Logging entry points for info, warning and error levels. Every body is empty, so these calls
 * record nothing.
 */
package app.h5.offline

object H5GameLogger {
    private const val TAG = "H5Game_Offline"
    @JvmStatic
    fun logInfo(message: String) {
    }

    @JvmStatic
    fun logWarn(message: String) {
    }

    @JvmStatic
    fun logError(message: String, error: Throwable? = null) {
    }
}
