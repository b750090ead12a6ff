/*
 * Runs a request through an OkHttp interceptor chain and, when the first attempt fails with a
 * retryable status or a socket-level IOException, retries it once after a short pause. A shared
 * AtomicInteger decides how the request ends: the scheduled timer and enforceRetryBudget each try
 * to move it from IDLE to BUDGET_EXCEEDED, which cancels the call, while a normal finish moves it
 * to DONE. enforceRetryBudget runs before and after each attempt and throughout the pause, so
 * budget expiry, outside cancellation or loss of scope each end the loop with an exception. The
 * clock, delay source, pause function and scheduler are injected, so tests can control timing.
 */
package net.torbeto

import app.chat.extra.RetryConfig
import io.reactivex.Scheduler
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * Executes a request with at most one retry for transient failures, all attempts sharing a 30-second budget.
 */
internal class NetworkReadRetry(
    private val timerScheduler: Scheduler = Schedulers.computation(),
    private val clockMillis: () -> Long = { nowMillis() },
    private val delayMillis: () -> Long = { jitterMillis() },
    private val pauseMillis: (delayMs: Long) -> Unit = { sleepMillis(it) },
) {

    // Values for budgetState, which starts at IDLE; only one compareAndSet can move it away from
    // IDLE, so the outcome is settled by whichever side claims it first.
    companion object {
        private const val retryAfterHeader = "Retry-After"
        /**
         * The retry pause sleeps in slices of at most this length, so changes in scope,
         * connectivity or retry-enabled state are seen within about 50 ms.
         */
        private const val pauseStepMillis = 50L
        private const val IDLE = 0
        private const val DONE = 1
        private const val BUDGET_EXCEEDED = 2

        private fun sleepMillis(delayMs: Long) = Thread.sleep(delayMs)
        /**
         * Uses nanoTime rather than wall-clock time, so changes to the system clock do not shift
         * elapsed-time checks.
         */
        private fun nowMillis(): Long = TimeUnit.NANOSECONDS.toMillis(System.nanoTime())
        /**
         * The upper bound of nextLong is exclusive, so this yields 300..700 ms inclusive.
         */
        private fun jitterMillis(): Long = ThreadLocalRandom.current().nextLong(300L, 701L)
    }

    // Returns the first response that is not retried, or throws the last IOException. attempt is
    // 0-based, so onAttempt receives 1 and then possibly 2.
    @Throws(IOException::class)
    fun executeWithRetry(
        chain: Interceptor.Chain,
        prepareRetry: (Request) -> Request,
        isInScope: () -> Boolean,
        isConnected: () -> Boolean,
        onAttempt: (Int) -> Unit = {},
        onRetryScheduled: (Int, Long, String) -> Unit = { _, _, _ -> Unit },
        isRetryEnabled: () -> Boolean = { true }
    ): Response {
        // A failing isRetryEnabled callback counts as "retry disabled".
        fun retryEnabled(): Boolean = runCatching { isRetryEnabled() }.getOrDefault(false)

        val originalRequest = chain.request()
        val requestCall = chain.call()
        val startedAtMillis = clockMillis()
        val budgetState = AtomicInteger(IDLE)
        // Cancels the call once the overall 30-second budget has elapsed.
        val budgetDisposable = timerScheduler.scheduleDirect(
            {
                // The timer cancels the call only if the request has not already been marked DONE,
                // so a finished request is never cancelled late.
                if (budgetState.compareAndSet(IDLE, BUDGET_EXCEEDED)) {
                    requestCall.cancel()
                }
            },
            30_000L,
            TimeUnit.MILLISECONDS
        )

        var response: Response? = null

        try {
        var attempt = 0
        var request = originalRequest

            while (true) {
                enforceRetryBudget(
                    startedAtMillis = startedAtMillis,
                    budgetState = budgetState,
                    requestCall = requestCall,
                    isInScope = isInScope
                )
                // Failures in the callback are swallowed, so an observer cannot break the request.
                runCatching { onAttempt(attempt + 1) }

                var responseFailure: IOException? = null
                response = try {
                    chain.proceed(request)
                } catch (ioError: IOException) {
                    responseFailure = ioError
                    null
                }
                // Checked again after proceed, so an attempt that failed because the timer
                // cancelled the call surfaces as the budget SocketTimeoutException, not as the raw
                // cancellation error.
                enforceRetryBudget(
                    startedAtMillis = startedAtMillis,
                    budgetState = budgetState,
                    requestCall = requestCall,
                    isInScope = isInScope
                )

                // A null response is retryable only for the listed socket exceptions. A response
                // is retryable only for a RETRYABLE_CODES status without a Retry-After header, so
                // a response that carries Retry-After is returned unchanged.
                val retryableFailure = if (response == null) {
                    isRetryableIOException(responseFailure)
                } else {
                    response.code in RetryConfig.RETRYABLE_CODES &&
                        response.header(retryAfterHeader) == null
                }

                // Retry delay is clamped to 300..700 ms.
                val delayMs = delayMillis().coerceIn(300L, 700L)
                // Example: at 29,600 ms elapsed, 400 ms remain; with a 500 ms delay the check
                // remainingBudgetMs > delayMs fails and no retry is made.
                val elapsedMs = clockMillis() - startedAtMillis
                val remainingBudgetMs = 30_000L - elapsedMs

                // attempt < 1 allows a single retry. The callbacks are evaluated last and only
                // when the earlier checks pass.
                var shouldRetryRequest = retryableFailure &&
                        attempt < 1 &&
                        remainingBudgetMs > delayMs &&
                        retryEnabled() &&
                        isConnected()

                if (shouldRetryRequest) {
                    runCatching {
                        val retryResponse = response
                        if (retryResponse != null) {
                            // The reason is "http_" plus the status code, or "io_" plus the
                            // exception's simple class name.
                            onRetryScheduled(
                                attempt + 1,
                                delayMs,
                                "http_${retryResponse.code}"
                            )
                        } else {
                            onRetryScheduled(
                                attempt + 1,
                                delayMs,
                                "io_${responseFailure?.javaClass?.simpleName ?: "unknown"}"
                            )
                        }
                    }

                    val pauseStartedAtMillis = clockMillis()

                    // Polls until the delay has fully elapsed or retrying is no longer allowed.
                    // Each exit rechecks the budget and the conditions once more before deciding.
                    while (true) {
                        if (clockMillis() - pauseStartedAtMillis >= delayMs) {
                            enforceRetryBudget(
                                startedAtMillis = startedAtMillis,
                                budgetState = budgetState,
                                requestCall = requestCall,
                                isInScope = isInScope
                            )
                            shouldRetryRequest = shouldRetryRequest && retryEnabled() && isConnected()
                            break
                        }

                        enforceRetryBudget(
                            startedAtMillis = startedAtMillis,
                            budgetState = budgetState,
                            requestCall = requestCall,
                            isInScope = isInScope
                        )
                        if (!retryEnabled() || !isConnected()) {
                            shouldRetryRequest = false
                            enforceRetryBudget(
                                startedAtMillis = startedAtMillis,
                                budgetState = budgetState,
                                requestCall = requestCall,
                                isInScope = isInScope
                            )
                            shouldRetryRequest = shouldRetryRequest && retryEnabled() && isConnected()
                            break
                        }

                        val remainingDelayMs = delayMs - (clockMillis() - pauseStartedAtMillis)
                        if (remainingDelayMs <= 0) {
                            continue
                        }

                        try {
                            // Example: a 430 ms delay gives eight 50 ms sleeps and then one 30 ms
                            // sleep.
                            pauseMillis(min(pauseStepMillis, remainingDelayMs))
                        } catch (interrupt: InterruptedException) {
                            // Restores the interrupt flag, cancels the call and rethrows as an
                            // InterruptedIOException carrying the cause, which fits the method's
                            // IOException contract.
                            Thread.currentThread().interrupt()
                            requestCall.cancel()
                            throw InterruptedIOException("Retry wait interrupted").apply {
                                initCause(interrupt)
                            }
                        }
                    }
                }

                if (!shouldRetryRequest) {
                    // Marking DONE stops the timer from cancelling the call. If the compareAndSet
                    // fails, the budget was already claimed, and enforceRetryBudget throws the
                    // budget timeout instead of returning a result.
                    if (!budgetState.compareAndSet(IDLE, DONE)) {
                        enforceRetryBudget(
                            startedAtMillis = startedAtMillis,
                            budgetState = budgetState,
                            requestCall = requestCall,
                            isInScope = isInScope
                        )
                    }
                    // A null response means the catch stored the failure, so checkNotNull holds
                    // here.
                    val finalResponse = response ?: throw checkNotNull(responseFailure)
                    // The caller owns the returned response, so the finally block must not close it.
                    response = null
                    return finalResponse
                }

                // Closes the discarded response before the next attempt so its connection is
                // released.
                response?.close()
                response = null
                // prepareRetry always receives the original request, so changes from earlier
                // attempts do not pile up.
                request = prepareRetry(originalRequest)
                attempt++
            }
        } finally {
            // Runs on every exit, exceptions included: it claims DONE if the state is still IDLE,
            // stops the timer and closes any response the caller did not receive.
            budgetState.compareAndSet(IDLE, DONE)
            budgetDisposable.dispose()
            response?.close()
        }
    }

    // Only these socket-level types count as retryable; null and every other IOException return
    // false.
    fun isRetryableIOException(exception: IOException?): Boolean = when (exception) {
        is SocketTimeoutException,
        is ConnectException,
        is UnknownHostException,
        is SocketException -> true
        else -> false
    }

    // The checks run in a fixed order. Budget expiry is handled before isCanceled, so a call
    // cancelled by the budget reports as a timeout rather than a plain cancellation.
    private fun enforceRetryBudget(
        startedAtMillis: Long,
        budgetState: AtomicInteger,
        requestCall: Call,
        isInScope: () -> Boolean
    ) {
        val elapsedMs = clockMillis() - startedAtMillis
        if (elapsedMs >= 30_000L &&
            budgetState.compareAndSet(IDLE, BUDGET_EXCEEDED)
        ) {
            requestCall.cancel()
        }
        // Also true when the timer claimed the state first, even if the elapsed time read here is
        // still below 30 s.
        if (budgetState.get() == BUDGET_EXCEEDED) {
            throw SocketTimeoutException("Read retry budget exceeded")
        }
        if (requestCall.isCanceled()) {
            throw InterruptedIOException("Canceled")
        }
        // Losing scope cancels the call so the in-flight exchange stops, then throws with a
        // CancellationException cause.
        if (!isInScope()) {
            requestCall.cancel()
            throw InterruptedIOException("Request session changed").apply {
                initCause(CancellationException("Request session changed"))
            }
        }
    }
}
