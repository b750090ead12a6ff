/*
 * Ties one view's animated-image playback (GIF, PAG, Lottie, SVGA, or a general image load that
 * may produce an animated WebP) to both the view's window attachment and the activity lifecycle.
 * load() records the request and checks the format through ensureAttached(). The player request
 * itself is issued by startLoad(), which runs from onStart() or directly from load() when the
 * holder was already attached in a started activity. Every load captures the current generation,
 * and releaseLoad() bumps it on stop, detach, reload and destroy, so callbacks from an abandoned
 * load are ignored. completeLoad() runs the caller's completion callback at most once per load,
 * and frameRateStatus() applies the activity's frame-rate cap to whichever drawable is playing and
 * reports the outcome.
 */
package cn.lannenia.peanut.module.lantaren.performance

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.B
import com.airbnb.lottie.e1
import com.airbnb.lottie.f0
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.frameRateLimit
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import app.animation4.FrameRateHelper
import app.animation4.ScopedAnimationHost
import cn.ralvitor.image.ImageLoader
import kotlin.jvm.internal.Ref
import kotlin.math.max
import callback.ImageLoadCallback
import callback.SvgaLoadListener
import animation.listener.AnimationListenerAdapter
import pag.target.PagAnimMediaTarget
import animation.pag.AnimationType
import lantaren.performance.AnimationInstanceResult
import lantaren.performance.CapStatus
import lantaren.performance.bindViewAnimation
import lantaren.performance.extractFormat
import lantaren.performance.isFormatEnabled
import lantaren.performance.loadGif
import lantaren.performance.loadLantaRenSvga
import pl.droidsonroids.gif.GifDrawable
import app.media.view.SimpleAnimationCallback
import java.lang.ref.WeakReference

/**
 * Listens for window attach and detach from construction on, and holds the activity only through a
 * WeakReference, so every lifecycle step first checks that the activity still exists.
 */
