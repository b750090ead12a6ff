/*
 * Walks a cache directory tree to add up file sizes, and separately to delete a subtree, refusing
 * any path whose canonical form differs from its parent-canonical form. This check catches links
 * and non-normalized names. Both walks count the entries they visit and park briefly every 128th
 * visit. Measurement uses an explicit stack. Deletion recurses and checks every entry against the
 * root.
 */
package app.cache

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.locks.LockSupport

/**
 * Link-aware cache file traversal shared by size measurement and deletion.
 */
object CacheFiles {
    /**
     * Depth-first, because removeLast takes from the tail the deque was filled at, so deep trees
     * don't grow the call stack. A missing root yields 0. It throws IOException on a linked entry,
     * an unlistable directory, an existing entry that is neither file nor directory, or a total
     * past Long.MAX_VALUE.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun measureSize(root: File): Long {
        requireNotLinked(root)
        if (!root.exists()) return 0L
        var total = 0L
        val pending = ArrayDeque<File>().apply { addLast(root) }
        var visited = 0

        while (pending.isNotEmpty()) {
            val entry = pending.removeLast()
            visited++
            throttle(visited)
            requireNotLinked(entry)
            when {
                entry.isDirectory -> {
                    val children = entry.listFiles() ?: throw IOException("Cache directory unavailable")
                    for (child in children) pending.addLast(child)
                }
                entry.isFile -> {
                    val length = entry.length()
                    // Tests the remaining headroom before adding, so the sum never wraps negative:
                    // with total = MAX - 5 and length 10, 10 > 5 throws.
                    if (length > Long.MAX_VALUE - total) throw IOException("Cache size overflow")
                    total += length
                }
                // Entries that vanished between listing and visiting fall through every branch and
                // are skipped.
                entry.exists() -> throw IOException("Unsupported cache entry")
            }
        }
        return total
    }

    /**
     * The one-element array is a visit counter shared across the whole recursion, so throttling
     * counts every entry deleted in one call. It returns true once the candidate is gone,
     * including when it never existed.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteInside(root: File, candidate: File): Boolean = deleteEntry(root, candidate, IntArray(1))

    /**
     * Rebuilds the path from the canonical parent plus the raw name and compares it with the full
     * canonical path. Example: /c/a, where a links to /d, gives /c/a versus /d and throws.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun requireNotLinked(file: File) {
        val absolute = file.absoluteFile
        val parent = absolute.parentFile?.canonicalFile
        // A path with no parent is compared in its absolute form.
        val representation = if (parent == null) absolute else File(parent, file.name)
        if (representation != file.canonicalFile) throw IOException("Linked or non-normalized cache path")
    }

    private fun deleteEntry(root: File, candidate: File, visited: IntArray): Boolean {
        visited[0]++
        throttle(visited[0])
        requireNotLinked(root)
        requireNotLinked(candidate)
        val rootPath = root.canonicalPath
        val candidatePath = candidate.canonicalPath
        // The separator suffix keeps sibling prefixes out: root /c/app does not contain /c/apple.
        if (candidatePath != rootPath && !candidatePath.startsWith(rootPath + File.separator)) {
            throw IOException("Cache path escaped owner")
        }
        if (!candidate.exists()) return true

        if (candidate.isDirectory) {
            // An unlistable directory reports false here rather than throwing as in measureSize.
            val children = candidate.listFiles() ?: return false
            for (child in children) if (!deleteEntry(root, child, visited)) return false
        }
        // Also counts as success when delete fails but the entry is gone anyway.
        return candidate.delete() || !candidate.exists()
    }

    /** Pauses for 2 ms after every 128 visited entries. */
    private fun throttle(visited: Int) {
        if (visited % 128 == 0) {
            LockSupport.parkNanos(2_000_000L)
        }
    }
}
