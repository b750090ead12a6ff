/*
 * Sends asynchronous GET requests through one shared OkHttp client with 15-second connect and read
 * timeouts. get builds the query URL, adds any headers to the shared request builder, and enqueues
 * the call, so the result reaches the given callback and not the caller.
 */
package app.log3

import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

object HttpClient {

    private var client: OkHttpClient = OkHttpClient()
    private var requestBuilder = Request.Builder()

    init {
        client = client.newBuilder()
            .connectTimeout(15_000, TimeUnit.MILLISECONDS)
            .readTimeout(15_000, TimeUnit.MILLISECONDS)
            .build()
    }

    fun get(
        url: String,
        params: Map<String, String>,
        headers: Map<String, String>? = null,
        callback: Callback
    ){
        // With no params, buildQuery returns the plain url.
        requestBuilder.url(buildQuery(url, params))
        headers?.let {
            addHeaders(headers)
        }
        val request = requestBuilder.build()
        val call = client.newCall(request)
        // enqueue returns at once; OkHttp calls the callback later, not on the caller's thread.
        call.enqueue(callback)
    }

    fun appendPath(url: String, vararg params: String): String {
        val b = StringBuilder(url).append("/")
        for (s in params) {
            b.append(s).append("/")
        }
        return b.toString()
    }

    private fun buildQuery(url: String, params: Map<String, String>): String {
        val b = StringBuilder(url).append("?")
        for (pram in params) {
            b.append("${pram.key}=${pram.value}&")
        }
        // This drops the final '&', or the '?' when params is empty: {a=1, b=2} on "u" gives
        // "u?a=1&b=2".
        b.deleteCharAt(b.length - 1)
        return b.toString()
    }

    private fun addHeaders(headers: Map<String, String>?) {
        headers?.let {
            for (header in headers) {
                requestBuilder.addHeader(header.key, header.value)
            }
        }
    }
}
