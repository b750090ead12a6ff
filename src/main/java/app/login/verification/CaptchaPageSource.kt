/*
 * Reads captcha parameters from a loosely typed payload, either a Map or a Gson JsonObject. Each
 * getter returns the non-blank string stored under its key, or null. The URL getter also drops any
 * value that fails isValidUrl.
 */
package app.login.verification

import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object CaptchaPageSource {

    fun extractUrl(source: Any?): String? =
            findMatchingValue(source, "url")?.takeIf { isValidUrl(it) }

    fun extractCaptchaAppId(source: Any?): String? = findMatchingValue(source, "captcha_app_id")

    fun extractCaptchaId(source: Any?): String? = findMatchingValue(source, "captcha_id")

    /**
     * Non-string values, JSON nulls, nested objects, blank strings and any other source type all
     * give null.
     */
    private fun findMatchingValue(
            source: Any?,
            key: String,
    ): String? =
            when (source) {
                is Map<*, *> -> (source[key] as? String)?.takeIf { it.isNotBlank() }
                is JsonObject ->
                        source.get(key)
                                ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                                ?.asString
                                ?.takeIf { it.isNotBlank() }
                else -> null
            }

    /** 仅接受 https 地址，且不含用户信息、反斜杠、空白或控制字符。 */
    fun isValidUrl(value: String): Boolean {
        val url = value.toHttpUrlOrNull() ?: return false
        // The backslash, whitespace and control-character checks look at the raw input string, not
        // the parsed url.
        return url.isHttps &&
                url.username.isEmpty() &&
                url.password.isEmpty() &&
                !value.contains('\\') &&
                value.none { it.isWhitespace() || Character.isISOControl(it) }
    }
}
