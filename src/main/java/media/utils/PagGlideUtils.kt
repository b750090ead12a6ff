/*
 * Loads PAG animation files through Glide for resource IDs and URLs, with a memory cache reached
 * through PAGMemoryInterceptor and PagMemoryManager placed in front of Glide. Each load or preload
 * first builds a key (resourceKey for IDs, md5Key for URLs) and asks
 * PAGMemoryInterceptor.loadFromCache. A hit goes straight to the callback and target. A miss
 * starts a Glide request whose listener is a PAGMemoryInterceptor wrapping PagLoadListener and set
 * to that same key. When a target's loadOptions set skipMemory, the lookup and the interceptor are
 * both left out and PagLoadListener is attached alone. Every load and preload calls onStart before
 * any other callback.
 */
package media.utils

import android.util.Log
import animation.listener.LoadCallback
import app.belmerio.CachePriority
import app.belmerio.PAGMemoryInterceptor
import app.belmerio.PAGMemoryInterceptorBuilder
import app.belmerio.PagMemoryManager
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import glide.pag.asPagFile
import org.libpag.PAGFile
import pag.target.BaseMediaTarget
import pag.target.MediaTarget
import pag.target.PagAnimMediaTarget

object PagGlideUtils {
    
    /**
     * 清除内存缓存，超过阈值时收缩
     */
    @JvmStatic
    fun clearCache() {
        // The threshold and how much is dropped are decided inside PagMemoryManager; this wrapper
        // passes no limit of its own.
        PagMemoryManager.shrinkIfOverThreshold()
    }

    /**
     * 清除所有内存缓存
     */
    @JvmStatic
    fun clearDiskCache() {
        // Only PagMemoryManager.clear is called here; no Glide call is made.
        PagMemoryManager.clear()
    }
    
    /**
     * 获取缓存统计信息摘要
     */
    @JvmStatic
    fun getCacheSummary(): String {
        val stats = PagMemoryManager.getStats()
        return stats.summary()
    }

    /**
     * 通过资源ID加载PAG动画到Target（私有方法）
     */
    private fun loadResIdWithTarget(
        manager: RequestManager,
        resId: Int?,
        target: MediaTarget<*>,
        priority: CachePriority = CachePriority.NORMAL
    ) {
        // loadOptions may be null; then there is no listener and skipMemory counts as false, so
        // the memory cache is still used.
        val loadOptions = target.loadOptions
        val listener = loadOptions?.listener
        listener?.onStart()

        // Only these two target kinds get past this check; any other MediaTarget gets onError
        // right after onStart, and no Glide request is made.
        if (target !is PagAnimMediaTarget<*> && target !is BaseMediaTarget<*>) {
            listener?.onError("不支持的Target类型: ${target.javaClass.simpleName}")
            return
        }

        // 检查内存缓存（除非跳过内存缓存）
        val shouldSkipMemoryCache = (loadOptions != null && loadOptions.skipMemory)
        if (resId != null) {
            // The key built here serves both the lookup and the interceptor below. preloadResId
            // builds its key with the same call, so a resId it preloaded can be found here.
            val cacheKey = PagMemoryManager.resourceKey(resId)
            if (!shouldSkipMemoryCache) {
                val cachedPAGFile = PAGMemoryInterceptor.loadFromCache(cacheKey, priority)
                if (cachedPAGFile != null) {
                    MediaLoggerHelper.log { cacheHitMessage() }
                    
                    try {
                        // The callback is told before the target; if onSuccess throws, the target
                        // never receives the file and onError follows the onSuccess call.
                        listener?.onSuccess(cachedPAGFile)
                        (target as MediaTarget<PAGFile>).onLoadSuccess(cachedPAGFile)
                    } catch (e: ClassCastException) {
                        listener?.onError("Target类型不匹配")
                    } catch (e: Exception) {
                        listener?.onError("缓存回调异常: ${e.message}")
                    }
                    // Returning here means a cache hit never starts a Glide request.
                    return
                }
            }
            
            // 缓存未命中，使用自定义拦截器（如果不跳过内存缓存）或仅使用监听器
            val customListener = if (shouldSkipMemoryCache) {
                // With skipMemory set, only PagLoadListener is attached, so the result reaches the
                // callback and target without passing through the interceptor.
                PagLoadListener(listener, "resId:$resId")
            } else {
                PAGMemoryInterceptorBuilder()
                    .setListener(PagLoadListener(listener, "resId:$resId"))
                    .setPriority(priority)
                    .build()
                    .apply { setCacheKey(cacheKey) }
            }

            // A new RequestOptions from createRequestOptions is applied to every request, so Glide
            // keeps no decoded PAGFile in its own memory cache.
            try {
                manager
                    .asPagFile()
                    .load(resId)
                    .apply(createRequestOptions())
                    .listener(customListener)
                    .into(target as Target<PAGFile>)
            } catch (e: ClassCastException) {
                listener?.onError("Glide Target类型不匹配")
            } catch (e: Exception) {
                listener?.onError("Glide加载异常: ${e.message}")
            }
        } else {
            // A null resId ends here after onStart, so callers see onStart and then onError with
            // no request made.
            listener?.onError("资源ID不能为空")
        }
    }

