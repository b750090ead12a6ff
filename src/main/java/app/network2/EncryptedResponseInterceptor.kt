/*
 * An OkHttp interceptor that inspects the data field of a JSON response after the call returns,
 * without consuming the body. A response is rebuilt with a new application/json body only when
 * modified is set. Every early exit and any parse exception return the original response.
 */
package app.network2

import android.text.TextUtils
import app.chat.extra.HttpConstants
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 网络响应中加密 data 字段的处理
 */
class EncryptedResponseInterceptor : Interceptor {

    companion object {
        const val DATA_FIED = "data"
        const val ENCRYPTED_MARKER = "_encrypted"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())

        val responseBody = originalResponse.body
        // A length of -1 (unknown, for example a chunked body) is not 0, so such bodies are still
        // read; only a body known to be empty is skipped.
        if (responseBody == null || responseBody.contentLength() == 0L) return originalResponse

        val bufferedSource = responseBody.source()
        // request(Long.MAX_VALUE) buffers the whole body, and reading the clone leaves the
        // buffered bytes in place, so the returned original response can still be read downstream.
        bufferedSource.request(Long.MAX_VALUE)
        val buffer = bufferedSource.buffer
        val rawJson = buffer.clone().readString(HttpConstants.UTF8_CHARSET)

        // This is a plain substring test, so any occurrence, such as a key named metadata, passes
        // on to the full JSON parse.
        if (rawJson.contains(DATA_FIED)) {
            // 解析整个JSON对象
            val jsonObject: JSONObject
            var modified = false
            try {
                jsonObject = JSONObject(rawJson)
                // 处理data字段（可能被加密）
                val dataValue: String? = jsonObject.optString(DATA_FIED)
                if (!TextUtils.isEmpty(dataValue)) {
                    if (dataValue != null) {
                        // optString yields an empty string when data is missing. A value without
                        // the marker, such as a plain token, returns the original response
                        // unchanged.
                        if (!dataValue.endsWith(ENCRYPTED_MARKER)) return originalResponse
                    }
                    // 解密后的data内容（当前为空）
                    val decryptedString: String = ""
                    if (TextUtils.isEmpty(decryptedString)) return originalResponse
                    try {
                        if (decryptedString.startsWith("(") || decryptedString.startsWith("{")) {
                            jsonObject.put(DATA_FIED, JSONObject(decryptedString))
                        } else if (decryptedString.startsWith("[")) {
                            jsonObject.put(DATA_FIED, JSONArray(decryptedString))
                        }
                    } catch (e: Exception) {
                        jsonObject.put(DATA_FIED, decryptedString)
                    }
                    modified = true
                }
                // 如果修改了，创建新的响应体
                if (modified) {
                    val newJson = jsonObject.toString()
                    val newResponseBody =
                        ResponseBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                            newJson)
                    return originalResponse.newBuilder().body(newResponseBody).build()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return originalResponse
    }
}
