package app.belmerio

import com.bumptech.glide.request.RequestListener
import org.libpag.PAGFile

/**
 * PAGMemoryInterceptor 的构建器类
 *
 * 用于构建 PAGMemoryInterceptor 实例的构建器类。
 * 提供流畅的API来配置 PAGMemoryInterceptor。
 */
class PAGMemoryInterceptorBuilder {
    /**
     * These defaults match PAGMemoryInterceptor.create: no listener and NORMAL priority.
     */
    private var listener: RequestListener<org.libpag.PAGFile>? = null
    private var priority: CachePriority = CachePriority.NORMAL

    /**
     * 设置请求监听器
     *
     * @param listener 可选的RequestListener，默认为null
     * @return Builder实例，支持链式调用
     */
    fun setListener(listener: RequestListener<org.libpag.PAGFile>?): PAGMemoryInterceptorBuilder {
        this.listener = listener
        return this
    }

    /**
     * 设置内存缓存优先级
     *
     * @param priority 缓存优先级，默认为NORMAL
     * @return Builder实例，支持链式调用
     */
    fun setPriority(priority: CachePriority): PAGMemoryInterceptorBuilder {
        this.priority = priority
        return this
    }

    /**
     * 构建 PAGMemoryInterceptor 实例
     *
     * @return 配置好的 PAGMemoryInterceptor 实例
     */
    fun build(): PAGMemoryInterceptor {
        // The built interceptor has no cache key. Call setCacheKey on it before loading, or
        // nothing gets cached.
        return PAGMemoryInterceptor.create(listener, priority)
    }
}
