/*
 * Keeps one list response per room id, stamped with the time it was stored, and hands it out at
 * most once; every method locks on the object, so puts, takes and evictions from different threads
 * never interleave.
 */
package announcement.history

import announcement.response.AnnouncementListResponse

/**
 * 按房间 id 暂存公告列表响应的一次性缓存：条目有效期 30 秒，take() 取出时即移除。
 */
object AnnouncementCache {
    private const val TTL_MS = 30_000L

    private data class CacheEntry(val payload: AnnouncementListResponse, val timestamp: Long) {
        override fun toString(): String = "Entry(response=$payload, createdAt=$timestamp)"
    }

    private val cache = mutableMapOf<Long, CacheEntry>()

    @Synchronized
    fun put(roomId: Long, payload: AnnouncementListResponse) {
        cache[roomId] = CacheEntry(payload, System.currentTimeMillis())
    }

    @Synchronized
    fun take(roomId: Long): AnnouncementListResponse? {
        val entry = cache.remove(roomId) ?: return null
        // The entry is already removed before the age check, so an expired entry is discarded
        // rather than kept. For example, stored at t=0, a take at t=30000 still returns it (the
        // bound is inclusive), but a take at t=30001 returns null.
        return if (System.currentTimeMillis() - entry.timestamp <= TTL_MS) entry.payload else null
    }

    @Synchronized
    fun evict(roomId: Long) {
        cache.remove(roomId)
    }
}
