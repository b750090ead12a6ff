/*
 * Implements FileDownloader on OkHttp. requestText fetches a URL as text, bypassing caches, and
 * downloadToFile streams a response body into a file, optionally resuming with an HTTP Range
 * header. Each call builds a client from baseClient with that call's own timeouts, which leaves
 * the shared client unchanged. The default client is derived from the app's Retrofit client with
 * two response-altering interceptors removed, and falls back to a plain OkHttpClient if that
 * fails. A non-2xx response becomes an HttpCodeException that carries the status code.
 */
package app.h5.offline

import cn.ralvitor.retrofit.RetrofitClient
import app.net.ResponseDecryptInterceptor
import app.net.StatusInterceptor
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class H5GameOkHttpOfflineDownloader(
    private val baseClient: OkHttpClient = defaultClient(),
) : FileDownloader {

    @Throws(IOException::class)
    override fun requestText(url: String, connectTimeoutMs: Int, readTimeoutMs: Int): String {
        H5GameLogger.logInfo(
            "[Config] fetchText request: url=$url, connectTimeoutMs=$connectTimeoutMs, readTimeoutMs=$readTimeoutMs"
        )
        // FORCE_NETWORK stops OkHttp's own cache from answering. The no-cache headers ask
        // intermediaries not to serve a stored copy either.
        val request = Request.Builder()
            .url(url)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .header("Cache-Control", "no-cache")
            .header("Pragma", "no-cache")
            .get()
            .build()
        // newBuilder only overrides the timeouts, so the derived client keeps baseClient's
        // remaining interceptors and settings.
        val response = baseClient
            .newBuilder()
            .connectTimeout(connectTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .build()
            .newCall(request)
            .execute()
        response.use { res ->
            val body = res.body
            // This is the URL after any redirects, logged next to the requested one to show where
            // the response actually came from.
            val finalUrl = res.request.url.toString()
            val contentType = body?.contentType()?.toString()
            if (!res.isSuccessful) {
                // peekBody reads at most 2048 bytes without consuming the body. If reading fails,
                // the preview is empty and the exception is still thrown.
                val previewText = runCatching { res.peekBody(2_048L).string() }.getOrDefault("")
                H5GameLogger.logError(
                    "[Config] fetchText http failed: requestUrl=$url, finalUrl=$finalUrl, code=${res.code}, contentType=$contentType, preview=${sanitizeAndTruncate(previewText)}",
                    null
                )
                throw HttpCodeException(res.code, "请求失败: code=${res.code}, url=$url")
            }
            // A missing body yields an empty string rather than null.
            val result = body?.string().orEmpty()
            H5GameLogger.logInfo(
                "[Config] fetchText success: requestUrl=$url, finalUrl=$finalUrl, code=${res.code}, contentType=$contentType, bodyLength=${result.length}"
            )
            return result
        }
    }

    @Throws(IOException::class)
    override fun downloadToFile(
        url: String,
        outputFile: File,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        bufferSize: Int,
        startOffsetBytes: Long,
        isCancelled: (() -> Boolean)?,
        onResponse: ((Int, Long, String?, Boolean, Long) -> Unit)?,
        onProgress: ((Long, Long, Int) -> Unit)?,
    ) {
        // Both checks throw IllegalArgumentException before any network request is made.
        require(bufferSize > 0) { "bufferSize must be > 0" }
        require(startOffsetBytes >= 0L) { "startOffsetBytes must be >= 0" }
        val requestBuilder = Request.Builder()
            .url(url)
            .get()
        if (startOffsetBytes > 0L) {
            // This is an open-ended range from the offset to the end of the resource. With offset
            // 0 no header is sent and the whole file is requested.
            requestBuilder.header("Range", "bytes=$startOffsetBytes-")
        }
        val request = requestBuilder.build()
        val call = baseClient
            .newBuilder()
            .connectTimeout(connectTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .build()
            .newCall(request)
        call.execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpCodeException(response.code, "下载失败: code=${response.code}, url=$url")
            }
            val body = response.body ?: error("下载失败: body is null, url=$url")
            // Append only when the server answered the range request with partial content
            val rangeResuming = startOffsetBytes > 0L && response.code == 206
            val effectiveStartOffset = if (rangeResuming) startOffsetBytes else 0L
            val contentLength = body.contentLength()
            // For example, a 206 with Content-Length 4000 after offset 1000 gives 5000. An unknown
            // length of -1, or a length of 0, gives -1.
            val totalBytes = if (contentLength > 0L) contentLength + effectiveStartOffset else -1L
            // The callback receives the status code, expected total, content type, whether bytes
            // are appended, and the starting byte count, in that order.
            onResponse?.invoke(response.code, totalBytes, body.contentType()?.toString(), rangeResuming, effectiveStartOffset)
            body.byteStream().buffered().use { input ->
                FileOutputStream(outputFile, rangeResuming).buffered().use { output ->
                    val buffer = ByteArray(bufferSize)
                    var downloadedBytes = effectiveStartOffset
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        // The check runs after each read and before writing. A cancelled call
                        // drops the chunk just read and aborts the underlying connection before
                        // throwing.
                        if (isCancelled?.invoke() == true) {
                            call.cancel()
                            throw CancellationException("offline_update_cancelled")
                        }
                        output.write(buffer, 0, read)
                        downloadedBytes += read
                        // downloadedBytes includes the resume offset, so it is on the same scale
                        // as totalBytes. The last argument is the size of this chunk.
                        onProgress?.invoke(downloadedBytes, totalBytes, read)
                    }
                    output.flush()
                }
            }
        }
    }

    companion object {
        /**
         * Any exception while copying the Retrofit client's builder leads to a fresh default
         * OkHttpClient with no interceptors.
         */
        private fun defaultClient(): OkHttpClient {
            return runCatching {
                val builder = RetrofitClient.getInstance().getOkHttpClient()
                    .newBuilder()
                // Drop the app's interceptors that would alter raw resource responses
                builder.interceptors().removeAll { isExcludedInterceptor(it) }
                builder.build()
            }.getOrElse {
                OkHttpClient()
            }
        }

        private fun isExcludedInterceptor(interceptor: Interceptor): Boolean {
            return isSkippableInterceptor(interceptor)
        }

        /**
         * Newlines are escaped before the length is measured, so each one counts as two
         * characters. For example, a 250-character preview becomes its first 200 characters
         * followed by "...(truncated)".
         */
        private fun sanitizeAndTruncate(text: String?, maxLength: Int = 200): String {
            if (text.isNullOrEmpty()) {
                return ""
            }
            val singleLine = text.replace("\n", "\\n").replace("\r", "\\r")
            if (singleLine.length <= maxLength) {
                return singleLine
            }
            return singleLine.take(maxLength) + "...(truncated)"
        }

        private fun isSkippableInterceptor(interceptor: Interceptor): Boolean {
            // These are the two interceptor types removed from the default client.
            return interceptor is ResponseDecryptInterceptor || interceptor is StatusInterceptor
        }
    }
}
