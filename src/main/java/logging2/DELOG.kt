package logging2

import android.util.Log

/**
 * The debug log that the log builders flush to: each entry goes to logcat under its tag.
 */
object DELOG {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
