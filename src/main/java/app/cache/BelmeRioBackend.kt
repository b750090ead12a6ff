/*
 * Adapts the libpag disk cache to the CacheBackend contract. Its size is the sum of a files
 * directory and a cache.cfg file under cacheRoot, and its budget is the policy's templateBytes.
 * Trimming first pushes that budget into the native cache, then clears everything only when
 * allowClear is set.
 */
package app.cache

import java.io.File
import java.io.IOException
import org.libpag.PAGDiskCache

class BelmeRioBackend(
    private val cacheRoot: File,
) : CacheBackend {
    override fun id(): String = "media.pag"

    override fun cacheFiles(): List<File> = listOf(File(cacheRoot, "files"), File(cacheRoot, "cache.cfg"))

    override fun capabilities(): Set<CacheFeature> =
        setOf(CacheFeature.TRIM, CacheFeature.DYNAMIC_BUDGET, CacheFeature.CLEAR_IN_SAFE_WINDOW)
    override fun budgetFor(policy: CachePolicy): Long = policy.templateBytes

    @Throws(IOException::class)
    override fun currentSize(): Long = cacheFiles().sumOf(CacheFiles::measureSize)

    @Throws(IOException::class)
    override fun trim(
        targetBytes: Long,
        policy: CachePolicy,
        allowClear: Boolean,
    ): BackendStatus = try {
        // Applied on every trim, so the native cache follows a changed policy even when nothing
        // needs removing.
        PAGDiskCache.SetMaxDiskSize(policy.templateBytes)
        if (currentSize() <= targetBytes) {
            BackendStatus.COMPLETE
        } else {
            if (allowClear) {
                PAGDiskCache.RemoveAll()
            }
            if (currentSize() <= targetBytes) BackendStatus.COMPLETE else BackendStatus.DEFERRED
        }
    } catch (error: LinkageError) {
        // The native PAG library is not available on this device.
        BackendStatus.UNSUPPORTED
    }
}
