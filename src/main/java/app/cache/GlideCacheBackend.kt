/*
 * Wraps a Glide disk cache directory as a CacheBackend whose budget is the policy's maxBytes.
 * Until attach supplies the live DiskCache, trim falls back to the clearUninitialized callback;
 * after that, it clears through the instance. Trimming is all or nothing, and if the directory is
 * still too large after clearing, trim reports FAILED.
 */
package app.cache

import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File
import java.io.IOException

class GlideCacheBackend(
    private val directory: File,
    private val clearUninitialized: () -> Unit,
) : CacheBackend {
    override fun id(): String = "media.glide"

    override fun cacheFiles(): List<File> = listOf(directory)

    override fun capabilities(): Set<CacheFeature> =
        setOf(CacheFeature.TRIM, CacheFeature.STARTUP_BUDGET_ONLY)
    override fun budgetFor(policy: CachePolicy): Long = policy.maxBytes

    private var diskCache: DiskCache? = null

    @Throws(IOException::class)
    override fun currentSize(): Long = CacheFiles.measureSize(directory)

    @Throws(IOException::class)
    override fun trim(
        targetBytes: Long,
        policy: CachePolicy,
        allowClear: Boolean,
    ): BackendStatus {
        if (CacheFiles.measureSize(directory) <= targetBytes) return BackendStatus.COMPLETE
        // clear returns Unit, so the callback runs only while diskCache is still null.
        diskCache?.clear() ?: clearUninitialized()
        return if (CacheFiles.measureSize(directory) <= targetBytes) {
            BackendStatus.COMPLETE
        } else {
            BackendStatus.FAILED
        }
    }

    fun attach(instance: DiskCache) {
        diskCache = instance
    }
}
