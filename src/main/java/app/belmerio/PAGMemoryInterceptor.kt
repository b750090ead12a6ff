/*
 * Glide RequestListener for PAGFile loads that stores a successfully loaded PAGFile in
 * PagMemoryManager, under the key from setCacheKey and with the priority given at construction.
 * Both success and failure are then passed on to an optional next listener, and its return value
 * goes back to Glide. setCacheKey must be called before the load finishes, or nothing is cached.
 * loadFromCache is the read side and looks the same key up in PagMemoryManager.
 */
package app.belmerio

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import media.utils.MediaLoggerHelper
import org.libpag.PAGFile

/**
 * PAG 内存缓存拦截器
 * 用于在 Glide 加载过程中将成功的 PAGFile 放入内存缓存
 *
 *
 *
 * @param nextListener 下一个请求监听器，可为空
 * @param priority 缓存优先级，默认为 NORMAL
 */
class PAGMemoryInterceptor(
    private val nextListener: RequestListener<PAGFile>?,
    private val priority: CachePriority = CachePriority.NORMAL
) : RequestListener<PAGFile> {

    /**
     * Stays null until setCacheKey runs; while it is null, onResourceReady logs but skips caching.
     */
    private var cacheKey: String? = null

    /**
     * 设置缓存键
     *
     * @param key 缓存键
     */
    fun setCacheKey(key: String) {
        this.cacheKey = key
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PAGFile>, isFirstResource: Boolean): Boolean {
        MediaLoggerHelper.log { "PAGMemoryInterceptor: Load failed for $cacheKey" }
        // A failure only logs and delegates; the cache is neither written nor cleared. Without a
        // next listener it returns false.
        return nextListener?.onLoadFailed(e, model, target, isFirstResource) ?: false
    }

    override fun onResourceReady(
        resource: PAGFile,
        model: Any,
        target: Target<PAGFile>?,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        MediaLoggerHelper.log { "PAGMemoryInterceptor: Load success for $cacheKey, dataSource=$dataSource" }

        // The file is cached before the next listener sees it, so it is stored even if that
        // listener returns true.
        cacheKey?.also { key ->
            // 将 PAGFile 放入内存缓存
            PagMemoryManager.putInternal(key, resource, priority)
            MediaLoggerHelper.log { "PAGMemoryInterceptor: Cached PAGFile for $key" }
        }

        // Returning false when there is no next listener lets Glide deliver the resource to the
        // target as usual.
        return nextListener?.onResourceReady(resource, model, target, dataSource, isFirstResource) ?: false
    }

    companion object {
        /**
         * 从内存缓存中获取 PAGFile
         *
         * @param key 缓存键
         * @param priority 缓存优先级
         * @return 如果存在则返回 PAGFile，否则返回 null
         */
        fun loadFromCache(key: String, priority: CachePriority = CachePriority.NORMAL): PAGFile? {
            // Returns null on a miss; a hit is logged only when PagMemoryManager finds a file.
            return PagMemoryManager.getFile(key)?.also {
                MediaLoggerHelper.log { "PAGMemoryInterceptor: Cache hit for $key" }
            }
        }

        /**
         * 创建拦截器
         *
         * @return PAGMemoryInterceptor
         */
        fun create(
            nextListener: RequestListener<PAGFile>? = null,
            priority: CachePriority = CachePriority.NORMAL
        ): PAGMemoryInterceptor {
            return PAGMemoryInterceptor(nextListener, priority)
        }
    }
}
