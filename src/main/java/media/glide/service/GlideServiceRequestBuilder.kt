/*
 * Turns the URL or resource id configured on the ServiceRequestBuilder base into Glide loads, tied
 * to the lifecycle object given at construction. There are two entry paths. The MediaTarget path
 * covers view-bound targets: image views go through IMGMediaViewTarget and PAG views through
 * PagAnimMediaTarget. The ResourceTarget path covers callback targets that receive a PAGFile or a
 * Drawable, and it picks the kind itself when the target is neither. Every load first resolves a
 * RequestManager, which returns null for an invalid or unsupported lifecycle object, and then
 * requires a URL or resource id; when both are set, the URL wins. start() preloads with the same
 * checks but uses no target.
 */
package media.glide.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import animation.pag.AnimationController
import animation.pag.LoadOptions
import pag.target.BaseMediaTarget
import pag.target.DrawableTarget
import cn.ralvitor.media.target.IMGMediaViewTarget
import pag.target.MediaTarget
import pag.target.PagAnimMediaTarget
import cn.ralvitor.media.target.PagFileTarget
import pag.target.ResourceTarget
import cn.ralvitor.media.view.RendaLorImageView
import cn.ralvitor.media.view.RendaLorView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import media.service.ServiceRequestBuilder
import media.utils.MediaLoggerHelper
import media.utils.PagGlideUtils
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGView

/**
 * The base class keeps lifecycleObject and exposes it through getLifecycleObject(). It can be a
 * View, an Activity, a Fragment or any Context; any other type makes every load fail.
 */
class GlideServiceRequestBuilder(lifecycleObject: Any) : ServiceRequestBuilder(lifecycleObject) {

    override fun loadImage(imageView: ImageView) {
        loadTarget(IMGMediaViewTarget(imageView))
    }

    override fun loadPagImage(pagImageView: RendaLorImageView) {
        loadTarget(PagAnimMediaTarget(pagImageView))
    }

    override fun loadPagView(pagView: RendaLorView) {
        loadTarget(PagAnimMediaTarget(pagView))
    }

    /**
     * 加载到 MediaTarget 的核心方法
     */
    override fun <T> loadTarget(target: MediaTarget<T>) {
        // The options are built fresh here and assigned to the target before dispatch, so the
        // later helpers read the listener from the target itself.
        val loadOptions = build()
        val requestManager = createRequestManager()

        // A null manager means the lifecycle object is gone or has an unsupported type. The
        // failure goes only to the listener, and the target is never touched.
        if (requestManager == null) {
            loadOptions.listener?.onError("lifecycleObject is null...")
            return
        }

        val checkUrl = getUrl()
        val checkResourceId = getResourceId()

        if (checkUrl == null && checkResourceId == null) {
            loadOptions.listener?.onError("url or resourceId is null...")
            return
        }

        // 统一设置 LoadOptions
        target.loadOptions = loadOptions

        // 根据 URL 还是 ResourceId 分别处理
        if (checkUrl != null) {
            // When both sources are set, only the URL is loaded. For example, url "x.png" with
            // resourceId 5 loads "x.png". The resource-id branch below is reached only when the
            // URL is null.
            val finalOptions = buildRequestOptions(loadOptions)
            loadUrlTarget(requestManager, finalOptions, checkUrl, target)
        } else if (checkResourceId != null) {
            val finalOptions = buildRequestOptions(loadOptions)
            loadResourceTarget(requestManager, finalOptions, checkResourceId, target)
        }
    }

    /**
     * 加载到 ResourceTarget<T> 的核心方法
     * 这个方法实现了统一的通用加载逻辑
     */
    override fun <T> loadTarget(target: ResourceTarget<T>) {
        // On this path, failures are reported only through target.onLoadFailed(null), never
        // through a LoadOptions listener.
        val requestManager = createRequestManager()
        if (requestManager == null) {
            target.onLoadFailed(null)
            return
        }

        val checkUrl = getUrl()
        val checkResourceId = getResourceId()

        if (checkUrl == null && checkResourceId == null) {
            target.onLoadFailed(null)
            return
        }

        // 根据目标类型分类处理
        when {
            // PAG目标
            target is PagFileTarget -> loadPagFileTarget(requestManager, target)

            // Drawable目标
            target is DrawableTarget -> loadDrawableTarget(requestManager, target)

            // 自动检测类型
            else -> {
                // The suffix test ignores case, so "a.PAG" takes the PAG path. "a.pag?v=1" does
                // not end in ".pag", so it takes the Drawable path. A load that has only a
                // resource id always takes the Drawable path.
                if (checkUrl != null && checkUrl.endsWith(".pag", true)) {
                    // 自动检测为PAG文件
                    loadPagFileTarget(
                        requestManager,
                        PagFileTarget { file -> deliverResult(target, file) })
                } else {
                    // 默认作为Drawable处理
                    loadDrawableTarget(
                        requestManager,
                        DrawableTarget { drawable -> deliverResult(target, drawable) })
                }
            }
        }
    }

