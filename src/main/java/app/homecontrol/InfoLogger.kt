package app.homecontrol

import android.util.Log

/**
 * Logs a step under the caller's tag: two messages, each followed by the value it concerns (a game
 * id, a url, a trigger).
 */
object InfoLogger {

    @JvmStatic
    fun log(message: String, value: Any?, message2: String, value2: Any?, tag: String) {
        Log.i(tag, message + value + message2 + value2)
    }
}
