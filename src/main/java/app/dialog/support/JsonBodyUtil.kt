/*
 * Wraps a JSONObject's string form in an OkHttp RequestBody with the given, possibly null, media
 * type.
 */
package app.dialog.support

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object JsonBodyUtil {
    fun toRequestBody(
        json: JSONObject,
        companion: RequestBody.Companion,
        mediaType: MediaType?
    ): RequestBody = companion.create(mediaType, json.toString())
}
