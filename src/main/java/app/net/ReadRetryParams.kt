/*
 * Rebuilds a request URL for a retry by stamping a fresh app_ts in milliseconds and, only where
 * the URL already has one, a fresh nonce.
 */
package app.net

import okhttp3.HttpUrl

/**
 * 读请求重试时要换新的参数：请求时间 app_ts 和一次性 nonce（由 SignParams 填入）。
 * 只有带着 app_ts 的请求（即按 SignParams 拼参的请求）才重试，重试时两者都换新值。
 */
object ReadRetryParams {

    private const val KEY_TIMESTAMP = "app_ts"
    private const val KEY_NONCE = "nonce"

    @JvmStatic
    fun supportsReadRetry(url: HttpUrl): Boolean = url.queryParameter(KEY_TIMESTAMP) != null

    @JvmStatic
    fun refreshReadRetryParams(url: HttpUrl): HttpUrl {
        val builder = url.newBuilder()
            .setQueryParameter(KEY_TIMESTAMP, System.currentTimeMillis().toString())
        // A URL without a nonce gets none added; setQueryParameter replaces any earlier value, so
        // the retried URL holds one of each.
        if (url.queryParameter(KEY_NONCE) != null) {
            builder.setQueryParameter(KEY_NONCE, SignParams.randomNonce())
        }
        return builder.build()
    }
}