    /**
     * 加载Drawable目标的核心方法
     */
    private fun loadDrawableTarget(requestManager: RequestManager, target: DrawableTarget) {
        // The options are built again here rather than passed in. Unset placeholder and error fall
        // back to 0 below.
        val options = build()
        val resourceTarget = DrawableResourceTarget(target, options)

        val url = getUrl()
        val resourceId = getResourceId()
        // The else-return covers a state that the callers have already ruled out, so in practice
        // one source is always present.
        val request = if (url != null) {
            requestManager.load(url)
        } else if (resourceId != null) {
            requestManager.load(resourceId)
        } else return

        // This path applies skipMemory from LoadOptions. The MediaTarget path uses
        // buildRequestOptions, which sets only placeholder and error.
        request.placeholder(options.placeholder ?: 0)
            .error(options.error ?: 0)
            .skipMemoryCache(options.skipMemory)
            .into(resourceTarget)

    }


    /**
     * 自定义Target实现，处理Drawable并转发给ResourceTarget<T>
     */
    class DrawableResourceTarget(
        private val resourceTarget: DrawableTarget,
        private val loadOptions: LoadOptions
    ) : CustomTarget<Drawable>() {

        /**
         * The listener is notified before the wrapped target receives the drawable.
         */
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            loadOptions.listener?.onSuccess(resource)
            resourceTarget.a(resource)
        }


        /**
         * Both the listener and the wrapped target are told of the failure; the target also
         * receives Glide's error drawable.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            loadOptions.listener?.onError("Drawable加载失败")
            resourceTarget.onLoadFailed(errorDrawable)
        }

        /**
         * This adapter stores no reference to the delivered drawable, so it releases nothing when
         * the load is cleared.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * 加载PAG文件目标的核心方法
     */
    private fun loadPagFileTarget(
        requestManager: RequestManager,
        target: PagFileTarget
    ) {
        // The options become the adapter's loadOptions, so the BaseMediaTarget base can reach the
        // listener for this load.
        val options = build()
        // 创建自定义适配器
        val resourceTarget = PagResourceTarget(target, options)

        val url = getUrl()
        val resourceId = getResourceId()
        if (url != null) {
            PagGlideUtils.loadUrlIntoTarget(requestManager, url, resourceTarget)
        } else if (resourceId != null) {
            PagGlideUtils.loadResIdIntoTarget(requestManager, resourceId, resourceTarget)
        }
    }

    /**
     * 加载对象的封装类
     */
    class PagResourceTarget(
        private val resourceTarget: PagFileTarget,
        override var loadOptions: LoadOptions?
    ) : BaseMediaTarget<PAGFile>() {
        /**
         * Success and failure are forwarded to the wrapped PagFileTarget. Reset and clear do
         * nothing here.
         */
        override fun deliverPag(resource: PAGFile) {
            resourceTarget.a(resource)
        }

        override fun resetLoad() {
        }

        override fun clearLoad() {
        }

        override fun reportFailure(errorDrawable: Drawable?) {
            resourceTarget.onLoadFailed(errorDrawable)
        }
    }

    // 加载资源ID
    private fun <T> loadResourceTarget(
        requestManager: RequestManager,
        options: RequestOptions,
        resId: Int,
        target: MediaTarget<T>
    ) {
        // Dispatch depends on the runtime target type. PAG targets go through PagGlideUtils and do
        // not receive the RequestOptions. Image targets load directly into their view with the
        // options applied. Any other type reports an error to its listener.
        when (target) {
            is PagAnimMediaTarget<*> -> {
                PagGlideUtils.loadResIdIntoTarget(requestManager, resId, target)
            }

            is IMGMediaViewTarget<*> -> {
                // The cast is unchecked; the isinstance test on the next lines is what guards the
                // load into the view.
                val imageTarget = target as IMGMediaViewTarget<T>
                val imageView = imageTarget.view
                // A view that is not an ImageView gets no request and only an error callback.
                if (imageView is ImageView) {
                    requestManager.load(resId)
                        .apply(options)
                        .into(imageView)
                } else {
                    imageTarget.loadOptions?.listener?.onError("ImageMediaTarget只支持ImageView")
                }
            }

            else -> {
                target.loadOptions?.listener?.onError("不支持的MediaTarget类型: ${target.javaClass.simpleName}")
            }
        }
    }

