/*
 * Retries reads for selected business GET requests, but only while isRetryEnabled is set. A
 * request qualifies only if it is a bodiless GET, is not marked with the bypass tag, goes to the
 * primary or backup origin, has a path from the allowed topic paths, and has a URL that supports
 * read-retry parameters. The retry loop itself is handed to a shared NetworkReadRetry runner. The
 * callbacks passed to that runner refresh the parameters, check connectivity and record attempts
 * and scheduled retries in locals. A summary is sent to analytics in finally only when at least
 * one retry was scheduled.
 */
package app.net

import android.os.SystemClock
import app.diagnose3.AnalyticsTracker
import app.topic.config.TopicPaths
import app.upload.ApiHosts
import cn.lannenia.common.utils.BypassResponseBodyInterceptorTag
import app.util3.ConnectivityUtils
import app.util.AppContextHolder
import net.torbeto.NetworkReadRetry
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong

/**
 * A single shared interceptor, so its fields hold state for every call that passes through it.
 */
object BusinessReadRetry : Interceptor {
    const val BUSINESS_TAG = "BusinessReadRetry"
    /**
     * One retry runner, shared by all requests through this interceptor.
     */
    private val retryConfig = NetworkReadRetry()
    /**
     * Gives each qualifying request an id that starts at 1 and rises across the process, so its
     * started, scheduled and finished log lines can be tied together.
     */
    private val requestCounter = AtomicLong()

