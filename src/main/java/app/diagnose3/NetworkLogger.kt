/*
 * Turns each business HTTP exchange into one JSON line in the NETWORK diagnostic channel. log
 * filters requests with BusinessRequestClassifier, reads and sanitizes the request body and,
 * unless the exchange is encrypted, the response body, then hands both to buildLogJson.
 * runCatching swallows any exception, so a logging failure never reaches the caller.
 */
package app.diagnose3

import app.net.BusinessRequestClassifier
import app.net.NetworkLogSanitizer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

internal object NetworkLogger {

    /**
     * This 16384 limit is passed to the sanitizer, skips request bodies declared larger than it,
     * and caps the decoded text at that many characters.
     */
    private const val MAX_BODY_SIZE = 16 * 1024

    /**
     * The counter is shared by all threads and joined with the thread id, so thread 12 logging the
     * process's seventh record gets "12-7".
     */
    private val requestCounter = AtomicLong()

    fun log(
        request: Request,
        response: Response?,
        durationMs: Long,
        error: Throwable?,
        responseBody: String?,
        isEncrypted: Boolean,
    ) {
        runCatching {
            // runCatching is inline, so this return exits log entirely, and no record is written.
            if (!BusinessRequestClassifier.isBusinessRequest(request)) return
            val requestBody = NetworkLogSanitizer.sanitizeBody(request.body?.contentType(), readRequestBody(request), MAX_BODY_SIZE)
            // For an encrypted exchange the response body is dropped, but the record still carries
            // encrypted=true.
            val sanitizedResponseBody = if (!isEncrypted) {
                NetworkLogSanitizer.sanitizeBody(response?.body?.contentType(), responseBody, MAX_BODY_SIZE)
            } else {
                null
            }
            AnalyticsTracker.track(
                AnalyticsTracker.AnalyticsEvent.NETWORK,
                buildLogJson(request, response, durationMs, error, requestBody, sanitizedResponseBody, isEncrypted)
            )
        }
    }

    private fun buildLogJson(
        request: Request,
        response: Response?,
        durationMs: Long,
        error: Throwable?,
        requestBody: String?,
        responseBody: String?,
        isEncrypted: Boolean,
    ): String {
        val url = request.url
        return JSONObject().apply {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; Z
            // gives a numeric offset such as +0800.
            put("ts", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date()))
            put("id", "${Thread.currentThread().id}-${requestCounter.incrementAndGet()}")
            put("method", request.method)
            // The query is stripped from the URL; its parameters appear, sanitized, under "query".
            put("url", url.newBuilder().query(null).build().toString())
            put("query", JSONObject(NetworkLogSanitizer.sanitizeUrlQuery(url)))
            if (requestBody != null) {
                putBodyJson("requestBody", requestBody)
            }
            // When there is no response, as after a failed call, the status key is omitted.
            response?.let { put("status", it.code) }
            put("encrypted", isEncrypted)
            if (responseBody != null) {
                putBodyJson("responseBody", responseBody)
            }
            put("durationMs", durationMs)
            // Only the exception's class name is recorded, not its message.
            error?.let { put("error", it.javaClass.simpleName) }
        }.toString()
    }

    private fun JSONObject.putBodyJson(key: String, body: String) {
        // A body that parses as an object or array is nested as JSON; anything else, such as "42"
        // or plain text, is kept as a raw string.
        val parsed = runCatching { JSONTokener(body).nextValue() }.getOrNull()
        if (parsed is JSONObject || parsed is JSONArray) {
            put(key, parsed)
        } else {
            put(key, body)
        }
    }

    private fun readRequestBody(request: Request): String? {
        val body = request.body ?: return null
        // Writing a duplex or one-shot body here would use it up before the real send, so no body
        // is read.
        if (body.isDuplex() || body.isOneShot()) return null
        val contentType = body.contentType()
        // The explicit header wins over the body's media type; if both are missing, the empty
        // string fails every check below.
        val contentTypeLower = (request.header("Content-Type") ?: contentType?.toString())
            .orEmpty()
            .lowercase(Locale.ROOT)
        if (!isLoggableContentType(contentTypeLower)) return null
        val contentLength = runCatching { body.contentLength() }.getOrDefault(-1L)
        // An unknown length (-1) or more than 16384 bytes means the body is never read.
        if (contentLength !in 0..MAX_BODY_SIZE.toLong()) return null
        return runCatching {
            Buffer().also { body.writeTo(it) }
                .readString(contentType.charsetOf())
                .take(MAX_BODY_SIZE)
        }.getOrNull()
    }

    /**
     * Matching is by substring, so application/x-www-form-urlencoded and multipart/form-data both
     * count as form.
     */
    private fun isLoggableContentType(contentType: String): Boolean =
        contentType.contains("json") ||
            contentType.contains("form") ||
            contentType.contains("xml") ||
            contentType.startsWith("text/")

    private fun MediaType?.charsetOf(): Charset =
        this?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
}
