/*
 * Buffers every non-null response body into a string and returns a rebuilt response whose new body
 * carries the same text and content type; a response without a body is returned as it is.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class BodyNormalizeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body ?: return response
        // string() consumes the original body, so every path below must return a rebuilt response.
        val content = body.string()

        try {
            val jo = JSONObject(content)
            val code = jo.optInt("code")
            if (code == 71886) {
                // 该错误码与默认分支处理相同
                return response.newBuilder()
                    .body(content.toResponseBody(body.contentType()))
                    .build()
            }
        } catch (e: Exception) {
        }

        // 默认：重新构建 body 返回
        val newBody = content.toResponseBody(body.contentType())
        return response.newBuilder().body(newBody).build()
    }
}
