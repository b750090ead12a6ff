/*
 * Holds decoded PAGFile objects in memory under string keys, bounded by an estimated byte total
 * and an entry count. putInternal estimates the file's size, makes room with ensureCapacity and
 * evictEldest, then stores the entry. getFile counts hits and misses and returns a copy made with
 * copyOriginal, dropping the entry if copying throws. Android memory callbacks shrink or clear the
 * cache by trim level. The public mutators lock on the object; evictEldest, ensureCapacity, trimTo
 * and removeEntry take no lock and are called here only from inside locked blocks.
 */
package app.belmerio

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.cache.CacheLifecycle
import app.cache.MediaMemoryManager
import app.cache.MemoryBudget
import media.utils.CacheSizeUtils
import java.security.MessageDigest
import kotlin.math.max
import org.libpag.PAGFile

// PAG 文件缓存管理器
object PagMemoryManager : ComponentCallbacks2 {

    // 缓存条目
    data class Entry(
        val file: PAGFile,
        val info: PAGFileInfo,
        val priority: CachePriority
    )

    // PAG 文件信息
    data class PAGFileInfo(
        val width: Int,
        val height: Int,
        val duration: Long,
        val frameRate: Float,
        val layerCount: Int,
        val estimatedMemory: Long
    )

    /**
     * Access order is true, so each lookup moves its key to the end and iteration runs from least
     * to most recently used, which evictEldest relies on.
     */
    private val cache = LinkedHashMap<String, Entry>(16, 0.75f, true)
    /**
     * Running sum of the estimatedMemory of every stored entry.
     */
    private var totalMemory = 0L
    private var maxMemory = 32 * 1024 * 1024L // 32MB默认缓存
    private var maxCount = 24
    private var hitCount = 0L
    private var missCount = 0L

    @JvmStatic
    fun initialize(context: Context) {
        MediaMemoryManager.initialize(context, CacheLifecycle.getPolicy())
    }

    // Hex formatting extension
    private fun Byte.byteToHex(): String =
        "%02x".format(this)

    fun put(key: String, pagFile: PAGFile, priority: CachePriority = CachePriority.NORMAL) {
        putInternal(key, pagFile, priority)
    }

    fun get(key: String): PAGFile? {
        return getFile(key)
    }

    fun shrinkIfOverThreshold() {
        synchronized(this) {
            // With the 32MB default this trims only above 26,843,545 bytes, and then down to 16MB.
            if (totalMemory > maxMemory * 8 / 10) trimTo(maxMemory / 2)
        }
    }

    @Synchronized
    fun clear() {
        cache.clear()
        totalMemory = 0
    }

    // 设置内存预算
    @Synchronized
    fun setBudget(budget: MemoryBudget) {
        maxMemory = budget.pagTemplateBytes
        maxCount = budget.pagTemplateEntries
        // New limits take effect at once by evicting until both the byte and count limits hold.
        while (cache.isNotEmpty() && (totalMemory > maxMemory || cache.size > maxCount)) {
            evictEldest()
        }
    }

    // 重置PAG缓存
    fun reset() {
        clear()
    }

    // 在优先级最低的条目中移除最久未使用的一个
    fun evictEldest() {
        // Example: entries with levels 2, 0, 0 in access order give a lowest level of 0, and the
        // first of the two level-0 entries is removed.
        val lowestPriority = cache.values.minOfOrNull { it.priority.level } ?: return
        val keyToDelete = cache.entries.firstOrNull { it.value.priority.level == lowestPriority }?.key ?: return
        removeEntry(keyToDelete)
    }

    // 确保有足够容量
    fun ensureCapacity(requiredMemory: Long) {
        // Uses >= on the count so one slot is left free for the entry about to be added.
        while (cache.isNotEmpty() && (totalMemory + requiredMemory > maxMemory || cache.size >= maxCount)) {
            evictEldest()
        }
    }

    // 修剪缓存到指定大小
    fun trimTo(targetMemory: Long) {
        while (cache.isNotEmpty() && totalMemory > targetMemory) {
            evictEldest()
        }
    }

