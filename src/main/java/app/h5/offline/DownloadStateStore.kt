/*
 * Keeps the latest download snapshot for each game id in a map that is shared across threads and
 * capped in size. put replaces a game's snapshot, stamps it with the current time and then prunes
 * the map. get and remove read or drop a snapshot by id, and all three ignore blank ids. Pruning
 * runs only when the map exceeds its cap.
 */
package app.h5.offline

import java.util.concurrent.ConcurrentHashMap

internal object DownloadStateStore {
    private const val MAX_ENTRIES = 64
    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private const val EXPIRY_MS = 30 * 60 * 1000L
    private val states = ConcurrentHashMap<String, DownloadSnapshot>()

    data class DownloadSnapshot(
        val gameId: String,
        val bundleName: String,
        val fileName: String,
        val url: String,
        val downloadedBytes: Long,
        val totalBytes: Long,
        val status: String,
        val reason: String?,
        val httpCode: Int?,
        val updateTimeMs: Long,
    )

    fun put(
        gameId: String,
        bundleName: String,
        fileName: String,
        url: String,
        downloadedBytes: Long,
        totalBytes: Long,
        status: String,
        reason: String? = null,
        httpCode: Int? = null,
    ) {
        // A blank id is dropped silently, so that download leaves no snapshot.
        if (gameId.isBlank()) return
        // Overwrites any earlier snapshot for the same game, and the timestamp set here is what
        // prune later orders by.
        states[gameId] = DownloadSnapshot(
            gameId = gameId,
            bundleName = bundleName,
            fileName = fileName,
            url = url,
            downloadedBytes = downloadedBytes,
            totalBytes = totalBytes,
            status = status,
            reason = reason,
            httpCode = httpCode,
            updateTimeMs = System.currentTimeMillis(),
        )
        prune()
    }

    operator fun get(gameId: String): DownloadSnapshot? {
        if (gameId.isBlank()) return null
        return states[gameId]
    }

    fun remove(gameId: String) {
        if (gameId.isBlank()) return
        states.remove(gameId)
    }

    // 超出上限时先移除过期条目，仍超出则按更新时间淘汰最旧的
    private fun prune() {
        // Example: the 65th distinct id pushes the size over 64, so pruning starts.
        if (states.size <= MAX_ENTRIES) return
        val now = System.currentTimeMillis()
        // An entry exactly 30 minutes old already counts as expired, because the test is >=.
        states.entries.removeAll { now - it.value.updateTimeMs >= EXPIRY_MS }
        if (states.size <= MAX_ENTRIES) return
        // Example: 70 entries with none expired gives overflow = 6, so the six with the smallest
        // updateTimeMs are removed.
        val overflow = states.size - MAX_ENTRIES
        states.entries
            .sortedWith(compareBy { it.value.updateTimeMs })
            .take(overflow)
            .forEach { states.remove(it.key) }
    }
}