    // 加载URL - 带有类型安全检查
    private fun <T> loadUrlTarget(
        requestManager: RequestManager,
        options: RequestOptions,
        url: String,
        target: MediaTarget<T>
    ) {
        // This mirrors loadResourceTarget, with a URL in place of a resource id.
        when (target) {
            is PagAnimMediaTarget<*> -> {
                PagGlideUtils.loadUrlIntoTarget(requestManager, url, target)
            }

            is IMGMediaViewTarget<*> -> {
                val imageTarget = target as IMGMediaViewTarget<T>
                val imageView = imageTarget.view
                if (imageView is ImageView) {
                    requestManager.load(url).apply(options).into(imageView)
                } else {
                    imageTarget.loadOptions?.listener?.onError("ImageMediaTarget只支持ImageView")
                }
            }

            else -> {
                target.loadOptions?.listener?.onError("不支持的MediaTarget类型: ${target.javaClass.simpleName}")
            }
        }
    }

    /**
     * 将加载结果传递给相应的目标
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> deliverResult(
        target: ResourceTarget<T>,
        resource: Any?
    ) {
        // A null resource counts as a failure. Because T is erased, the cast itself does not check
        // the type; a mismatch surfaces as a ClassCastException only once the target uses the
        // value inside a(), which is still inside this try. Every caught exception becomes
        // onLoadFailed(null).
        try {
            if (resource != null) {
                target.a(resource as T)
            } else {
                target.onLoadFailed(null)
            }
        } catch (e: ClassCastException) {
            target.onLoadFailed(null)
        } catch (e: Exception) {
            target.onLoadFailed(null)
        }
    }

    /**
     * 创建RequestManager，支持ImageView
     */
    private fun createRequestManager(): RequestManager? {
        // An invalid lifecycle object is logged and yields null. The callers turn that null into
        // their own failure report.
        if (!isLifecycleValid(getLifecycleObject())) {
            MediaLoggerHelper.log { "Skip load, target is invalid: ${getLifecycleObject()}" }
            return null
        }

        // Branch order matters. View is tested first, and FragmentActivity before Activity, so the
        // most specific Glide.with overload is chosen. A plain Context is switched to its
        // application context, so that load follows the application's lifetime rather than any
        // component's.
        return when (val target = getLifecycleObject()) {
            is View -> {
                // 如果是View，使用其生命周期
                Glide.with(target)
            }

            is FragmentActivity -> Glide.with(target)

            is Activity -> Glide.with(target)

            is Fragment -> Glide.with(target)

            is Context -> Glide.with(target.applicationContext)

            else -> null
        }
    }

    @SuppressLint("CheckResult")
    fun buildRequestOptions(loadOptions: LoadOptions): RequestOptions {
        return RequestOptions().apply {
            loadOptions.placeholder?.let { placeholder(it.toInt()) }
            loadOptions.error?.let { error(it.toInt()) }
        }
    }

    /**
     * A View whose context is not directly an Activity, such as a wrapped context, counts as
     * valid. A Fragment needs an attached activity; every lifecycle state except DESTROYED is at
     * least INITIALIZED, so only a destroyed fragment fails that test.
     */
    private fun isLifecycleValid(target: Any?): Boolean {
        if (target == null) {
            return false
        }
        return when (target) {
            is View -> {
                val context = target.context
                if (context is Activity) {
                    !context.isFinishing && !context.isDestroyed
                } else {
                    true
                }
            }

            is Activity -> {
                !target.isFinishing && !target.isDestroyed
            }

            is Fragment -> {
                target.activity != null && target.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
            }

            is Context -> true
            else -> false
        }
    }

    /**
     * The controller is returned right away, while the load proceeds asynchronously. loadTarget
     * then replaces the options assigned here with a freshly built copy.
     */
    override fun createPagImageTask(pagImageView: PAGImageView): AnimationController {
        val target = PagAnimMediaTarget(pagImageView)
        target.loadOptions = build()
        loadTarget(target)
        return AnimationController(target.controller)
    }

    override fun createPagTask(pagView: PAGView): AnimationController {
        val target = PagAnimMediaTarget(pagView)
        target.loadOptions = build()
        loadTarget(target)
        return AnimationController(target.controller)
    }

    /**
     * start() preloads without a target, and the URL again wins over the resource id.
     */
    override fun start() {
        val options = build()
        val requestManager = createRequestManager()

        if (requestManager == null) {
            options.listener?.onError("lifecycleObject is null...")
            return
        }

        val checkUrl = getUrl()
        val checkResourceId = getResourceId()

        if (checkUrl != null || checkResourceId != null) {
            if (checkUrl != null) {
                PagGlideUtils.preloadUrl(requestManager, checkUrl, options.listener)
            } else {
                // The non-null assertion holds because the enclosing check guarantees that a
                // resource id is present when the URL is null.
                PagGlideUtils.preloadResId(requestManager, checkResourceId!!, options.listener)
            }
        } else {
            options.listener?.onError("url or resourceId is null...")
        }
    }
}