    /**
     * 通过URL加载PAG动画到Target（私有方法）
     */
    private fun loadUrlWithTarget(
        manager: RequestManager,
        url: String?,
        target: MediaTarget<*>,
        priority: CachePriority = CachePriority.NORMAL
    ) {
        MediaLoggerHelper.log { loadPagWithTargetMessage(url) }
        
        val loadOptions = target.loadOptions
        val listener = loadOptions?.listener
        listener?.onStart()

        // This is the same target check as in loadResIdWithTarget, with a log line written before
        // the error.
        if (target !is PagAnimMediaTarget<*> && target !is BaseMediaTarget<*>) {
            MediaLoggerHelper.log { unsupportedTargetMessage(target) }
            listener?.onError("不支持的Target类型: ${target.javaClass.simpleName}")
            return
        }

        // isNullOrBlank treats null, empty and whitespace-only URLs alike; for example, a URL of a
        // single space goes to the else branch and onError.
        if (!url.isNullOrBlank()) {
            // preloadUrl also builds its key with md5Key, so a URL preloaded earlier can be found
            // by this lookup.
            val cacheKey = PagMemoryManager.md5Key(url)
            val shouldSkipMemoryCache = (loadOptions != null && loadOptions.skipMemory)
            if (!shouldSkipMemoryCache) {
                val cachedPagFile = PAGMemoryInterceptor.loadFromCache(cacheKey, priority)
                if (cachedPagFile != null) {
                    MediaLoggerHelper.log { cacheHitMessage() }
                    
                    try {
                        // The order and the error handling match the resource path: onSuccess
                        // comes first, and an exception from either call becomes onError.
                        listener?.onSuccess(cachedPagFile)
                        (target as MediaTarget<PAGFile>).onLoadSuccess(cachedPagFile)
                    } catch (e: ClassCastException) {
                        MediaLoggerHelper.log { targetCastMessage(e) }
                        listener?.onError("Target类型不匹配")
                    } catch (e: Exception) {
                        MediaLoggerHelper.log { onLoadSuccessLogMessage(e) }
                        listener?.onError("缓存回调异常: ${e.message}")
                    }
                    return
                }
            }

            val customListener = if (shouldSkipMemoryCache) {
                PagLoadListener(listener, url)
            } else {
                PAGMemoryInterceptorBuilder()
                    .setListener(PagLoadListener(listener, url))
                    .setPriority(priority)
                    .build()
                    .apply { setCacheKey(cacheKey) }
            }

            try {
                MediaLoggerHelper.log { startGlideLoadMessage(url) }
                
                manager
                    .asPagFile()
                    .load(url)
                    .apply(createRequestOptions())
                    .listener(customListener)
                    .into(target as Target<PAGFile>)
                    
                // This line marks only that into() has returned; Glide finishes the load later and
                // reports it through the listener.
                MediaLoggerHelper.log { glideRequestSubmittedMessage(url) }
            } catch (e: ClassCastException) {
                MediaLoggerHelper.log { glideTargetCastMessage(e) }
                listener?.onError("Glide Target类型不匹配")
            } catch (e: Exception) {
                MediaLoggerHelper.log { glideLoadErrorMessage(e) }
                listener?.onError("Glide加载异常: ${e.message}")
            }
        } else {
            MediaLoggerHelper.log { urlEmptyMessage() }
            listener?.onError("URL不能为空")
        }
    }

