/*
 * Runs the app's one-time startup setup, which here is only logging, however often or from
 * whichever thread it is called.
 */
package app.startup

import android.app.Application
import app.log.LogInitializer

/**
 * App组件初始化
 */
object AppInitializer {
    @JvmStatic
    fun initialize(application: Application) {
        synchronized(LOCK) {
            if (INITIALIZED == false) {
                LogInitializer.init(application, false)
                // The flag is set only after init returns, so if init throws, a later call tries
                // again.
                INITIALIZED = true
            }
        }
    }

    private val LOCK = Object()
    private var INITIALIZED = false
}
