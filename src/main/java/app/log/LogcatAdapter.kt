/*
 * Writes entries to logcat through Log.e and passes the throwable when one is present; entries at
 * every other level are dropped.
 */
package app.log

import android.util.Log

class LogcatAdapter : Logger2 {
    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        // Only error level (16) goes to logcat
        when(level) {
            16 -> {
                if(throwable != null) {
                    Log.e(tag, message, throwable)
                } else {
                    Log.e(tag, message)
                }
            }

        }
    }
}
