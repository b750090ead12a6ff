/*
 * Deletes the leftover guance cache database and its journal files from the app's databases
 * directory, at most once per instance, on a background worker. start claims the instance with a
 * token and queues runCleanupOnce. That task swaps the token for the lock object, runs
 * cleanupDatabaseFiles and logs a single summary event. cleanupDatabaseFiles checks the paths and
 * directories, deletes each file twice-checked through safeAttributes, then checks again for files
 * that remain.
 */
package app.cache2

import android.content.Context
import app.diagnose3.AnalyticsTracker
import java.io.IOException
import java.nio.file.AccessDeniedException
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import java.util.concurrent.atomic.AtomicReference

/**
 * Each dependency is a function parameter whose default calls a companion helper, so scheduling,
 * attribute reads, deletion and logging can be swapped when constructing it.
 */
class RetiredSdkDataCleanup internal constructor(
    private val submit: (Runnable) -> Boolean = { task -> scheduleOnWorker(task) },
    private val attributes: (Path) -> BasicFileAttributes = { path -> populatedCacheDebugKey(path) },
    private val delete: (Path) -> Unit = { path -> Files.delete(path) },
    private val log: (String) -> Unit = { message -> trackStartupEvent(message) }
) {
    // Null while idle, a fresh token while a task is queued, and the lock object once the task has
    // started.
    private val runningToken = AtomicReference<Any?>(null)

    // Stored in runningToken once the cleanup has begun; it is never reset afterwards.
    private val lock = Any()

    fun start(context: Context) {
        val token = Any()
        // A second call while a task is queued, or after one has started, returns here.
        if (runningToken.compareAndSet(null, token).not()) return
        runCatching {
            val safeContext = context.applicationContext
            val accepted = submit(Runnable {
                runCleanupOnce(this, token, safeContext)
            })
            // A rejected submission clears the token only if it is still this call's, so a later
            // start can try again.
            if (accepted.not()) runningToken.compareAndSet(token, null)
        }.onFailure {
            runningToken.compareAndSet(token, null)
        }
    }

    // Example: a relative dataRoot becomes absolute, so dataRoot == root fails and the result is
    // Result(0, ["unsafe_path"]).
    internal fun cleanupDatabaseFiles(dataRoot: Path, database: Path): Result {
        val before = mutableListOf<String>()
        val root = dataRoot.toAbsolutePath().normalize()
        val normalized = database.toAbsolutePath().normalize()
        val safePaths = dataRoot == root && database == normalized && normalized == root.resolve("databases").resolve(DATABASE_NAME)
        if (safePaths.not()) return Result(0, listOf("unsafe_path"))
        val canonicalRoot = runCatching {
            val safeRoot = attributes(root)
            // This return leaves cleanupDatabaseFiles itself, because runCatching is inline.
            if (safeRoot.isDirectory.not() || safeRoot.isSymbolicLink) return Result(0, listOf("unsafe_root"))
            root.toRealPath()
        }.getOrElse { return Result(0, listOf(classify(it))) }
        // The empty suffix resolves to the database file itself; the other three are its sidecars
        // in the same directory.
        val files = SIDECAR_SUFFIXES.map { suffix -> normalized.resolveSibling(DATABASE_NAME + suffix) }
        var deleted = 0
        files.forEach { file ->
            runCatching {
                val attributes = safeAttributes(file, canonicalRoot)
                if (attributes != null) {
                    if (attributes.isRegularFile.not() || attributes.isSymbolicLink) {
                        before.add("unsafe_file")
                    } else {
                        // Checked again right before deleting
                        val current = safeAttributes(file, canonicalRoot)
                        // The file disappeared between the two checks, so it is skipped without
                        // recording a failure.
                        if (current == null) return@runCatching
                        if (current.isRegularFile.not() || current.isSymbolicLink) {
                            before.add("unsafe_file")
                        } else {
                            try {
                                delete(file)
                                deleted++
                            } catch (error: NoSuchFileException) {
                                // A file removed by someone else before delete is not counted and
                                // not treated as a failure.
                                return@runCatching
                            }
                        }
                    }
                }
            }.onFailure { before.add(classify(it)) }
        }
        files.forEach { file ->
            runCatching {
                // A file rejected as unsafe in the first pass is still present, so it adds a
                // second entry here.
                if (safeAttributes(file, canonicalRoot) != null) before.add("still_present")
            }.onFailure { before.add(classify(it)) }
        }
        // Example: main file and -wal deleted, -shm absent, -journal a symlink gives Result(2,
        // ["unsafe_file", "still_present"]).
        return Result(deleted, before)
    }

    // Returns null when the file is missing; throws SecurityException when the data root
    // or its databases directory is not the expected real directory.
    private fun safeAttributes(file: Path, canonicalRoot: Path): BasicFileAttributes? = runCatching {
        // The databases directory and the data root are re-read on every call and compared with
        // the real root captured earlier. A swap of either directory for a link or a different
        // directory therefore throws.
        val directory = file.parent
        val rootAttributes = attributes(directory.parent)
        if (rootAttributes.isDirectory.not() || rootAttributes.isSymbolicLink || directory.parent.toRealPath() != canonicalRoot) {
            throw SecurityException()
        }
        val directoryAttributes = attributes(directory)
        if (directoryAttributes.isDirectory.not() || directoryAttributes.isSymbolicLink || directory.toRealPath() != canonicalRoot.resolve("databases")) {
            throw SecurityException()
        }
        attributes(file)
    }.getOrElse { error ->
        if (error is NoSuchFileException) null else throw error
    }

    // failures may hold duplicate entries; the log line removes them.
    internal data class Result(val deleted: Int, val failures: List<String>)

    companion object {
        /**
         * Shared instance, so cleanup calls run the work at most once per loaded class.
         */
        private val DEFAULT = RetiredSdkDataCleanup()

        @JvmStatic
        fun cleanup(context: Context) {
            DEFAULT.start(context)
        }

        private fun runCleanupOnce(owner: RetiredSdkDataCleanup, token: Any, context: Context) {
            // A stale task whose token was cleared or replaced after a rejected submission exits
            // here.
            if (owner.runningToken.compareAndSet(token, owner.lock).not()) return
            val startedAt = System.nanoTime()
            val result = runCatching {
                owner.cleanupDatabaseFiles(context.dataDir.toPath(), context.getDatabasePath(DATABASE_NAME).toPath())
            }.getOrElse { error ->
                Result(0, listOf(classify(error)))
            }
            runCatching {
                // Any failure wins: Result(0, ["root_missing"]) logs partial_failure, and
                // Result(0, []) logs not_found.
                val outcome = if (result.failures.isNotEmpty()) "partial_failure" else if (result.deleted > 0) "deleted" else "not_found"
                // Elapsed time is nanoseconds divided by 1,000,000. For example, 3,500,000 ns logs
                // elapsed_ms=3.
                owner.log("retired_sdk=guance_cache result=$outcome errors=${result.failures.distinct().joinToString(",")} elapsed_ms=${(System.nanoTime() - startedAt) / 1_000_000}")
            }
        }

        /**
         * NOFOLLOW_LINKS reports a link as a link rather than as its target, which the
         * isSymbolicLink checks depend on.
         */
        private fun populatedCacheDebugKey(path: Path): BasicFileAttributes = Files.readAttributes(path, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)

        private fun trackStartupEvent(message: String) {
            AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.EVENT, message)
        }

        /**
         * Uses its own io worker for each task and disposes it once the task ends. An
         * already-disposed schedule result counts as rejected. Exceptions are rethrown after
         * disposal so start can clear its token.
         */
        private fun scheduleOnWorker(task: Runnable): Boolean {
            val worker = io.reactivex.schedulers.Schedulers.io().createWorker()
            return runCatching {
                val disposable = worker.schedule {
                    try {
                        task.run()
                    } finally {
                        worker.dispose()
                    }
                }
                if (disposable.isDisposed) {
                    worker.dispose()
                    false
                } else {
                    true
                }
            }.onFailure {
                worker.dispose()
            }.getOrThrow()
        }

        private fun classify(error: Throwable): String = when (error) {
            is AccessDeniedException -> "access_denied"
            is SecurityException -> "unsafe_or_denied"
            is NoSuchFileException -> "root_missing"
            is IOException -> "io_failure"
            else -> "unexpected_failure"
        }

        private const val DATABASE_NAME = "gc_cache_database.db"
        private val SIDECAR_SUFFIXES = listOf("", "-wal", "-shm", "-journal")
    }
}
