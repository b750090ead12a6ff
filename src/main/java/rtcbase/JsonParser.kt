package rtcbase

import app.rtc.GsonHolder
import com.google.gson.JsonParseException

/**
 * Reads the KTV engine's JSON answers (lyrics, pitch) into their beans with the shared Gson.
 */
class JsonParser private constructor() {

    /** The bean read from json; an empty or null json is a parse error, as is malformed json. */
    fun <T> parse(json: String?, cls: Class<T>): T =
        GsonHolder.GSON.fromJson(json, cls) ?: throw JsonParseException("empty json for " + cls.simpleName)

    companion object {
        private val INSTANCE = JsonParser()

        @JvmStatic
        fun instance(): JsonParser = INSTANCE
    }
}
