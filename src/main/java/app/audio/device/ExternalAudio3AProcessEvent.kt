/*
 * One timestamped stage, status and detail record, stored in ProcessTracker's bounded event log.
 */
package app.audio.device

internal data class ExternalAudio3AProcessEvent(
    val timestampMillis: Long,
    val stage: String,
    val status: String,
    val detail: String,
)
