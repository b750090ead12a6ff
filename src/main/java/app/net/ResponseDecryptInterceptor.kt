/*
 * Replaces an encrypted data field in JSON responses with its decrypted plaintext, unless the
 * request carries the bypass tag. Once the body is read into a string, each exit builds a new
 * response from that text or from the rewritten JSON. Every exit goes through reportResult, which
 * logs to NetworkLogger and returns the same response. The key comes from computeSignKey, built
 * from the request's app_ts and a uid. A failure at any stage falls back to the text as read and
 * is logged as an error, while a failure in proceed is logged by reportFailure and rethrown.
 */
package app.net

import android.text.TextUtils
import app.chat.safe.AccountManager
import app.diagnose3.NetworkLogger
import app.util.HashUtils
import cn.lannenia.common.libs.EcalendarLib
import cn.lannenia.common.utils.BypassResponseBodyInterceptorTag
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

/**
 * 响应数据解密拦截器
 *
 * data 字段值以 "_encrypted" 结尾（最后 10 位）时视为加密数据，使用 EcalendarLib 解密。
 *
 * 解密 key 计算：md5(uid + app_ts) 的 [8,24) 位，共 16 位字符，转小写。
 *
 * 处理策略：
 * 1. data 字段无加密标识 → 原样返回
 * 2. data 字段有 _encrypted 后缀 → 去后缀 → 解密 → 替换为明文，保留其他顶层字段
 * 3. 解密失败 → 原样返回
 */
class ResponseDecryptInterceptor : Interceptor {

    companion object {
        const val TAG = "ResponseDecrypt"
        const val ENCRYPTED_SUFFIX = "_encrypted"
        const val DATA_FIELD = "data"
    }

    private val lock = Object()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Tagged requests skip both decryption and logging.
        if (request.tag(BypassResponseBodyInterceptorTag::class.java) != null) {
            return chain.proceed(request)
        }

