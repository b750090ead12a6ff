package app.params

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds a request body of the given content type (a JSON string, as the callers send it). The
 * callers hand in OkHttp's MediaType and RequestBody companions and the text twice, as
 * `contentType.toMediaTypeOrNull()` and `text.toRequestBody(...)` read in Java; the body is the
 * last text.
 */
object RequestBodyFactory {
    @JvmStatic
    fun create(
        mediaType: MediaType.Companion,
        contentType: String,
        text: String?,
        requestBody: RequestBody.Companion,
        content: String?
    ): RequestBody = (content ?: "").toRequestBody(contentType.toMediaTypeOrNull())
}
