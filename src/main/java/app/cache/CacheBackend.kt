package app.cache

import java.io.File
import java.io.IOException

/**
 * One owner of cache files on disk (Glide, PAG, temporary files): its files, its budget under a
 * policy, its current size and how it trims down to a target.
 */
interface CacheBackend {

    fun id(): String

    fun cacheFiles(): List<File>

    fun capabilities(): Set<CacheFeature>

    fun budgetFor(policy: CachePolicy): Long

    @Throws(IOException::class)
    fun currentSize(): Long

    /**
     * Trims to at most targetBytes; allowClear lets the backend remove files that are still in use.
     */
    @Throws(IOException::class)
    fun trim(targetBytes: Long, policy: CachePolicy, allowClear: Boolean): BackendStatus
}

enum class CacheFeature {
    TRIM,
    DYNAMIC_BUDGET,
    STARTUP_BUDGET_ONLY,
    CLEAR_IN_SAFE_WINDOW,
}

enum class BackendStatus {
    COMPLETE,
    DEFERRED,
    FAILED,
    UNSUPPORTED,
}
