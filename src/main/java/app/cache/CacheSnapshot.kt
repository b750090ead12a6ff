/*
 * Fixed report of a cache's used and limit bytes, its evicting and deferred flags, and each
 * entry's size, timestamp and trim outcome.
 */
package app.cache

import java.util.Collections

class CacheSnapshot(
    @JvmField val usedBytes: Long,
    @JvmField val limitBytes: Long,
    @JvmField val evicting: Boolean,
    @JvmField val deferred: Boolean,
    entries: List<CacheEntry>,
) {
    /**
     * Copied and then wrapped, so later changes to the caller's list do not show here.
     */
    @JvmField
    val entries: List<CacheEntry> = Collections.unmodifiableList(ArrayList(entries))

    class CacheEntry(
        @JvmField val id: String,
        @JvmField val sizeBytes: Long,
        @JvmField val lastModified: Long,
        @JvmField val outcome: BackendStatus,
    )
}