    // 计算 MD5 作为 key
    fun md5Key(url: String?): String {
        if (url.isNullOrEmpty()) {
            // The timestamp makes keys for empty URLs differ between calls at different
            // milliseconds.
            return "empty_${System.currentTimeMillis()}"
        }

        return try {
            val digest = MessageDigest.getInstance("MD5")
            // Each byte becomes two lowercase hex digits, giving a 32-character key.
            digest.digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { it.byteToHex() }
        } catch (e: Exception) {
            "url_${url.hashCode()}"
        }
    }

    // 资源 ID 转 key
    fun resourceKey(res: Int): String = "res_${res}"

    // 获取统计信息
    @Synchronized
    fun getStats() = MessageBuilder2(
        totalMemory = totalMemory,
        count = cache.size,
        maxMemory = maxMemory,
        maxCount = maxCount,
        hitCount = hitCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        missCount = missCount.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        hitRatio = if (hitCount + missCount == 0L) 0f else hitCount.toFloat() / (hitCount + missCount).toFloat()
    )

    @Synchronized
    fun getInfo(key: String): PAGFileInfo? = cache[key]?.info

    fun getFile(key: String): PAGFile? {
        val cached = synchronized(this) {
            // Reading the access-ordered map also marks the entry as most recently used.
            val entry = cache[key]
            if (entry == null) {
                missCount++
                return@synchronized null
            }
            hitCount++
            entry.file
        } ?: return null
        return try {
            // Callers receive a copy rather than the stored instance.
            cached.copyOriginal()
        } catch (_: Exception) {
            synchronized(this) {
                // An entry whose copy fails is removed so later lookups miss instead of failing
                // again.
                removeEntry(key)
            }
            null
        }
    }

    fun putInternal(key: String, pagFile: PAGFile, priority: CachePriority = CachePriority.NORMAL) {
        val baseEstimate = CacheSizeUtils.estimatePagFileSize(
            pagFile,
            CacheSizeUtils.PagSizeMode.FAST
        )

        // Scales the estimate by 1.5, e.g. 1,000,000 becomes 1,500,000; a negative estimate counts
        // as 0, and anything above the overflow bound becomes Long.MAX_VALUE.
        val estimatedSize = if (baseEstimate < 0) {
            0L
        } else if (baseEstimate > Long.MAX_VALUE / 3 * 2) {
            Long.MAX_VALUE
        } else {
            baseEstimate * 3 / 2
        }

        // Metadata is read outside the lock; if any read throws, the file is not cached and
        // nothing is reported.
        val info = try {
            PAGFileInfo(
                width = pagFile.width(),
                height = pagFile.height(),
                duration = pagFile.duration(),
                frameRate = pagFile.frameRate(),
                layerCount = pagFile.numChildren(),
                estimatedMemory = estimatedSize
            )
        } catch (_: Exception) { return }

        synchronized(this) {
            // A file larger than the whole budget is rejected before anything is evicted.
            if (estimatedSize > maxMemory) return

            // Replacing an existing key first subtracts the old entry's size.
            cache.remove(key)?.let { totalMemory -= it.info.estimatedMemory }

            ensureCapacity(estimatedSize)
            // ensureCapacity stops once the cache is empty, so the limits are checked again before
            // inserting.
            if (totalMemory + estimatedSize > maxMemory || cache.size >= maxCount) return

            cache[key] = Entry(pagFile, info, priority)
            totalMemory += estimatedSize
        }
    }

    @Synchronized
    fun remove(key: String): Boolean = removeEntry(key) != null

    fun removeEntry(key: String): Entry? {
        // Clamps the total at zero so it never goes negative.
        return cache.remove(key)?.also { totalMemory = max(0L, totalMemory - it.info.estimatedMemory) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() { clear() }
    override fun onTrimMemory(level: Int) {
        synchronized(this) {
            // Each running level trims to a share of maxMemory, e.g. CRITICAL with 32MB keeps
            // about 9.6MB; levels not listed leave the cache unchanged.
            when (level) {
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> trimTo(maxMemory * 8 / 10)
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> trimTo(maxMemory * 6 / 10)
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> trimTo(maxMemory * 3 / 10)
                ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
                ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> trimTo(maxMemory / 5)
                ComponentCallbacks2.TRIM_MEMORY_MODERATE,
                ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> clear()
            }
        }
    }
}
