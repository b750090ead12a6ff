/*
 * Registers logcat output only when isDebug is true, then turns on every log level.
 */
package app.log

import android.app.Application

object LogInitializer {
    @JvmStatic
    fun init(application: Application, isDebug: Boolean) {
        if (isDebug) {
            LoggerUtil.addAdapter(LogcatAdapter())
        }
        LoggerUtil.enableAllLevels()
    }
}
