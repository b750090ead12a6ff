/*
 * Binds a decoded PAGFile to one of two custom PAG view types by building a PAGAnimationController
 * for it and tearing down the previous one. Every load, failure and destroy bumps two counters:
 * one for this target, and one for the view that all targets bound to that view share. A load and
 * its controller callbacks go on only while both counters still equal the values taken in
 * onResourceReady, so a newer request on the same view wins. A weak controller reference in the
 * view's tag tells clearView whether to destroy the controller or only release it.
 */
package pag.target

import android.graphics.drawable.Drawable
import android.view.View
import animation.pag.AnimationType
import animation.pag.LoadOptions
import app.animation2.PAGAnimationController
import app.animation2.PagPlayer
import cn.ralvitor.image.R
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import media.utils.MediaLoggerHelper
import org.libpag.PAGFile

class PagAnimMediaTarget<T : View>(
    targetView: T
) : ViewTarget2<T, PAGFile>(targetView) {

    /**
     * Set by createAndStartAnimation and nulled by clearView, so it is non-null only while this
     * target's last load built a controller that has not been cleared.
     */
    var controller: PAGAnimationController? = null

    /**
     * Bumped by onResourceReady, onLoadFailed2 and destroy. A load whose captured value no longer
     * matches has been superseded within this target.
     */
    private val loadGeneration = AtomicLong(0)
    private val isDestroyed = AtomicBoolean(false)
    /**
     * Held weakly so clearView can still run after the view is collected. In that case it only
     * destroys the controller.
     */
    private val viewRef = WeakReference(targetView)
    /**
     * True only for the duration of clearView. Every SafeCallbackWrapper created here reads it, so
     * listener callbacks fired while the controller is being torn down are dropped.
     */
    @Volatile
    private var isClearing = false
    /**
     * The wrapper installed on the current controller. clearView marks it removed before dropping
     * it, so a controller that still holds it stops forwarding.
     */
    private var callbackWrapper: SafeCallbackWrapper? = null

    companion object {
        /**
         * A single stateless helper shared by every instance. It only reads and writes
         * viewLoadGenerations.
         */
        private val loadGenerations = LoadGenerations()

        // Per-view load counters, shared by all targets bound to the same view
        private val viewLoadGenerations: MutableMap<View, AtomicLong> =
            Collections.synchronizedMap(WeakHashMap<View, AtomicLong>())
    }

    /**
     * Forwards each animation callback to the caller's listener only while the owning target is
     * not clearing and this wrapper has not been marked removed. Any exception a listener throws
     * is logged and swallowed, so it never reaches the controller that fired the callback.
     */
    private class SafeCallbackWrapper(
        private val delegate: animation.listener.AnimationListener?,
        private val isDestroyingRef: () -> Boolean
    ) : animation.listener.AnimationListener {
        @Volatile
        private var isRemoved = false

        /**
         * Both conditions are checked on every call, because a callback can arrive after clearView
         * has started or after the wrapper has been replaced. A null delegate makes every callback
         * a no-op.
         */
        private fun safeDelegateCall(block: animation.listener.AnimationListener.() -> Unit) {
            // 检查是否正在被删除或已标记移除
            if (isDestroyingRef() || isRemoved) {
                MediaLoggerHelper.log {
                    "SafeCallbackWrapper: 回调被忽略，状态: destroying=${isDestroyingRef()}, removed=$isRemoved"
                }
                return
            }
            delegate?.let { listener ->
                try {
                    block(listener)
                } catch (e: Exception) {
                    MediaLoggerHelper.log { "SafeCallbackWrapper: 回调执行失败: ${e.message}" }
                }
            }
        }

        override fun onAnimationProgress(animationType: AnimationType, currentTime: Long, progress: Float) {
            safeDelegateCall {
                onAnimationProgress(animationType, currentTime, progress)
            }
        }

        override fun onAnimationError(animationType: AnimationType, error: String) {
            safeDelegateCall {
                onAnimationError(animationType, error)
            }
        }

        override fun onAnimationStart(animationType: AnimationType, startTime: Long) {
            safeDelegateCall {
                onAnimationStart(animationType, startTime)
            }
        }

        override fun onAnimationFrame(animationType: AnimationType, frameNumber: Int, totalFrames: Int) {
            safeDelegateCall {
                onAnimationFrame(animationType, frameNumber, totalFrames)
            }
        }

        override fun onAnimationUpdate(
            animationType: AnimationType,
            currentTime: Long,
            totalDuration: Long,
            progress: Float
        ) {
            safeDelegateCall {
                onAnimationUpdate(animationType, currentTime, totalDuration, progress)
            }
        }

        override fun onAnimationCancel(animationType: AnimationType) {
            safeDelegateCall {
                onAnimationCancel(animationType)
            }
        }

        override fun onAnimationRepeat(animationType: AnimationType, repeatCount: Long) {
            safeDelegateCall {
                onAnimationRepeat(animationType, repeatCount)
            }
        }

        override fun onAnimationEnd(animationType: AnimationType, endTime: Long) {
            safeDelegateCall {
                onAnimationEnd(animationType, endTime)
            }
        }

        /**
         * This is one-way: once set, the wrapper never forwards again, even if the target later
         * leaves the clearing state.
         */
        fun markRemoved() {
            isRemoved = true
            MediaLoggerHelper.log { "SafeCallbackWrapper: 监听器已移除" }
        }
    }

    /**
     * Every access locks the synchronized map's own monitor, so the read-then-create in
     * incrementLoadGeneration is atomic with respect to other targets on the same view. Keys are
     * weak, so counters go away with their views.
     */
    private class LoadGenerations {
        fun getLoadGeneration(view: View): Long {
            synchronized(viewLoadGenerations) {
                // A view that has never loaded reads as 0. The first increment therefore returns
                // 1, so a counter captured by a real load never equals this default.
                return viewLoadGenerations[view]?.get() ?: 0
            }
        }

        /**
         * Creates the counter lazily and returns the new value. For example, two targets on one
         * view calling in turn get 1 and then 2, and the first target's checks then fail.
         */
        fun incrementLoadGeneration(view: View): Long {
            synchronized(viewLoadGenerations) {
                var counter = viewLoadGenerations[view]
                if (counter == null) {
                    counter = AtomicLong(0)
                    viewLoadGenerations[view] = counter
                }
                return counter.incrementAndGet()
            }
        }
    }

    /**
     * Used for the image-view variant. The order of steps matters: prepare the view, build the
     * controller, publish it in the view's tag, and only then start loading. The isRequestCurrent
     * lambdas capture the counters of this load, so work started by the controller or the view
     * stops once a newer load or a clear replaces it.
     */
    private fun createAndStartAnimation(view: cn.ralvitor.media.view.RendaLorImageView, pagFile: PAGFile, loadOptions: LoadOptions, generation: Long, viewGeneration: Long) {
        try {
            view.prepareForLoad()
            val controller = PAGAnimationController(
                pagImageView = view,
                initialPagFile = pagFile,
                isRequestCurrent = { isCurrentController(generation, viewGeneration) }
            ).also {
                this.controller = it
            }
            // The tag must be set before loading starts, because isCurrentController compares the
            // tag against this.controller. Storing a WeakReference keeps the view from holding the
            // controller alive.
            view.setTag(R.id.dorlalin_pag_animation_controller, WeakReference(controller))

            controller?.setOptions(loadOptions)

            // First-frame mode draws frame 0 with a flush and returns at once. No listener wrapper
            // is installed, so the caller's lifecycle listener gets no callbacks in this mode.
            if (loadOptions.loadFirstFrameMode) {
                view.loadPagFile(
                    pagFile = if (loadOptions.isApplyMultiView) pagFile.copyOriginal() else pagFile,
                    repeatCount = loadOptions.repeatCount,
                    maxFrameRate = loadOptions.maxAnimationFps,
                    currentFrame = 0,
                    flush = true,
                    beforeAutoPlay = {
                        loadOptions.pagBeforeAutoPlay?.invoke(targetView)
                    },
                    isRequestCurrent = { isCurrentController(generation, viewGeneration) }
                )
                return
            }

            // With autoPlay the controller drives playback from initialPagFile, and loadPagFile is
            // not called. Otherwise the view loads the file itself, without the flush used in
            // first-frame mode.
            if (loadOptions.autoPlay) {
                callbackWrapper = SafeCallbackWrapper(loadOptions.animationLifecycleListener) { isClearing }
                controller?.listener = callbackWrapper
                controller?.repeatCount = loadOptions.repeatCount.toLong()
                controller?.play()
            } else {
                callbackWrapper = SafeCallbackWrapper(loadOptions.animationLifecycleListener) { isClearing }
                controller?.listener = callbackWrapper
                view.loadPagFile(
                    pagFile = if (loadOptions.isApplyMultiView) pagFile.copyOriginal() else pagFile,
                    repeatCount = loadOptions.repeatCount,
                    maxFrameRate = loadOptions.maxAnimationFps,
                    currentFrame = 0,
                    beforeAutoPlay = {
                        loadOptions.pagBeforeAutoPlay?.invoke(targetView)
                    },
                    isRequestCurrent = { isCurrentController(generation, viewGeneration) }
                )
            }
        } catch (e: Exception) {
            MediaLoggerHelper.log { "创建并启动动画失败: ${e.message}" }
            // Any failure while building or starting is reported through onLoadFailed with no
            // error drawable.
            onLoadFailed(null)
        }
    }

    /**
     * Works the same way as the image-view overload. The only difference is that the start
     * position is given as progress 0.0 instead of frame 0.
     */
    private fun createAndStartAnimation(view: cn.ralvitor.media.view.RendaLorView, pagFile: PAGFile, loadOptions: LoadOptions, generation: Long, viewGeneration: Long) {
        try {
            view.prepareForLoad()
            val controller = PAGAnimationController(
                pagView = view,
                initialPagFile = pagFile,
                isRequestCurrent = { isCurrentController(generation, viewGeneration) }
            ).also {
                this.controller = it
            }
            view.setTag(R.id.dorlalin_pag_animation_controller, WeakReference(controller))

            controller?.setOptions(loadOptions)

            if (loadOptions.loadFirstFrameMode) {
                view.loadPagFile(
                    pagFile = if (loadOptions.isApplyMultiView) pagFile.copyOriginal() else pagFile,
                    repeatCount = loadOptions.repeatCount,
                    maxFrameRate = loadOptions.maxAnimationFps,
                    progress = 0.0,
                    flush = true,
                    beforeAutoPlay = {
                        loadOptions.pagBeforeAutoPlay?.invoke(targetView)
                    },
                    isRequestCurrent = { isCurrentController(generation, viewGeneration) }
                )
                return
            }

            if (loadOptions.autoPlay) {
                callbackWrapper = SafeCallbackWrapper(loadOptions.animationLifecycleListener) { isClearing }
                controller?.listener = callbackWrapper
                controller?.repeatCount = loadOptions.repeatCount.toLong()
                controller?.play()
            } else {
                callbackWrapper = SafeCallbackWrapper(loadOptions.animationLifecycleListener) { isClearing }
                controller?.listener = callbackWrapper
                view.loadPagFile(
                    pagFile = if (loadOptions.isApplyMultiView) pagFile.copyOriginal() else pagFile,
                    repeatCount = loadOptions.repeatCount,
                    maxFrameRate = loadOptions.maxAnimationFps,
                    progress = 0.0,
                    beforeAutoPlay = {
                        loadOptions.pagBeforeAutoPlay?.invoke(targetView)
                    },
                    isRequestCurrent = { isCurrentController(generation, viewGeneration) }
                )
            }
        } catch (e: Exception) {
            MediaLoggerHelper.log { "创建并启动PAGView动画失败: ${e.message}" }
            onLoadFailed(null)
        }
    }

    /**
     * Both counters are bumped before the destroyed check, so even a result that arrives after
     * destroy supersedes any earlier load still in flight. The values captured here become the
     * identity of this load.
     */
    override fun onResourceReady(resource: PAGFile) {
        val generation = loadGeneration.incrementAndGet()
        val viewGeneration = loadGenerations.incrementLoadGeneration(targetView)

        if (isDestroyed.get()) return

        try {
            MediaLoggerHelper.log { "PAGAnimMediaViewTarget onLoadSuccess: ${targetView.javaClass.simpleName}, PAGFile: ${resource.width()}x${resource.height()}" }
            
            // Only the two PAG view types are supported. Any other view type goes to onLoadFailed.
            when (targetView) {
                is cn.ralvitor.media.view.RendaLorView -> {
                    MediaLoggerHelper.log { "PAGAnimMediaViewTarget: 加载到SafePAGView" }
                    loadViewTarget(targetView, resource, generation, viewGeneration)
                }
                is cn.ralvitor.media.view.RendaLorImageView -> {
                    MediaLoggerHelper.log { "PAGAnimMediaViewTarget: 加载到SafePAGImageView" }
                    loadImageViewTarget(targetView, resource, generation, viewGeneration)
                }
                else -> {
                    MediaLoggerHelper.log { "不支持的PAG View类型: ${targetView.javaClass.simpleName}" }
                    onLoadFailed(null)
                }
            }
        } catch (e: Exception) {
            MediaLoggerHelper.log { "PAGMediaTarget设置资源失败: ${e.message}" }
            onLoadFailed(null)
        }
    }

    /**
     * Bumping both counters first invalidates any in-flight load and its controller callbacks. The
     * view is cleared afterwards.
     */
    override fun onLoadFailed2(errorDrawable: Drawable?) {
        loadGeneration.incrementAndGet()
        loadGenerations.incrementLoadGeneration(targetView)
        
        try {
            MediaLoggerHelper.log { "PAGAnimMediaViewTarget onLoadFail: ${targetView.javaClass.simpleName}, errorDrawable: $errorDrawable" }
            clearView()
        } catch (e: Exception) {
            MediaLoggerHelper.log { "PAGMediaTarget onLoadFail失败: ${e.message}" }
        }
    }

    /**
     * compareAndSet makes the bump and super.destroy happen once, even if destroy is called
     * repeatedly or from several threads.
     */
    override fun destroy() {
        if (!isDestroyed.compareAndSet(false, true)) {
            return
        }

        loadGeneration.incrementAndGet()
        loadGenerations.incrementLoadGeneration(targetView)
        super.destroy()
    }

    /**
     * Exposes the live controller, or null after clearView or before any load has finished.
     */
    override fun getController(): PagPlayer? {
        return controller
    }

    /**
     * Detaches this target's controller. The controller is destroyed and the view cleared only
     * when the view's tag still points at that same controller. If another target has taken over
     * the view since, the controller is only released, which leaves the newer target's animation
     * untouched.
     */
    override fun clearView() {
        isClearing = true
        try {
            val view = viewRef.get()
            // The wrapper is marked removed before the controller loses its listener, so no
            // callback reaches the caller midway through teardown.
            callbackWrapper?.markRemoved()
            callbackWrapper = null
            val currentController = controller
            controller = null

            if (view == null) {
                currentController?.destroy()
                return
            }

            val viewControllerRef = view.getTag(R.id.dorlalin_pag_animation_controller) as? WeakReference<PAGAnimationController>
            // Identity comparison. If currentController is null, this is false, so a target that
            // never built a controller never clears the view or its tag.
            val isSameController = currentController != null && viewControllerRef?.get() === currentController

            if (isSameController) {
                view.setTag(R.id.dorlalin_pag_animation_controller, null)
            }

            if (currentController != null) {
                currentController.listener = null
                currentController.removeListeners()

                if (isSameController) {
                    currentController.destroy()
                } else {
                    currentController.release()
                }
            }

            if (isSameController) {
                when (view) {
                    is cn.ralvitor.media.view.RendaLorView -> {
                        view.clearPag()
                    }
                    is cn.ralvitor.media.view.RendaLorImageView -> {
                        view.clearPag()
                    }
                }
            }
        } catch (e: Exception) {
            MediaLoggerHelper.log { "PAGAnimMediaViewTarget 动画控制器清理失败: ${e.message}" }
        } finally {
            // Reset in finally, so a failed cleanup never leaves every future callback suppressed.
            isClearing = false
        }
    }

    override fun onDestroyed() {
        MediaLoggerHelper.log { "PAGAnimMediaViewTarget onDestroy: ${targetView.javaClass.simpleName}" }
    }

    /**
     * Stricter than isCurrentLoad, since it also requires this target's controller to still be the
     * one in the view's tag. Controllers and views call it through isRequestCurrent to decide
     * whether to keep acting.
     */
    private fun isCurrentController(generation: Long, viewGeneration: Long): Boolean {
        if (!isCurrentLoad(generation, viewGeneration)) return false

        val currentController = controller ?: return false
        val viewControllerRef = targetView.getTag(R.id.dorlalin_pag_animation_controller) as? WeakReference<PAGAnimationController>
        return viewControllerRef?.get() === currentController
    }

    /**
     * All three must hold. For example, a load that captured (3, 7) stops as soon as another
     * target on the same view moves the view counter to 8.
     */
    private fun isCurrentLoad(generation: Long, viewGeneration: Long): Boolean {
        return !isDestroyed.get() &&
                generation == loadGeneration.get() &&
                viewGeneration == loadGenerations.getLoadGeneration(targetView)
    }

    /**
     * Clears the previous animation before building a new one. The currency check is repeated
     * after clearView, so a load that was superseded or destroyed in the meantime never creates a
     * controller. When no options are set, defaults are used.
     */
    private fun loadImageViewTarget(
        view: cn.ralvitor.media.view.RendaLorImageView,
        pagFile: PAGFile,
        generation: Long,
        viewGeneration: Long
    ) {
        try {
            if (!isCurrentLoad(generation, viewGeneration)) return

            MediaLoggerHelper.log { "加载PAG到PAGImageView: ${pagFile.width()}x${pagFile.height()}, pageFile:$pagFile" }
            clearView()

            if (!isCurrentLoad(generation, viewGeneration)) return
            createAndStartAnimation(view, pagFile, options ?: LoadOptions(), generation, viewGeneration)
        } catch (e: Exception) {
            MediaLoggerHelper.log { "加载PAG到PAGImageView失败: ${e.message}" }
        }
    }

    /**
     * Follows the same check, clear and recheck sequence as loadImageViewTarget. Exceptions here
     * are only logged and do not trigger onLoadFailed.
     */
    private fun loadViewTarget(
        view: cn.ralvitor.media.view.RendaLorView,
        pagFile: PAGFile,
        generation: Long,
        viewGeneration: Long
    ) {
        try {
            if (!isCurrentLoad(generation, viewGeneration)) return

            MediaLoggerHelper.log { "加载PAG到PAGView: ${pagFile.width()}x${pagFile.height()}" }
            clearView()

            if (!isCurrentLoad(generation, viewGeneration)) return
            createAndStartAnimation(view, pagFile, options ?: LoadOptions(), generation, viewGeneration)
        } catch (e: Exception) {
            MediaLoggerHelper.log { "加载PAG到PAGView失败: ${e.message}" }
        }
    }
}
