/*
 * Update decision state for an offline package: local and remote versions, index presence,
 * download history and size estimates.
 */
package app.h5.offline

data class OfflineUpdateDecisionSnapshot(
    val versionMatched: Boolean,
    val localIndexExists: Boolean,
    val localVersion: String?,
    val remoteVersion: String?,
    val hasCompletedDownloadBefore: Boolean,
    val estimatedUpdateBytes: Long,
    val hasUnknownSizeTask: Boolean,
    val resumeDownloadedBytes: Long,
    val resumeTotalBytes: Long
)
