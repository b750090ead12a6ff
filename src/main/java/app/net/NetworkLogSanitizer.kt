/*
 * Redacts values in HTTP bodies and URL queries before they are logged. sanitizeBody picks a
 * strategy from the media type. A JSON media type, or a body that starts with { or [ after
 * trimming, is parsed and rebuilt with sensitive keys masked. Form bodies are handled pair by
 * pair, and anything else is only cut to maxLength. Field-level decisions go through
 * sanitizeFieldValue, which masks keys that isSensitiveKey matches, partly hides phone and email
 * values, and truncates the rest to 2048 characters.
 */
package app.net

import okhttp3.HttpUrl
import okhttp3.MediaType
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Locale

object NetworkLogSanitizer {

    private val SENSITIVE_KEYS: Set<String> = setOf(
        "token", "access_token", "refresh_token", "authorization",
        "cookie", "set-cookie", "session",
        "secret", "sign", "password", "passwd",
        "", "verification_code", "verify_code", "sms_code", "captcha",
        "id_card", "id_number", "identity_no",
        "latitude", "longitude", "lat", "lng",
        "imei", "imsi", "oaid", "android_id", "device_id", "mac", "push_token",
        "ticket", "ticketinfo", "randstr", "", "acctk",
    )

    private const val MASK_VALUE = "***"
    private const val MAX_DEPTH = 64

    fun sanitizeBody(
        mediaType: MediaType?,
        body: String?,
        maxLength: Int = 32768,
    ): String? {
        if (body.isNullOrEmpty()) return null
        val contentType = mediaType?.toString()?.lowercase(Locale.US).orEmpty()
        if (contentType.contains("json") || looksLikeJson(body)) {
            // Any parse failure, or a top-level value that is neither an object nor an array,
            // returns the original body, still truncated to maxLength.
            return runCatching {
                when (val parsed = JSONTokener(body).nextValue()) {
                    is JSONObject -> sanitizeJsonValue(parsed).toString()
                    is JSONArray -> sanitizeJsonValue(parsed).toString()
                    else -> body
                }
            }.getOrDefault(body).take(maxLength)
        }
        if (contentType.contains("x-www-form-urlencoded")) {
            return body.split(*charArrayOf())
                .joinToString("&") { pair -> toSanitizedPair(pair) }
                .take(maxLength)
        }
        if (contentType.startsWith("text/") || contentType.contains("xml") || contentType.isEmpty()) {
            return body.take(maxLength)
        }
        return body.take(maxLength)
    }

    @JvmStatic
    fun toSanitizedPair(pair: String): String {
        val parts = pair.split(*charArrayOf(), limit = 2)
        val key = parts.firstOrNull().orEmpty()
        val value = parts.getOrNull(1).orEmpty()
        return key + "=" + sanitizeFieldValue(key, value)
    }

    fun sanitizeUrlQuery(url: HttpUrl): Map<String, String> =
        buildMap {
            // Because put overwrites, only the last value of a repeated query name is kept in the
            // map.
            repeat(url.querySize) { index ->
                val key = url.queryParameterName(index)
                val value = url.queryParameterValue(index).orEmpty()
                put(key, sanitizeFieldValue(key, value))
            }
        }

    private fun sanitizeJsonValue(value: Any?, depth: Int = 0): Any? = when {
        // Beyond MAX_DEPTH levels of nesting, the whole subtree is replaced by the mask, which
        // bounds recursion on deeply nested input.
        depth > MAX_DEPTH -> MASK_VALUE
        value is JSONObject -> JSONObject().also { sanitized ->
            value.keys().forEach { key ->
                val item = value.opt(key)
                sanitized.put(
                    key,
                    when {
                        isSensitiveKey(key) -> MASK_VALUE
                        // Strings inside objects get key-aware masking, while strings inside
                        // arrays reach the String branch below and are only truncated.
                        item is String -> sanitizeFieldValue(key, item)
                        else -> sanitizeJsonValue(item, depth + 1)
                    }
                )
            }
        }

        value is JSONArray -> JSONArray().also { sanitized ->
            repeat(value.length()) { index -> sanitized.put(sanitizeJsonValue(value.opt(index), depth + 1)) }
        }

        value is String -> value.take(2048)
        else -> value
    }

    fun sanitizeFieldValue(key: String, value: String): String {
        if (isSensitiveKey(key)) return MASK_VALUE
        // Hyphens become underscores after lowercasing, so "X-Phone" and "x_phone" are treated
        // alike.
        val normalizedKey = key.lowercase(Locale.US).replace('-', '_')
        if (isPhoneKey(normalizedKey)) {
            // Keeps the first 3 and last 4 characters of long values
            if (value.length > 7) {
                // For example, "abcdefghij" (10 characters) becomes "abc****ghij"; values of 7 or
                // fewer characters are fully masked.
                return value.take(3) + "****" + value.takeLast(4)
            }
            return MASK_VALUE
        }
        if (normalizedKey.contains("email")) {
            // For example, "ab@host" becomes "a***@host"; without an '@' only the first character
            // is kept, and an empty value yields just "***".
            val head = value.substringBefore('@').take(1)
            val domain = if (value.contains('@')) value.substring(value.indexOf('@')) else ""
            return head + "***" + domain
        }
        return value.take(2048)
    }

    private fun isSensitiveKey(key: String): Boolean {
        val normalizedKey = key.lowercase(Locale.US).replace('-', '_')
        return normalizedKey in SENSITIVE_KEYS || SENSITIVE_KEYS.any { secret ->
            normalizedKey == secret ||
                    normalizedKey.endsWith("" + secret) || normalizedKey.startsWith("${secret}_")
        }
    }

    private fun isPhoneKey(key: String): Boolean {
        // This excludes keys that merely contain "phone", such as "microphone", which the endsWith
        // and contains rules below would otherwise match.
        if (key.contains("microphone") || key.contains("headphone")) return false
        return key == "phone" || key == "mobile" ||
                key.startsWith("phone") || key.startsWith("mobile") ||
                key.endsWith("phone") || key.endsWith("mobile") ||
                key.contains("_phone") || key.contains("phone_") ||
                key.contains("_mobile") || key.contains("mobile_")
    }

    private fun looksLikeJson(value: String): Boolean {
        // Surrounding whitespace is ignored, so a body such as "  [1,2]" sent without a JSON media
        // type is still parsed as JSON.
        val trimmed = value.trim()
        return trimmed.startsWith("{") || trimmed.startsWith("[")
    }
}
