/*
 * Manages a directory of temporary files written through single-use handles and tracks usedBytes
 * against the registry's current temporaryBytes. createHandle checks that budget, and the count of
 * open files against segments, then creates a file and registers it in openFiles. The handle's
 * write streams input while reserving each chunk against the budget, and close unregisters the
 * file and deletes it. These steps and trim all lock the store instance, so usedBytes and
 * openFiles change only under that lock. Trim removes the oldest files that no open handle holds.
 */
package app.cache

import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

class TemporaryFileStore(
    private val root: File,
    private val policies: CachePolicyRegistry,
) : CacheBackend {
    override fun id(): String = "media.temporary"

    override fun cacheFiles(): List<File> = listOf(root)

    override fun capabilities(): Set<CacheFeature> =
        setOf(CacheFeature.TRIM, CacheFeature.DYNAMIC_BUDGET)
    override fun budgetFor(policy: CachePolicy): Long = policy.steadyBytes

    /**
     * Files handed out by createHandle and not yet closed; trim skips them.
     */
    private val openFiles = mutableSetOf<File>()
    /**
     * Running byte count, re-measured from disk in trim, createHandle and close, and adjusted per
     * chunk during write.
     */
    private var usedBytes = 0L

    @Synchronized
    override fun currentSize(): Long = CacheFiles.measureSize(root)

    @Synchronized
    override fun trim(
        targetBytes: Long,
        policy: CachePolicy,
        allowClear: Boolean,
    ): BackendStatus {
        CacheFiles.requireNotLinked(root)
        if (!root.exists()) {
            usedBytes = 0L
            return BackendStatus.COMPLETE
        }
        val files = root.listFiles() ?: throw IOException("Temporary cache unavailable")
        var size = CacheFiles.measureSize(root)
        val snapshotTime = System.currentTimeMillis()
        var attempts = 0
        var anyFailed = false
        for (file in files.sortedBy(File::lastModified)) {
            // Stops after maxEntries deletion attempts; failed attempts count, skipped files do
            // not.
            if (attempts >= policy.maxEntries) break
            // Files still owned by an open handle are never removed.
            if (file in openFiles) continue
            val expired = snapshotTime >= file.lastModified() &&
                snapshotTime - file.lastModified() >= policy.maxAgeMs
            // Removes files while the directory is over target, and removes expired files even
            // once it is under target. With a target of 500 and a size of 400, only expired files
            // go.
            if (size > targetBytes || expired) {
                attempts++
                try {
                    if (!CacheFiles.deleteInside(root, file)) {
                        anyFailed = true
                    }
                } catch (e: IOException) {
                    anyFailed = true
                }
                size = CacheFiles.measureSize(root)
            }
        }
        // Records the last measured size, which is the real directory size after deletions.
        usedBytes = size
        return when {
            anyFailed -> BackendStatus.FAILED
            size > targetBytes -> BackendStatus.DEFERRED
            else -> BackendStatus.COMPLETE
        }
    }

    @Synchronized
    @Throws(IOException::class)
    fun createHandle(): TemporaryHandle {
        CacheFiles.requireNotLinked(root)
        if (!root.isDirectory && !root.mkdirs()) throw IOException("Temporary cache unavailable")
        usedBytes = CacheFiles.measureSize(root)
        val current = policies.snapshot().policy
        if (usedBytes >= current.temporaryBytes) {
            throw IOException("Temporary cache write budget exceeded")
        }
        // segments bounds how many handles may be open at once.
        if (openFiles.size >= current.segments) {
            throw IOException("Too many temporary tasks")
        }
        val file = File.createTempFile("pag_", ".pag", root)
        openFiles.add(file)
        return TemporaryHandle(file)
    }

    inner class TemporaryHandle(ownedFile: File) : Closeable {
        private var closed = false
        private var writing = false
        val file: File = ownedFile

        @Synchronized
        @Throws(IOException::class)
        fun write(input: InputStream) {
            if (closed || writing) throw IOException("Temporary handle is single use")
            writing = true
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    if (read == 0) continue
                    // Locks the store for each chunk, so other handles and trim see a consistent
                    // usedBytes.
                    synchronized(this@TemporaryFileStore) {
                        val limit = policies.snapshot().policy.temporaryBytes
                        val delta = read.toLong()
                        // Compares by subtracting from the limit rather than adding: with a limit
                        // of 1000, usedBytes of 900 and a 150-byte chunk, 900 > 850, so the write
                        // is refused.
                        if (usedBytes > limit - delta) {
                            throw IOException("Temporary cache write budget exceeded")
                        }
                        // Reserve the chunk first, then settle to the real growth of the file.
                        val before = file.length()
                        usedBytes += delta
                        try {
                            output.write(buffer, 0, read)
                        } finally {
                            // Swaps the reservation for the file's actual growth, even when the
                            // write throws, and clamps the result at zero.
                            usedBytes = max(0L, usedBytes - delta + file.length() - before)
                        }
                    }
                }
            }
        }

        @Synchronized
        @Throws(IOException::class)
        override fun close() {
            synchronized(this@TemporaryFileStore) {
                // A second close returns without deleting again.
                if (closed) return
                closed = true
                openFiles.remove(file)
                try {
                    if (!CacheFiles.deleteInside(root, file)) {
                        throw IOException("Temporary deletion deferred")
                    }
                } finally {
                    // Re-measured whether or not the deletion succeeded.
                    usedBytes = CacheFiles.measureSize(root)
                }
            }
        }
    }
}
