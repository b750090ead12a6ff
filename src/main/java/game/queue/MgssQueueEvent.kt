package game.queue

/**
 * Debug event for an MGSS queue entry.
 */
data class DebugMgssQueueEvent(
    val roomId: Long,
    val queueKey: String,
    val queueValue: String,
    val gameUrl: String,
)
