/*
 * Sizes and removes files under a fixed list of roots that belong to ownerId. With
 * useDirectoryListing, each root's children are the removal candidates and the budget is
 * poolBytes. Otherwise each root is itself a candidate once it is old enough, and the budget is
 * zero. Trim deletes only when allowClear is set, oldest first, and re-measures after each
 * attempt.
 */
package app.cache

import java.io.File
import java.io.IOException
import java.util.Collections

class LegacyCacheBackend(
    private val ownerId: String,
    roots: List<File>,
    private val useDirectoryListing: Boolean,
) : CacheBackend {
    private val ownedRoots: List<File> = Collections.unmodifiableList(ArrayList(roots))

    override fun cacheFiles(): List<File> = ownedRoots

    override fun capabilities(): Set<CacheFeature> =
        setOf(CacheFeature.CLEAR_IN_SAFE_WINDOW)
    override fun budgetFor(policy: CachePolicy): Long =
        if (useDirectoryListing) policy.poolBytes else 0L

    @Throws(IOException::class)
    override fun currentSize(): Long = ownedRoots.fold(0L) { totalSize, file ->
        val size = CacheFiles.measureSize(file)
        // Checked before adding so the sum cannot wrap: a total of Long.MAX_VALUE - 10 plus a
        // 20-byte root throws instead of going negative.
        if (size > Long.MAX_VALUE - totalSize) {
            throw IOException("Legacy size overflow")
        }
        totalSize + size
    }

    @Throws(IOException::class)
    override fun trim(
        targetBytes: Long,
        policy: CachePolicy,
        allowClear: Boolean,
    ): BackendStatus {
        var current = currentSize()
        if (current <= targetBytes) return BackendStatus.COMPLETE
        // Over budget but not allowed to clear, so it reports DEFERRED without touching any files.
        if (!allowClear) return BackendStatus.DEFERRED
        val entries = ownedRoots.flatMap { root ->
            if (useDirectoryListing) {
                if (!root.exists()) {
                    emptyList()
                } else {
                    (root.listFiles() ?: throw IOException("Legacy directory unavailable")).toList()
                }
            } else {
                listOf(root)
            }
        }
        val now = System.currentTimeMillis()
        var attempts = 0
        var anyFailed = false
        for (entry in entries.sortedBy(File::lastModified)) {
            if (current <= targetBytes || attempts >= policy.maxEntries) break
            // Listed children are always eligible; a whole root must be at least maxAgeMs old and
            // must not be dated in the future.
            val eligible = useDirectoryListing ||
                (
                    entry.lastModified() <= now &&
                        now - entry.lastModified() >= policy.maxAgeMs
                    )
            if (!eligible) continue
            attempts++
            try {
                val parent = if (useDirectoryListing) entry.parentFile else entry
                // A root entry serves as its own parent.
                if (!CacheFiles.deleteInside(parent!!, entry)) {
                    anyFailed = true
                }
            } catch (e: IOException) {
                anyFailed = true
            }
            current = currentSize()
        }
        return when {
            // Any failed deletion outranks size, so FAILED is returned even if the target was
            // reached.
            anyFailed -> BackendStatus.FAILED
            current <= targetBytes -> BackendStatus.COMPLETE
            else -> BackendStatus.DEFERRED
        }
    }

    override fun id(): String = ownerId
}