    /**
     * 创建预加载监听器
     */
    private fun createPreloadListener(listener: LoadCallback?, source: String?): RequestListener<PAGFile> {
        // Preloads reuse the same listener class as full loads, so success and failure reach the
        // callback in the same way.
        return PagLoadListener(listener, source)
    }

    /**
     * 预加载资源ID
     */
    @JvmStatic
    fun preloadResId(manager: RequestManager, resId: Int?, listener: LoadCallback? = null) {
        // Unlike the target loads, preloads have no skipMemory option: the memory cache is always
        // consulted and the interceptor is always attached.
        listener?.onStart()
        
        // 检查缓存
        val cacheKey = PagMemoryManager.resourceKey(resId ?: 0)
        val priority = CachePriority.NORMAL
        val cached = PAGMemoryInterceptor.loadFromCache(cacheKey, priority)
        if (cached != null) {
            MediaLoggerHelper.log { preloadCacheHitResIdMessage(resId) }
            listener?.onSuccess(cached)
            return
        }
        
        // 创建预加载拦截器
        val interceptor = PAGMemoryInterceptorBuilder()
            .setListener(createPreloadListener(listener, "resId:$resId"))
            .setPriority(priority)
            .build()
        interceptor.setCacheKey(cacheKey)

        // Glide's Priority.LOW only orders this request against other Glide work; the
        // CachePriority above is a separate value given to the interceptor. preload() fetches
        // without a view target, so only the listener sees the result.
        manager
            .asPagFile()
            .load(resId)
            .priority(Priority.LOW)
            .apply(createRequestOptions())
            .listener(interceptor)
            .preload()
    }

    /**
     * 预加载URL
     */
    @JvmStatic
    fun preloadUrl(manager: RequestManager, url: String?, listener: LoadCallback? = null) {
        listener?.onStart()
        
        // 检查缓存
        val cacheKey = PagMemoryManager.md5Key(url)
        val priority = CachePriority.NORMAL
        val cached = PAGMemoryInterceptor.loadFromCache(cacheKey, priority)
        if (cached != null) {
            MediaLoggerHelper.log { preloadCacheHitMessage(url) }
            listener?.onSuccess(cached)
            return
        }
        
        // 创建预加载拦截器
        val interceptor = PAGMemoryInterceptorBuilder()
            .setListener(createPreloadListener(listener, url))
            .setPriority(priority)
            .build()
        interceptor.setCacheKey(cacheKey)

        manager
            .asPagFile()
            .load(url)
            .priority(Priority.LOW)
            .apply(createRequestOptions())
            .listener(interceptor)
            .preload()
    }

    /**
     * 加载资源ID到Target
     */
    @JvmStatic
    fun loadResIdIntoTarget(
        manager: RequestManager,
        resId: Int?,
        target: MediaTarget<*>,
        priority: CachePriority = CachePriority.NORMAL
    ) {
        // The public entry points only forward to the private loaders; priority defaults to
        // CachePriority.NORMAL, the same value the preload methods use.
        loadResIdWithTarget(manager, resId, target, priority)
    }

