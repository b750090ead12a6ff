package logging

import android.util.Log

/**
 * The app's log, each line under the tag of its type.
 */
object AppLogger {

    enum class Type {
        EVENT
    }

    @JvmStatic
    fun log(type: Type, message: String) {
        Log.i(type.name, message)
    }
}
