/*
 * Holds retry and timeout constants; RETRYABLE_CODES is a read-only set of HTTP status codes 502,
 * 503 and 504.
 */
package app.chat.extra

import java.util.Collections

internal class RetryConfig {
    companion object {
        const val MAX_RETRIES = 1
        const val DEFAULT_TIMEOUT_MS = 30000L
        const val RETRY_DELAY_MS = 300L
        const val BACKOFF_DELAY_MS = 700L
        val RETRYABLE_CODES: Set<Int> = Collections.unmodifiableSet(setOf(502, 503, 504))
    }
}
