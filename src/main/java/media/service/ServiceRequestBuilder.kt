/*
 * Collects the settings for one media load through chained setters, each of which returns the same
 * builder, and turns them into LoadOptions in build. The builder is bound to a lifecycle object,
 * which configure checks to decide whether to wrap the listener. Subclasses supply the load, task
 * and start methods. getService picks the named service from ServiceRegistry, or the registry
 * default when no name is set.
 */
package media.service

import android.view.View
import android.widget.ImageView

import animation.listener.AnimationListener
import animation.listener.AnimationListenerAdapter
import animation.listener.AnimationListenerBuilder
import animation.listener.LoadCallback
import animation.listener.SafeAnimationListenerWrapper

import animation.pag.AnimationController
import animation.pag.LoadOptions

import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView

import pag.target.MediaTarget
import pag.target.ResourceTarget

import org.libpag.PAGImageView
import org.libpag.PAGView

/**
 * 媒体加载请求构建器，用于统一不同加载库的参数设置
 */
abstract class ServiceRequestBuilder(
    private val lifecycleObject: Any
) {
    /**
     * When this is null, getService uses the registry default.
     */
    private var serviceName: String? = null
    /**
     * url and resourceId are alternative sources: setUrl and setResourceId each clear the other,
     * but updateUrl and updateResourceId do not.
     */
    private var url: String? = null
    private var resourceId: Int? = null
    private var width: Int? = null
    private var height: Int? = null

    @JvmField
    var progressListener: LoadCallback? = null

    /**
     * The load callback under the name some callers set; progressListener wins when both are set.
     */
    @JvmField
    var loadCallback: LoadCallback? = null

    /**
     * setLoadListener, setLoadAdapter and configure all write this field, and whichever runs last
     * wins.
     */
    @JvmField
    var loadListener: AnimationListener? = null

    private var resizeEnabled: Boolean = false
    private var autoStart: Boolean = true
    @JvmField
    var priority: Int = -1

    /**
     * -1 loops for ever, 0 plays once, a positive count repeats that often (as LoadOptions reads it).
     */
    @JvmField
    var repeatCount: Int = -1
    private var frameStart: Int = 0
    private var frameEnd: Int = -1
    @JvmField
    var skipMemoryCache: Boolean = false
    private var skipDiskCache: Boolean = false
    private var delayMillis: Int = 0

    /**
     * Passed to LoadOptions as pagBeforeAutoPlay; setting null clears it.
     */
    private var viewCallback: ((View) -> Unit)? = null

    fun setServiceName(serviceName: String): ServiceRequestBuilder {
        this.serviceName = serviceName
        return this
    }

    fun setUrl(url: String): ServiceRequestBuilder {
        this.url = url
        this.resourceId = null
        return this
    }

    fun setResourceId(resId: Int): ServiceRequestBuilder {
        this.resourceId = resId
        this.url = null
        return this
    }

    /**
     * Sets the url to load, as setUrl does; the load itself starts with one of the load calls.
     */
    fun loadUrl(url: String): ServiceRequestBuilder = setUrl(url)

    fun setWidth(width: Int): ServiceRequestBuilder {
        this.width = width
        return this
    }

    fun setHeight(height: Int): ServiceRequestBuilder {
        this.height = height
        return this
    }

    fun setProgressListener(listener: LoadCallback): ServiceRequestBuilder {
        this.progressListener = listener
        return this
    }

    fun setLoadListener(listener: AnimationListener): ServiceRequestBuilder {
        this.loadListener = listener
        return this
    }

    fun setLoadAdapter(listener: AnimationListenerAdapter): ServiceRequestBuilder {
        this.loadListener = listener
        return this
    }

    /**
     * Runs the block on a new AnimationListenerBuilder and stores the result, replacing any
     * listener set earlier.
     */
    fun configure(configuration: AnimationListenerBuilder.() -> Unit): ServiceRequestBuilder {
        val builder = AnimationListenerBuilder()
        builder.configuration()
        // 获取关联的 View 对象，尝试进行安全包装
        val lifecycleObject = lifecycleObject
        // Only a View lifecycle object gets the SafeAnimationListenerWrapper, which is given that
        // View; an Activity, Context or Fragment gets the built listener unchanged.
        if (lifecycleObject is View) {
            this.loadListener = SafeAnimationListenerWrapper(
                builder.build(),
                lifecycleObject
            )
        } else {
            this.loadListener = builder.build()
        }
        return this
    }

    /**
     * The listener's callbacks set in a block, as configure does.
     */
    fun animationListener(configuration: AnimationListenerBuilder.() -> Unit): ServiceRequestBuilder =
        configure(configuration)

    fun setResizeEnabled(enabled: Boolean): ServiceRequestBuilder {
        this.resizeEnabled = enabled
        return this
    }

    fun setAutoStart(autoStart: Boolean): ServiceRequestBuilder {
        this.autoStart = autoStart
        return this
    }

    /**
     * 禁用自动开始
     */
    fun disableAutoStart(): ServiceRequestBuilder {
        this.autoStart = false
        return this
    }

    fun setPriority(priority: Int): ServiceRequestBuilder {
        this.priority = priority
        return this
    }

    /**
     * 将优先级设为 0
     */
    fun useHighPriority(): ServiceRequestBuilder {
        this.priority = 0
        return this
    }

    /**
     * 重置优先级为默认值
     */
    fun resetPriority(): ServiceRequestBuilder {
        this.priority = -1
        return this
    }

    /**
     * Both bounds have defaults, so calling setFrameRange() with no arguments restores start 0 and
     * end -1.
     */
    fun setFrameRange(start: Int = 0, end: Int = -1): ServiceRequestBuilder {
        this.frameStart = start
        this.frameEnd = end
        return this
    }

    fun setSkipMemoryCache(skip: Boolean): ServiceRequestBuilder {
        this.skipMemoryCache = skip
        return this
    }

    /**
     * 跳过磁盘缓存
     */
    fun setSkipDiskCache(): ServiceRequestBuilder {
        // No method sets this back to false, so once called it stays true for the life of this
        // builder.
        this.skipDiskCache = true
        return this
    }

    // 负值按 0 处理
    fun setDelayMillis(millis: Int): ServiceRequestBuilder {
        // For example, -200 is stored as 0, while 250 stays 250.
        this.delayMillis = if (millis < 0) 0 else millis
        return this
    }

    fun setViewCallback(callback: ((View) -> Unit)?): ServiceRequestBuilder {
        this.viewCallback = callback
        return this
    }

    fun getLifecycleObject(): Any = lifecycleObject

    fun getService(): MediaService? {
        // If serviceName is set but not registered, getService(name) returns null and the elvis
        // falls back to the default; if neither exists, the result is null.
        return serviceName?.let { ServiceRegistry.getService(it) } ?: ServiceRegistry.getDefaultService()
    }

    fun getUrl(): String? = url

    fun updateUrl(url: String?) {
        this.url = url
    }

    fun getResourceId(): Int? = resourceId

    fun updateResourceId(resourceId: Int?) {
        this.resourceId = resourceId
    }

    // 构建加载参数
    fun build(): LoadOptions {
        // listener takes progressListener and falls back to loadCallback only when
        // progressListener is null. The other arguments copy autoStart, repeatCount, the frame
        // range, skipMemoryCache and viewCallback. Each call creates new options.
        return LoadOptions(
            listener = progressListener ?: loadCallback,
            animationLifecycleListener = loadListener,
            autoPlay = autoStart,
            repeatCount = repeatCount,
            startFrame = frameStart,
            endFrame = frameEnd,
            skipMemory = skipMemoryCache,
            pagBeforeAutoPlay = viewCallback
        )
    }

    // 加载入口，由子类实现
    abstract fun loadPagView(pagView: RendaLorView)

    abstract fun loadPagImage(pagImageView: RendaLorImageView)

    abstract fun loadImage(imageView: ImageView)

    abstract fun <T> loadTarget(target: MediaTarget<T>)

    abstract fun <T> loadTarget(target: ResourceTarget<T>)

    /**
     * Unlike the load methods, these two return an AnimationController to the caller.
     */
    abstract fun createPagTask(pagView: PAGView): AnimationController

    abstract fun createPagImageTask(pagImageView: PAGImageView): AnimationController

    /**
     * 开始执行加载请求，具体执行逻辑由子类实现
     */
    abstract fun start()
}
