package cn.lannenia.miroren

import app.miroren.CacheSizeScanner
import app.miroren.MiroRenConfig
import app.util.AppContextHolder

/**
 * 缓存跟踪：每次 [trace] 量出各缓存根目录（应用的内部、外部缓存目录与配置里的额外目录）的大小，
 * 记下一条 [CacheRecord]，并告知配置里的监听器。
 */
object WeliCacheTracer {

    /**
     * One measured root: its path, its size in bytes and when it was measured. Records sort by
     * size.
     */
    class CacheRecord(val root: String, val size: Long, val time: Long) {
        val sortKey: Long
            get() = size
    }

    @JvmStatic
    var config: MiroRenConfig = MiroRenConfig.defaults()

    /** The latest record of each root, by path. */
    @JvmStatic
    val records: MutableMap<String, CacheRecord> = LinkedHashMap()

    @JvmStatic
    fun trace() {
        val current = config
        if (!current.enabled) return
        val context = AppContextHolder.getContext() ?: return
        val roots = ArrayList<String>()
        roots.add(context.cacheDir.absolutePath)
        context.externalCacheDir?.let { roots.add(it.absolutePath) }
        roots.addAll(current.extraTrackedRoots)
        val start = System.currentTimeMillis()
        val sizes = CacheSizeScanner.scanSizes(roots)
        val end = System.currentTimeMillis()
        for ((root, size) in sizes) {
            val record = CacheRecord(root, size, end)
            synchronized(records) { records[root] = record }
            for (listener in current.listeners) {
                listener.onRootVisited(root, start, end)
                listener.onRecordAdded(record)
            }
        }
    }
}
