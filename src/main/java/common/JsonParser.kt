package common

import app.rtc.GsonHolder
import com.google.gson.Gson

/**
 * The shared Gson of the KTV engine, for the SEI messages it writes.
 */
object JsonParser {
    @JvmStatic
    fun get(): Gson = GsonHolder.GSON
}