internal class LantaRenImageLoaderHolder(
    private val view: View,
    activity: LantaRenActivity

) : View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    private val activityRef = WeakReference(activity)
    private var url: String? = null
    private var imageOptions: ImageLoader.ImageOptions? = null
    /**
     * Zero means endless looping on the PAG, Lottie and WebP paths. A positive value is a play
     * count and also makes completeLoad drop url, so the animation is not restarted.
     */
    private var loopCount = 0
    private var completionCallback: Runnable? = null
    /**
     * Incremented by every releaseLoad. Each startLoad captures it, so callbacks from an older
     * load can tell that they are stale.
     */
    private var generation = 0L
    /**
     * Cleared by releaseLoad, by completeLoad and by a load that yields a null drawable. The
     * Lottie and SVGA ready callbacks do nothing while it is false.
     */
    private var started = false
    /**
     * Set once ensureAttached passes the format check and never cleared, so a detach followed by a
     * reattach keeps the holder usable. It gates onStart, onStop, the cleanup in releaseLoad, and
     * frameRateStatus.
     */
    private var attached = false

    /** 缓存当前加载格式，供 isWebpWithLoopCount() 快速查询 */
    private var currentFormat: String = ""
    /** 当前 webp drawable 的帧率上限，供 isWebpWithLoopCount() 判断 */
    private var webpLoopCount: Int? = null

    // Lottie 资源
    private var lottieTask: LottieTask<LottieComposition>? = null
    /**
     * Kept so that releaseLoad can remove exactly these listeners from lottieTask before dropping
     * it.
     */
    private var lottieSuccessListener: LottieListener<LottieComposition>? = null
    private var lottieFailureListener: LottieListener<Throwable>? = null
    private var lottieDrawable: LottieDrawable? = null

    // PAG 资源
    private var pagTarget: PagAnimMediaTarget<RendaLorImageView>? = null

    // Webp 资源
    private var webpAnimationCallback: Animatable2Compat.AnimationCallback? = null

    init {
        view.addOnAttachStateChangeListener(this)
    }

    /**
     * Loading begins in onStart, which also fires when the observer is added to an activity
     * lifecycle that is already started. A holder that was already attached gets no new onStart,
     * so while its view is in a window and the activity is started, the new load starts here.
     * Returns false when the activity is gone or the format is not allowed.
     */
    fun load(
        source: String,
        options: ImageLoader.ImageOptions?,
        loopCount: Int,
        onLoadFinished: Runnable?,
        overrideFormat: String? = null

    ): Boolean {
        val wasAttached = attached
        // Bumps generation first, so any callback still pending from the previous source is
        // ignored by completeLoad and applyDrawable.
        releaseLoad()
        url = source
        imageOptions = options?.let {
            // A fresh ImageOptions is built from the caller's, so the holder keeps its own
            // instance with width, height, scale type, priority, flags and model.
            ImageLoader.ImageOptions(it.width, it.height, it.scaleType).also { dup ->
                dup.priority = it.priority
                dup.setFlags(it.flags)
                dup.model = it.model
            }
        }
        // Negative counts are clamped to 0, which the PAG, Lottie and WebP paths treat as endless
        // looping.
        this.loopCount = max(loopCount, 0)
        completionCallback = onLoadFinished
        this.overrideFormat = overrideFormat
        // 缓存当前格式，供 isWebpWithLoopCount() 快速查询
        started = true
        // Cached at once so that isWebpWithLoopCount reflects the new request even before
        // startLoad runs. startLoad recomputes it the same way.
        currentFormat = overrideFormat ?: extractFormat(source)

        // Fails when the activity is gone or the format is disabled. In that case nothing is
        // started and the caller gets false.
        val ok = ensureAttached()
        if (ok && wasAttached && view.isAttachedToWindow &&
            activityRef.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        ) {
            startLoad()
        }
        return ok
    }

    /**
     * 判断当前加载的图片是否是 webp 类型且已获取帧率上限。
     *
     * 注意：此方法在 Holder 已 attach 但 webp 尚未加载完成时返回 false。
     */
    fun isWebpWithLoopCount(): Boolean {
        // currentFormat becomes "webp" either from the source's format or when the loaded drawable
        // turns out to be a WebpDrawable. webpLoopCount is filled only in that ready callback.
        return attached && currentFormat == "webp" && webpLoopCount != null
    }

    /** 用于 load() 中传递 overrideFormat，供 startLoad() 决策 */
    private var overrideFormat: String? = null

    /**
     * Unlike releaseLoad, this also forgets url and options and unhooks both listeners, so the
     * holder does not restart on a later attach or onStart.
     */
    fun destroy() {
        releaseLoad()
        url = null
        imageOptions = null
        completionCallback = null
        activityRef.get()?.lifecycle?.removeObserver(this)
        view.removeOnAttachStateChangeListener(this)
        // The tag is cleared only while it still points at this holder, so a newer holder stored
        // under the same key is left in place.
        if (view.getTag(R.id.lantaRenScopedAnimationLoader) === this) {
            view.setTag(R.id.lantaRenScopedAnimationLoader, null)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // A holder whose format check never passed ignores lifecycle events.
        if (!attached) return
        // Releasing first bumps generation, so callbacks from the attempt before onStop or detach
        // are discarded when the load restarts.
        releaseLoad()
        startLoad()
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!attached) return
        // Stops playback but keeps url, so the next onStart reloads the same source unless
        // completeLoad already cleared it after finite loops.
        releaseLoad()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    override fun onViewAttachedToWindow(v: View) {
        // A detach removed the observer but left attached true. Adding the observer back to a
        // started activity delivers onStart, which restarts the load.
        if (attached) {
            activityRef.get()?.lifecycle?.addObserver(this)
        } else {
            // On the first attach this can still return false when the format is disabled, and
            // then nothing is observed.
            ensureAttached()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Scoped state is cleared and the observer removed, so later lifecycle events do not touch
        // a detached view.
        ScopedAnimationHost.clearScopedCompletion(v)
        ScopedAnimationHost.clearScopedRequest(v)
        releaseLoad()
        activityRef.get()?.lifecycle?.removeObserver(this)
    }

    fun ensureAttached(): Boolean {
        // The checks run in this order: no activity gives false, no url returns the current
        // attached flag unchanged, and a disabled format gives false even for an already attached
        // holder.
        val activity = activityRef.get() ?: return false
        val source = url ?: return attached
        val format = overrideFormat ?: extractFormat(source)
        if (!isFormatEnabled(activity, format)) {
            return false
        }
        if (!attached) {
            // Runs once per holder, on its first successful check.
            ScopedAnimationHost.clearScopedCompletion(view)
            ScopedAnimationHost.clearScopedRequest(view)
            attached = true
            // If the view is not in a window yet, onViewAttachedToWindow adds the observer later,
            // and onStart then starts the load.
            if (view.isAttachedToWindow) {
                activity.lifecycle.addObserver(this)
            }
        }
        return true
    }

    private fun startLoad() {
        val activity = activityRef.get() ?: return
        if (activity.isDestroyed || activity.isFinishing) return
        val source = url ?: return
        // Every callback below compares against this value, so any releaseLoad after this point
        // turns them into no-ops.
        val currentGeneration = generation
        started = true
        val format = overrideFormat ?: extractFormat(source)
        currentFormat = format

        // A per-load flag shared by all callbacks of this load, so the completion callback runs
        // only once even when both a finish path and a failure path fire.
        val finished = Ref.BooleanRef()
        val finish = Runnable { completeLoad(currentGeneration, finished) }

        when {
            // Branches are tried in order. GIF needs an ImageView, and any RendaLorImageView goes
            // to PAG whatever its format. Then come Lottie, SVGA and a general load for other
            // ImageViews. Any other view starts nothing and never completes.
            format == "gif" && view is ImageView -> {
                if (!loadGif(
                        view,
                        source,
                        loopCount,
                        { completeLoad(currentGeneration, finished) },
                        { drawable ->
                            applyDrawable(currentGeneration, drawable)
                        }
                    )
                ) {
                    // When loadGif returns false nothing will play, so the load is completed at
                    // once.
                    completeLoad(currentGeneration, finished)
                }
            }
            view is RendaLorImageView -> {
                val target = PagAnimMediaTarget(view)
                pagTarget = target
                val request = bindViewAnimation(view)
                request.setUrl(source)
                // PAG uses -1 for endless repeats, so a loopCount of 0 maps to -1.
                request.repeatCount = if (loopCount != 0) loopCount else -1
                request.setLoadAdapter(object : AnimationListenerAdapter() {
                    override fun onFinish(animationType: AnimationType, success: Boolean) {
                        completeLoad(currentGeneration, finished)
                    }
                })
                request.loadTarget(target)
            }
            format == "lottie" && view is ImageView -> {
                val task = LottieCompositionFactory.fromUrl(view.context.applicationContext, source)
                val success = LottieListener<LottieComposition> { composition ->
                    if (currentGeneration != generation || !started) return@LottieListener
                    val drawable = LottieDrawable()
                    drawable.setComposition(composition)
                    // Lottie's repeat count excludes the first play. For example, loopCount 3
                    // gives 2 repeats, which is three plays before onAnimationEnd.
                    drawable.setRepeatCount(if (loopCount == 0) ValueAnimator.INFINITE else loopCount - 1)
                    drawable.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            finish.run()
                        }
                    })
                    // lottieDrawable must be set before frameRateStatus runs, because that method
                    // returns a not_loaded result while the field is null. currentFormat already
                    // holds "lottie" from above.
                    lottieDrawable = drawable
                    frameRateStatus("lottie")
                    view.setImageDrawable(drawable)
                    applyDrawable(currentGeneration, drawable)
                    drawable.playAnimation()
                }
                val failure = LottieListener<Throwable> { completeLoad(currentGeneration, finished) }
                lottieTask = task
                lottieSuccessListener = success
                lottieFailureListener = failure
                task
                    .addListener(success)
                    .addFailureListener(failure)
            }
            format == "svga" && view is SVGAImageView -> {
                // loopCount is handed to the SVGA view unchanged before loading starts.
                view.loops = loopCount
                ImageLoaderProvider.getInstance().loadLantaRenSvga(
                    view.context,
                    view,
                    source,
                    imageOptions,
                    object : SvgaLoadListener() {
                        override fun onLoadReady(entity: SVGAVideoEntity) {
                            // Stale or released loads drop the ready entity. Completion is wired
                            // only through the view callback below.
                            if (currentGeneration != generation || !started) return
                            applyDrawable(currentGeneration, view.drawable)
                            view.setCallback(object : SimpleAnimationCallback() {
                                override fun a() {
                                    finish.run()
                                }

                                override fun f() {}
                            })
                        }

                        override fun onLoadFailed() {
                            completeLoad(currentGeneration, finished)
                        }
                    }
                )
            }
            view is ImageView -> {
                // Missing options fall back to -1 width and height and the view's own scale type.
                // Only priority is copied from imageOptions here.
                val options = ImageLoader.ImageOptions(
                    imageOptions?.width ?: -1,
                    imageOptions?.height ?: -1,
                    imageOptions?.scaleType ?: view.scaleType
                )
                imageOptions?.let { options.priority = it.priority }
                FrameRateHelper.setOwner(options, Any())
                ImageLoaderProvider.getInstance().loadIntoView(
                    view.context,
                    view,
                    source,
                    options,
                    object : ImageLoadCallback() {
                        override fun onLoadReady(drawable: Drawable?) {
                            // This path checks finished rather than started, so a frame that
                            // arrives after completion is ignored.
                            if (currentGeneration != generation || finished.element) return
                            // A null drawable marks the load as not started and does not call
                            // completeLoad.
                            if (drawable == null) {
                                started = false
                                return
                            }
                            started = true
                            view.setImageDrawable(drawable)
                            applyDrawable(currentGeneration, drawable)
                            // Only an animated WebP result gets loop and frame-rate handling. Any
                            // other drawable is just shown, and this path does not complete it.
                            if (drawable is WebpDrawable) {
                                // Both currentFormat and webpLoopCount must be set before
                                // frameRateStatus("webp") runs, since that method returns null on
                                // a format mismatch or a missing webpLoopCount.
                                currentFormat = "webp"
                                webpLoopCount = FrameRateHelper.getWebpFrameRateLimit(drawable)
                                frameRateStatus("webp")
                                // 设置循环次数
                                drawable.setLoopCount(
                                    if (loopCount == 0) ValueAnimator.INFINITE else loopCount
                                )
                                // 注册动画结束回调
                                if (loopCount > 0) {
                                    // An end callback exists only for a finite loopCount. With 0,
                                    // nothing here calls completeLoad except a failed load.
                                    webpAnimationCallback = object : Animatable2Compat.AnimationCallback() {
                                        override fun onAnimationEnd(animDrawable: android.graphics.drawable.Drawable) {
                                            finish.run()
                                        }
                                    }
                                    // Stored in the field so that releaseLoad can later unregister
                                    // it from the drawable.
                                    drawable.registerAnimationCallback(webpAnimationCallback!!)
                                }
                                // 开始播放
                                drawable.start()
                            }
                        }

                        override fun onLoadFailed() {
                            completeLoad(currentGeneration, finished)
                        }
                    }
                )
            }
            else -> Unit
        }
    }

    private fun applyDrawable(generation: Long, drawable: Drawable?) {
        // Only clears started, and only for the current generation with a null drawable. A
        // non-null drawable changes nothing here.
        if (generation == this.generation && started && drawable == null) {
            started = false
        }
    }

    private fun completeLoad(generation: Long, finished: Ref.BooleanRef) {
        // A stale generation and a second call for the same load both return without running the
        // callback.
        if (generation != this.generation || finished.element) return
        finished.element = true
        started = false
        // With a finite loop count the url is dropped, so a later onStart reaches startLoad, finds
        // no source and returns early. Endless loads keep their url and restart on onStart.
        if (loopCount > 0) {
            url = null
        }
        completionCallback?.run()
    }

    fun releaseLoad() {
        // generation is bumped even for a holder that is not attached, which is why the increment
        // comes before the early return.
        ++generation
        started = false
        // Player cleanup applies only once the holder has passed ensureAttached.
        if (!attached) return

        // A GIF loader stored on the view under its own tag is destroyed here.
        view.getTag(R.id.lantaRenGifLoader)
            ?.let { it as? LantaRenGifLoaderHolder }
            ?.destroy()

        // Lottie 资源释放
        lottieSuccessListener?.let { lottieTask?.removeListener(it) }
        // Listeners are removed from the task before it is dropped, so a task that finishes later
        // does not call into this holder.
        lottieFailureListener?.let { lottieTask?.removeFailureListener(it) }
        lottieTask = null
        lottieSuccessListener = null
        lottieFailureListener = null
        // The drawable's animation is cancelled and its composition cleared before the reference
        // is dropped.
        lottieDrawable?.let {
            it.cancelAnimation()
            it.clearComposition()
        }
        lottieDrawable = null

        // Webp 资源释放
        val webpDrawable = (view as? ImageView)?.drawable as? WebpDrawable
        // The callback is unregistered from whatever WebpDrawable the view shows now. Then that
        // drawable is stopped and the image cleared.
        webpAnimationCallback?.let { callback ->
            webpDrawable?.unregisterAnimationCallback(callback)
        }
        webpAnimationCallback = null
        webpDrawable?.stop()
        (view as? ImageView)?.setImageDrawable(null)
        // Reset so that isWebpWithLoopCount and the WebP branch of frameRateStatus report nothing
        // until the next WebP is ready.
        webpLoopCount = null

        // PAG 资源释放
        pagTarget?.let { target ->
            target.destroy()
            // The PAG target is destroyed and also cleared from Glide, using the application
            // context.
            Glide.with(view.context.applicationContext).clear(target)
        }
        pagTarget = null
        (view as? RendaLorImageView)?.release()

        // SVGA 资源释放
        (view as? SVGAImageView)?.let { svga ->
            svga.setCallback(null)
            svga.z()
            svga.f()
        }

        // The image loader clears the view. currentFormat is reset, so frameRateStatus returns
        // null for every format until a new load sets it.
        ImageLoaderProvider.getInstance().clearView(view.context, view)
        currentFormat = ""
    }

    /**
     * 构造 not_loaded 状态的结果，用于动画尚未加载完成的情况。
     */
    fun createStatus(format: String): AnimationInstanceResult {
        // identityKey uses the view's identity hash, the same key frameRateStatus builds, so both
        // results for one view match. visible requires the view to be both shown and in a window.
        return AnimationInstanceResult(
            format = format,
            status = CapStatus.NOT_LOADED,
            identityKey = "scoped-${System.identityHashCode(view)}",
            visible = view.isShown && view.isAttachedToWindow,
            loaded = false,
            diagnostic = "not_loaded"
        )
    }

    /**
     * 对 view 当前绑定的动画应用 activity 给出的帧率上限，并返回其帧率状态。
     * 仅对已 attach 且 format 匹配的实例有效；其他情况返回 null。
     */
    fun frameRateStatus(format: String): AnimationInstanceResult? {
        // A holder that is not attached gets one chance through ensureAttached. If that fails, no
        // status is produced.
        if (!attached && !ensureAttached()) return null
        val current = currentFormat
        // Only the format currently playing can be queried. Asking for any other format returns
        // null.
        if (format != current) return null

        val activity = activityRef.get() ?: return null
        // The cap comes from the activity. The Lottie and WebP branches treat a value of 0 or less
        // as no cap.
        val limit = activity.frameRateLimitFor(format)
        val drawable = (view as? ImageView)?.drawable

        val actual: Float
        val applied: Boolean
        val hasDrawable: Boolean

        when (format) {
            "lottie" -> {
                val lottie = lottieDrawable
                if (lottie == null) {
                    // lottie 尚未加载完成
                    return createStatus(format)
                }
                if (limit > 0) {
                    lottie.e1(limit)
                } else {
                    lottie.B()
                }
                actual = lottie.f0()
                hasDrawable = lottie.composition != null
                // With a cap, applied means the reported rate equals it exactly, so limit 30 needs
                // 30.0. Without a cap, the reported rate must be positive infinity.
                applied = if (limit > 0) actual == limit.toFloat() else actual == Float.POSITIVE_INFINITY
            }
            "webp" -> {
                val webp = drawable as? WebpDrawable

                if (webp == null) {
                    return createStatus(format)
                }
                val loopLimit = webpLoopCount
                // No status is returned until the ready callback has recorded webpLoopCount.
                if (loopLimit == null) return null
                // The smaller of two positive limits wins. For example, loopLimit 30 with limit 24
                // gives 24, loopLimit 0 with limit 60 gives 60, and limit 0 falls back to
                // loopLimit.
                val target = when {
                    loopLimit > 0 && limit > 0 -> minOf(loopLimit, limit)
                    limit > 0 -> limit
                    else -> loopLimit
                }
                // applied comes from setWebpFrameRateLimit, and actual is read back from the
                // drawable afterwards.
                applied = FrameRateHelper.setWebpFrameRateLimit(webp, target)
                actual = webp.frameRateLimit.toFloat()
                hasDrawable = true
            }
            "gif" -> {
                val gif = drawable as? GifDrawable

                if (gif == null) {
                    return createStatus(format)
                }
                gif.K(limit)
                actual = gif.t().toFloat()
                hasDrawable = true
                // applied compares the value read back with limit exactly.
                applied = gif.t() == limit
            }
            else -> return null
        }

        val providerVisible = view.isShown && view.isAttachedToWindow
        // Checked in order: no drawable gives NOT_LOADED, a cap that did not take gives DEFERRED,
        // a positive cap that took gives APPLIED, and an uncapped match gives NOT_APPLICABLE. For
        // example, Lottie with limit 0 and an infinite rate ends as NOT_APPLICABLE.
        val capStatus = when {
            !hasDrawable -> CapStatus.NOT_LOADED
            !applied -> CapStatus.DEFERRED
            limit > 0 -> CapStatus.APPLIED
            else -> CapStatus.NOT_APPLICABLE
        }

        // The diagnostic records that only the cap is reported and the output frame rate is not
        // measured.
        return AnimationInstanceResult(
            format = format,
            status = capStatus,
            identityKey = "scoped-${System.identityHashCode(view)}",
            visible = providerVisible,
            loaded = hasDrawable,
            renderCap = actual,
            diagnostic = "cap_only_output_fps_unmeasured"
        )
    }
}