    /**
     * Volatile, so a change made on any thread is seen by interceptor threads; while false, every
     * request passes straight through.
     */
    @Volatile
    var isRetryEnabled: Boolean = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (!isRetryEnabled) {
            return chain.proceed(originalRequest)
        }
        // Null means the request is not a plain GET to the primary or backup origin with an
        // allowed path, so it is sent once with no retry handling.
        val matchedPath = matchRetryPath(
            request = originalRequest,
            primary = ApiHosts.primaryUrl().toHttpUrlOrNull(),
            backup = ApiHosts.backupUrl().toHttpUrlOrNull()
        ) ?: return chain.proceed(originalRequest)
        // Even a matched path is retried only when its URL supports read-retry parameters.
        if (!ReadRetryParams.supportsReadRetry(originalRequest.url)) {
            return chain.proceed(originalRequest)
        }
        val requestId = requestCounter.incrementAndGet()
        val startedAtMs = SystemClock.elapsedRealtime()
        // Stays null until a retry is scheduled; finally uses that null to skip the summary log.
        var retryReason: String? = null
        var attempts = 0
        // Kept as the result if neither the success branch nor the IOException branch replaces it,
        // for example when some other exception is thrown.
        var finishReason: String? = "failed"
        return try {
            // The callbacks write into attempts and retryReason so finally can summarize the run;
            // onAttempt keeps the current reason, while onRetryScheduled replaces it with the
            // newly scheduled one.
            val response = retryConfig.executeWithRetry(
                chain = chain,
                prepareRetry = { withRetryParams(it) },
                isInScope = { isRetryableUrl(originalRequest) },
                isConnected = ::isConnected,
                onAttempt = { attempt ->
                    attempts = attempt
                    retryReason = logRetryAttempt(requestId, matchedPath, attempt, retryReason)
                },
                onRetryScheduled = { attempt, delayMs, reason ->
                    retryReason = logRetryScheduled(requestId, matchedPath, attempt, delayMs, reason)
                }
            )
            // Example: a 200 on attempt 2 gives http_recovered, a 200 on attempt 1 gives
            // http_success, and a 503 gives http_503.
            finishReason = if (response.isSuccessful) {
                if (attempts > 1) "http_recovered" else "http_success"
            } else {
                "http_${response.code}"
            }
            response
        } catch (error: IOException) {
            // Counted as cancelled when the cause is a CancellationException, or when the call was
            // cancelled and the error is not a timeout; otherwise the result reads like
            // failed:UnknownHostException.
            finishReason = if (error.cause is CancellationException ||
                (chain.call().isCanceled() && error !is SocketTimeoutException)
            ) {
                "cancelled"
            } else {
                "failed:${error.javaClass.simpleName}"
            }
            // Rethrown so the caller sees the original failure; finally still logs the summary.
            throw error
        } finally {
            // 仅在发生过重试调度时记录结束日志
            logNetwork(enabled = retryReason != null) {
                buildFinishedMessage(
                    requestId = requestId,
                    path = matchedPath,
                    attempts = attempts,
                    reason = retryReason,
                    result = finishReason,
                    startedAtMs = startedAtMs
                )
            }
        }
    }

    /**
     * Checks the original request, not the URL rewritten with refreshed retry parameters.
     */
    private fun isRetryableUrl(request: Request): Boolean {
        return ReadRetryParams.supportsReadRetry(request.url)
    }

    /**
     * Any exception from the connectivity check counts as not connected.
     */
    private fun isConnected(): Boolean {
        return runCatching { ConnectivityUtils.isConnected(AppContextHolder.get()) }.getOrDefault(false)
    }

    private fun logRetryAttempt(
        requestId: Long,
        path: String,
        attempt: Int,
        retryReason: String?
    ): String? {
        // Attempt 1 is the first send, so only later attempts are logged as started.
        if (attempt > 1) {
            logNetwork(enabled = true) {
                buildStartedMessage(
                    requestId = requestId,
                    path = path,
                    attempt = attempt,
                    retryReason = retryReason
                )
            }
        }
        // Returns the reason unchanged, so the caller's stored value survives.
        return retryReason
    }

    private fun logRetryScheduled(
        requestId: Long,
        path: String,
        attempt: Int,
        delayMs: Long,
        reason: String
    ): String {
        logNetwork(enabled = true) {
            buildScheduledMessage(
                requestId = requestId,
                path = path,
                attempt = attempt,
                reason = reason,
                delayMs = delayMs
            )
        }
        return reason
    }

    private fun buildStartedMessage(
        requestId: Long,
        path: String,
        attempt: Int,
        retryReason: String?
    ): String {
        // Attempt 2 is retry 1.
        val retryNumber = attempt - 1
        return buildString {
            append("started")
            append(" id=")
            append(requestId)
            append(" path=")
            append(path)
            append(" retry=")
            append(retryNumber)
            append(" attempt=")
            append(attempt)
            append(" reason=")
            append(retryReason)
        }
    }

    private fun buildScheduledMessage(
        requestId: Long,
        path: String,
        attempt: Int,
        reason: String,
        delayMs: Long
    ): String {
        return buildString {
            append("scheduled")
            append(" id=")
            append(requestId)
            append(" path=")
            append(path)
            append(" retry=")
            // Here retry is the attempt number exactly as passed in, with no subtraction.
            append(attempt)
            append(" reason=")
            append(reason)
            append(" delay_ms=")
            append(delayMs)
        }
    }

    private fun buildFinishedMessage(
        requestId: Long,
        path: String,
        attempts: Int,
        reason: String?,
        result: Any?,
        startedAtMs: Long
    ): String {
        // Measured from the elapsedRealtime taken before the first attempt, so it spans every
        // attempt and every delay.
        val durationMs = SystemClock.elapsedRealtime() - startedAtMs
        return buildString {
            append("finished")
            append(" id=")
            append(requestId)
            append(" path=")
            append(path)
            append(" attempts=")
            append(attempts)
            append(" reason=")
            append(reason ?: "none")
            append(" result=")
            append(result)
            append(" duration_ms=")
            append(durationMs)
        }
    }

    fun matchRetryPath(
        request: Request,
        primary: HttpUrl?,
        backup: HttpUrl?
    ): String? {
        // Only bodiless GETs without the bypass tag can match; anything else yields null.
        if (request.method != "GET" || request.body != null || request.tag(BypassResponseBodyInterceptorTag::class.java) != null) {
            return null
        }
        // Without a parsable primary URL nothing matches, even if a backup URL exists.
        val hostUrl = primary ?: return null
        val requestUrl = request.url
        // Origin means scheme, host and port only; the path and query are ignored here.
        val isDebugHost = requestUrl.sameOrigin(hostUrl) ||
            backup?.let { requestUrl.sameOrigin(it) } == true
        if (!isDebugHost) {
            return null
        }
        // Each allowed path is resolved against the primary URL, so a primary path of /api/ and an
        // allowed path of list resolve to /api/list. A result on another origin is skipped, and
        // the request's encoded path must equal the result exactly. The first allowed path string
        // that matches is returned.
        return TopicPaths.getAllowedPaths().firstOrNull { path ->
            val allowedUrl = hostUrl.resolve(path) ?: return@firstOrNull false
            allowedUrl.sameOrigin(hostUrl) && allowedUrl.encodedPath == requestUrl.encodedPath
        }
    }

    /**
     * Passed as prepareRetry; it rebuilds the request with its read-retry URL parameters
     * refreshed.
     */
    @JvmStatic
    fun withRetryParams(request: Request): Request =
        request.newBuilder().url(ReadRetryParams.refreshReadRetryParams(request.url)).build()

    /**
     * The message lambda runs only when enabled is true, and any exception from building or
     * tracking the message is swallowed by runCatching.
     */
    fun logNetwork(enabled: Boolean, message: () -> String) {
        if (!enabled) {
            return
        }
        runCatching {
            val content = message()
            // Sent as a JSON string with tag and message keys under the NETWORK analytics event.
            val json = JSONObject().put("tag", BUSINESS_TAG).put("message", content)
            AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.NETWORK, json.toString())
        }
    }

    /**
     * Exact comparison of scheme, host and port; for example, a different port on the same host
     * does not count as the same origin.
     */
    fun HttpUrl.sameOrigin(other: HttpUrl): Boolean {
        return scheme == other.scheme && host == other.host && port == other.port
    }
}