    /**
     * 加载URL到Target
     */
    @JvmStatic
    fun loadUrlIntoTarget(
        manager: RequestManager,
        url: String?,
        target: MediaTarget<*>,
        priority: CachePriority = CachePriority.NORMAL
    ) {
        loadUrlWithTarget(manager, url, target, priority)
    }

    /**
     * Log texts are built by these small helpers and handed to MediaLoggerHelper.log inside
     * lambdas.
     */
    private fun cacheHitMessage(): String {
        return "PAGGlideUtils: Cache hit, calling target.onLoadSuccess directly"
    }

    private fun targetCastMessage(e: ClassCastException): String {
        return "PAGGlideUtils: Target类型转换失败: ${e.message}"
    }

    private fun loadPagWithTargetMessage(url: String?): String {
        return "PAGGlideUtils.loadPAGWithTarget: 开始加载 $url"
    }

    private fun unsupportedTargetMessage(target: MediaTarget<*>): String {
        return "PAGGlideUtils: 不支持的Target类型: ${target.javaClass.simpleName}"
    }

    private fun urlEmptyMessage(): String {
        return "PAGGlideUtils: URL不能为空"
    }

    private fun onLoadSuccessLogMessage(e: Exception): String {
        return "PAGGlideUtils: 调用target.onLoadSuccess异常: ${e.message}"
    }

    private fun startGlideLoadMessage(url: String?): String {
        return "PAGGlideUtils: 开始Glide加载 $url"
    }

    private fun glideRequestSubmittedMessage(url: String?): String {
        return "PAGGlideUtils: Glide加载请求已提交 $url"
    }

    private fun preloadCacheHitMessage(url: String?): String {
        return "PAGGlideUtils: Preload cache hit for $url"
    }

    private fun preloadCacheHitResIdMessage(resId: Int?): String {
        return "PAGGlideUtils: Preload cache hit for resId:$resId"
    }

    private fun glideTargetCastMessage(e: ClassCastException): String {
        return "PAGGlideUtils: Glide Target类型转换失败: ${e.message}"
    }

    private fun glideLoadErrorMessage(e: Exception): String {
        return "PAGGlideUtils: Glide加载异常: ${e.message}"
    }

    /**
     * PAG加载监听器
     */
    private class PagLoadListener(
        private val listener: LoadCallback?,
        private val source: String?
    ) : RequestListener<PAGFile> {

        /**
         * Builds one line from the Glide message, each direct cause's message and the source. For
         * example, message m, causes with messages a and null, and source resId:12 give "PAG加载失败:
         * m | 原因: a, 未知原因 | Source: resId:12". A null exception gives "PAG加载失败: 未知错误 | Source: …".
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<PAGFile>,
            isFirstResource: Boolean
        ): Boolean {
            val errorMessage = buildString {
                append("PAG加载失败: ")
                append(e?.message ?: "未知错误")
                e?.let { exception ->
                    if (exception.causes.isNotEmpty()) {
                        append(" | 原因: ")
                        append(exception.causes.joinToString(", ") { cause -> causeText(cause) })
                    }
                }
                append(" | Source: $source")
            }
            Log.e("PAGGlideUtils", errorMessage, e)
            listener?.onError(errorMessage)
            // Returning false lets Glide go on to notify the target as well, so the target's own
            // failure handling still runs.
            return false
        }

        /**
         * A cause without a message is shown as 未知原因 instead of the text null.
         */
        private fun causeText(cause: Throwable): String {
            return cause.message ?: "未知原因"
        }

        override fun onResourceReady(
            resource: PAGFile,
            model: Any,
            target: Target<PAGFile>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The callback hears of success before Glide hands the resource to the target;
            // returning false leaves that delivery to Glide.
            listener?.onSuccess(resource)
            return false
        }
    }

    /**
     * DATA writes the fetched source bytes to Glide's disk cache before decoding, so a repeat
     * request reads them from disk and decodes them again.
     */
    private fun createRequestOptions(): RequestOptions {
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .skipMemoryCache(true) // 禁用Glide内存缓存，使用自定义PagMemoryManager
    }
}
