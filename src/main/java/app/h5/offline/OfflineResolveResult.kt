/*
 * Resolve outcome: local proxy URL or remote fallback, with duration, hit type and reason.
 */
package app.h5.offline

data class OfflineResolveResult(
    val localUrl: String?,
    val success: Boolean,
    val fallbackRemote: Boolean,
    val durationMs: Long,
    val hitType: String,
    val reason: String?,
    val backgroundPrefetchConfigUrl: String? = null
)