        // The timing covers only proceed, not the decryption work.
        val startNs = System.nanoTime()
        var response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            // Logged with no response, then rethrown unchanged.
            reportFailure(request, elapsedMs(startNs), e)
            throw e
        }

        val costMs = elapsedMs(startNs)

        val responseBody = response.body
        // With no body, the response is logged with null content and returned untouched.
        if (responseBody == null) {
            return reportResult(request, response, costMs, null, null, false)
        }

        // 空 body 直接返回
        if (responseBody.contentLength() == 0L) {
            // contentLength is -1 when unknown, so only a known zero-length body takes this path;
            // the original response is returned unread.
            return reportResult(request, response, costMs, null, "", false)
        }

        // Declared outside the try so the catch-all can rebuild a response from whatever was read;
        // it stays empty if string() itself failed.
        var readContent = ""
        try {
            // Consumes the body, so each return from here on must carry a rebuilt body.
            val content = responseBody.string()
            readContent = content

            // A quick text check before parsing; a body with no occurrence of data is returned as
            // read.
            if (!content.contains(DATA_FIELD)) {
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    null,
                    content,
                    false
                )
            }

            val contentJo: JSONObject
            val dataJo: String
            try {
                contentJo = JSONObject(content)
                // optString gives an empty string when data is absent, and the serialized text
                // when data is an object or array, so those cases fall through as not encrypted.
                dataJo = contentJo.optString(DATA_FIELD)
            } catch (e: Exception) {
                e.printStackTrace()
                // A body that is not a JSON object is returned as read and logged as an error.
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    e,
                    null,
                    true
                )
            }

            // data 字段有 _encrypted 后缀则尝试解密，否则原样返回
            if (TextUtils.isEmpty(dataJo) || !dataJo.endsWith(ENCRYPTED_SUFFIX)) {
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    null,
                    content,
                    false
                )
            }

            // 去掉 _encrypted 后缀后解密
            val dataStr = dataJo.substring(0, dataJo.length - ENCRYPTED_SUFFIX.length)
            // dataStr has the ten-character suffix removed, so abc_encrypted becomes abc. An empty
            // key, for example one with no app_ts, returns the body as read and is logged as an
            // error.
            val key = computeSignKey(request)
            if (key.isEmpty()) {
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    null,
                    null,
                    true
                )
            }

            val decrypt: String?
            try {
                // Exceptions from decryption are caught here so they are logged together with the
                // exception itself.
                decrypt =
                    EcalendarLib.getInstance().doCUAESDecrypt(dataStr, key, "92430004")
            } catch (e: Exception) {
                e.printStackTrace()
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    e,
                    null,
                    true
                )
            }
            // A null or empty plaintext counts as a failure.
            if (TextUtils.isEmpty(decrypt)) {
                return reportResult(
                    request,
                    buildResponse(response, content, responseBody.contentType()),
                    costMs,
                    null,
                    null,
                    true
                )
            }

            // 将解密后的明文替换 data 字段，保留其他顶层字段
            try {
                // Plaintext starting with { or [ is stored as structured JSON; if parsing it
                // throws, the catch stores the plaintext as a plain string instead.
                if (decrypt!!.startsWith("(") || decrypt.startsWith("{")) {
                    contentJo.put(DATA_FIELD, JSONObject(decrypt))
                } else if (decrypt.startsWith("[")) {
                    contentJo.put(DATA_FIELD, JSONArray(decrypt))
                }
            } catch (e: Exception) {
                contentJo.put(DATA_FIELD, decrypt)
            }

            // The rewritten JSON is serialized again and labelled as UTF-8 JSON, whatever the
            // original content type was.
            val result = contentJo.toString()
            return reportResult(
                request,
                buildResponse(
                    response,
                    result,
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                ),
                costMs,
                null,
                result,
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The original body has already been consumed here, so an unexpected error yields a
            // response carrying the content read so far, or an empty body if reading failed.
            return reportResult(
                request,
                buildResponse(response, readContent, responseBody.contentType()),
                costMs,
                e,
                null,
                true
            )
        } finally {
            // Closes the original body on every path after the read, including early returns; the
            // rebuilt responses carry their own in-memory bodies.
            responseBody.close()
        }
    }

    /**
     * 计算解密密钥：md5(uid + app_ts) 的 [8,24) 位字符
     */
    fun computeSignKey(request: Request): String {
        // Any exception, such as a non-numeric uid query value, yields an empty key, which the
        // caller treats as not decryptable.
        return try {
            val ts = request.url.queryParameter("app_ts")
            if (TextUtils.isEmpty(ts)) return ""
            val uid: Long
            // A non-zero uid from AccountManager takes priority over the uid query parameter; a
            // missing or empty parameter becomes 0.
            val safeUid = AccountManager.getUid4()
            if (safeUid != 0L) {
                uid = safeUid
            } else {
                val uidStr = request.url.queryParameter("uid")
                uid = uidStr?.takeIf { it.isNotEmpty() }?.toLong() ?: 0L
            }
            // Example: uid 42 and app_ts 1700 hash the string 421700, and characters 8 through 23
            // of the digest string form the key.
            HashUtils.md5(uid.toString() + ts)
                .substring(8, 24)
                .lowercase()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Integer division truncates, so 2,999,999 ns gives 2 ms.
     */
    fun elapsedMs(startNs: Long): Long {
        return (System.nanoTime() - startNs) / 1_000_000
    }

    fun appendRequestInfo(request: Request, result: JSONObject) {
    }

    /**
     * Logging failures are swallowed and the given response is returned unchanged, so callers can
     * return this call directly.
     */
    fun reportResult(
        request: Request,
        response: Response,
        costMs: Long,
        ex: Throwable?,
        requestBody: String?,
        isError: Boolean
    ): Response {
        runCatching {
            NetworkLogger.log(request, response, costMs, ex, requestBody, isError)
        }
        return response
    }

    /**
     * Logs a failed proceed with a null response; any error from logging is swallowed.
     */
    fun reportFailure(request: Request, costMs: Long, ex: Throwable) {
        runCatching {
            NetworkLogger.log(request, null, costMs, ex, null, false)
        }
    }

    /**
     * Keeps the original status and headers and swaps only the body.
     */
    private fun buildResponse(
        response: Response,
        content: String,
        contentType: MediaType?
    ): Response {
        val body = content.toResponseBody(contentType)
        return response.newBuilder().body(body).build()
    }
}
