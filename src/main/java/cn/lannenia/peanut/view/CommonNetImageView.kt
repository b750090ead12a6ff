/*
 * Shows one media URL at a time inside a FrameLayout. The URL's path suffix picks one of several
 * child views, each created only when first needed: SVGA, PAG, MP4 (alpha or plain video), or an
 * image view for everything else. Each public load first runs prepareRequest, which resets the
 * children, stores the URL and decides whether frame-rate capping ("animation mode") applies. In
 * that mode callbacks are wrapped and checked against requestGeneration, so results of superseded
 * loads are dropped. The view is its own LifecycleOwner, driven by attach, window visibility and
 * detach, and isRequestCurrent treats DESTROYED as stale.
 */
package cn.lannenia.peanut.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import media.glide.WeMediaLoader

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.DomainWhitelistManager
import cn.lannenia.peanut.util.LargeBitmapDrawableScaler

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.work.video.VideoGiftView

import app.util.AppContextHolder
import app.util.SpUtils

import app.config5.AppGlobalCDNConfigManager

import animation.listener.LoadCallbackAdapter

import app.animation4.FrameRateHelper
import app.animation4.ScopedAnimationHost

import lantaren.performance.findLantaRenActivity
import lantaren.performance.loadGif

import app.log.LoggerUtil

import app.media.view.SimpleAnimationCallback

import cn.ralvitor.image.ImageLoader.ImageOptions

import callback.ImageLoadCallback as DrawableLoadListener
import callback.SvgaLoadListener

import app.video.VideoCompletionListener
import app.video.VideoErrorListener

import com.devbrackets.android.exomedia.core.video.scale.ScaleType as VideoScaleType

import pl.droidsonroids.gif.e_2

/**
 * 通用图片视图，支持静态图、动态图(svga/pag)、视频(mp4)的加载与播放。
 *
 * @param context  上下文
 * @param attrs    XML 属性集
 * @param defStyle 样式资源
 */
@SuppressLint("UnsafeOptInUsageError")
class CommonNetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LifecycleOwner {

    /**
     * Used as the PAG repeat count when looping is wanted, and as "no scale mode given", which
     * loadPag skips.
     */
    companion object {
        const val NO_INDEX = -1
    }

    /**
     * 加载结果回调。
     */
    interface ImageLoadCallback {
        /**
         * onComplete is raised by video completion, SVGA finish or repeat, and PAG animation end.
         * The empty defaults let callers implement only onResult.
         */
        fun onResult(success: Boolean)
        fun onComplete() {}
        fun onSizeKnown(width: Int, height: Int) {}
    }

    /** [ImageLoadCallback] under the name the car preview's animation listener implements. */
    interface LoadListener : ImageLoadCallback

    /**
     * Child views start null and are created by the load method for their format.
     * reset(resetBoxCache = true), setAnimationCallbacks and prepareRequest can null some of them
     * again, so always access them through ?.
     */
    private var svgaView: SVGAImageView? = null
    private var pagView: RendaLorImageView? = null
    private var imageView: NetImageView? = null
    private var alphaVideoView: VideoGiftView? = null
    private var normalVideoView: VideoView? = null
    /**
     * URL of the latest request, set by prepareRequest. isRequestCurrent compares each async
     * result's URL against it.
     */
    private var url: String? = null
    // 请求世代号，每次新加载递增，异步回调检查此值以判断是否已被取消
    private var requestGeneration = 0
    // 当前请求的回调，由包装回调按世代号转发
    private var loadCallback: ImageLoadCallback? = null
    // 帧率上限提供者
    private var maxFpsProvider: ((String) -> Int)? = null
    /**
     * Per-format veto. Returning false turns animation mode off for that format, while a null
     * provider counts as allowed.
     */
    private var animatableProvider: ((String) -> Boolean)? = null
    /**
     * Recomputed for every request in prepareRequest. It is true only with a fps provider and a
     * pag, svga, gif or webp suffix. Many branches switch between strict generation checks and
     * plain reuse on it.
     */
    private var animationEnabled = false
    /**
     * Non-null while this view is registered with the activity, which stops
     * registerAnimationTarget from registering twice.
     */
    private var animationTarget: View? = null
    /**
     * Frame rate read from the loaded PAG. It is null when unknown (read as 0 or less) and cleared
     * by applyPendingState.
     */
    private var pagFps: Float? = null
    /**
     * Frame-rate limit read from the WebpDrawable in setDrawable, before any cap is applied.
     */
    private var webpFps: Int? = null
    /**
     * True once an image request was built with a FrameRateHelper owner. tryStartPlayback and
     * getPlaybackState ignore WebP limits until then.
     */
    private var webpFpsApplied = false
    /**
     * These four fields are overrides for the image view. null means the caller's scale type, no
     * adjustViewBounds and MATCH_PARENT.
     */
    private var staticScaleType: ImageView.ScaleType? = null
    private var adjustBounds: Boolean? = null
    private var fixedWidth: Int? = null
    private var fixedHeight: Int? = null
    private var clearOnDetach = true
    private var alphaStartListener: (() -> Unit)? = null
    /**
     * Delivers alpha-video monitor results on the main thread. clearPending and detach remove all
     * of its queued messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A fresh object for each alpha-video load. A posted monitor result is delivered only if the
     * token it captured is still this instance, so clearPending, which nulls it, drops queued
     * results.
     */
    @Volatile private var pendingToken: Any? = null
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Driven only by this view: CREATED on attach, START/RESUME or PAUSE/STOP on window
     * visibility, DESTROYED on detach.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    /**
     * These getters return the child views as they stand, which may be null before a load of that
     * format or after a reset drops them.
     */
    fun getAlphaVideoView(): VideoGiftView? = alphaVideoView
    fun getImageView(): ImageView? = imageView
    fun getNormalVideoView(): VideoView? = normalVideoView
    fun getPAGView(): RendaLorImageView? = pagView

    /**
     * 返回当前素材时长。
     * 当前无法从已加载资源中可靠读取 SVGA/PAG/视频时长，这些素材返回 0，
     * 其余情况返回 -1。
     */
    fun getDuration(): Int {
        // Decided from the URL suffix alone. "a.mp4?t=1" gives 0, and "a.png" or no URL gives -1.
        val u = url
        return when {
            u.isNullOrEmpty() -> -1
            u.pathEndsWith(".svga") || u.pathEndsWith(".pag") || u.pathEndsWith(".mp4") -> 0
            else -> -1
        }
    }

    fun hasMaxFpsProvider(): Boolean = maxFpsProvider != null

    private fun String.pathEndsWith(suffix: String): Boolean {
        val path = trim().substringBefore('?').substringBefore('#')
        return path.endsWith(suffix, ignoreCase = true)
    }

    /**
     * A result counts only when its generation is still the latest, its URL is still the current
     * one, and the view has not been detached.
     */
    private fun isRequestCurrent(expectedUrl: String?, generation: Int): Boolean {
        return generation == requestGeneration && expectedUrl == url &&
            lifecycleRegistry.currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Image path for any URL that is not svga, pag or mp4. The image view is created on first use
     * and later reused with updated scale and bounds. The actual load is posted so it starts after
     * the current frame.
     */
    private fun loadImage(
        url: String?,
        width: Int,
        useGif: Boolean,
        callback: ImageLoadCallback?,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    ) {
        // setStaticImageScaleType wins over the scale type the caller passed.
        val targetScaleType = staticScaleType ?: scaleType
        val targetAdjustBounds = adjustBounds ?: false
        // 首次
        if (imageView == null) {
            imageView = NetImageView(context).apply {
                this.scaleType = targetScaleType
                adjustViewBounds = targetAdjustBounds
                addView(
                    this,
                    LayoutParams(
                        fixedWidth ?: LayoutParams.MATCH_PARENT,
                        fixedHeight ?: LayoutParams.MATCH_PARENT
                    )
                )
            }
        } else {
            imageView?.scaleType = targetScaleType
            imageView?.adjustViewBounds = targetAdjustBounds
            // Layout params change only when a fixed size is set. A dimension left null keeps its
            // current value.
            if (fixedWidth != null || fixedHeight != null) {
                val currentParams = imageView?.layoutParams ?: LayoutParams(-1, -1)
                fixedWidth?.let { currentParams.width = it }
                fixedHeight?.let { currentParams.height = it }
                imageView?.layoutParams = currentParams
            }
        }
        imageView?.visibility = View.VISIBLE
        // In animation mode, prepareRequest's reset has already advanced the generation, so it is
        // only captured here. Otherwise it is bumped here. For example, reset moves 4 to 5:
        // animation mode captures 5, and other requests bump to 6 and capture that.
        val generation = if (animationEnabled) {
            requestGeneration
        } else {
            ++requestGeneration
        }
        imageView?.post {
            // A newer request, a changed URL or a detach between posting and running drops this
            // load silently.
            if (!isRequestCurrent(url, generation)) return@post
            val currentImageView = imageView
            // In animation mode, GIFs go through loadGif. When it returns true it has taken the
            // load, and size and success are reported from its callback. Otherwise the normal
            // drawable load below runs.
            if (animationEnabled && url != null && url.pathEndsWith(".gif") && currentImageView != null &&
                loadGif(
                    currentImageView,
                    url,
                    loadedCallback = { drawable: e_2 ->
                        if (isRequestCurrent(url, generation)) {
                            callback?.onSizeKnown(drawable.intrinsicWidth, drawable.intrinsicHeight)
                            callback?.onResult(true)
                        }
                    },
                    netView = this@CommonNetImageView
                )
            ) {
                return@post
            }
            val simpleCall = object : DrawableLoadListener() {
                    override fun onLoadReady(drawable: Drawable?) {
                        if (!isRequestCurrent(url, generation)) return
                        // A recycled bitmap, like a null drawable, falls through to
                        // onResult(false).
                        drawable?.takeUnless {
                            LargeBitmapDrawableScaler.isRecycledBitmap(it)
                        }?.let { d ->
                            when {
                                // Oversized bitmaps are scaled off the main path by
                                // loadDrawableAsync. Smaller ones are set directly, and an
                                // exception while setting reports failure.
                                LargeBitmapDrawableScaler.isOversized(d) ->
                                    loadDrawableAsync(url, generation, d, callback)
                                else -> try { setDrawable(d, callback) } catch (e: Exception) {
                                    LoggerUtil.error(
                                        "CommonNetImageView",
                                        "loadImg onLoadReady error: ${e.message ?: ""}"
                                    )
                                    callback?.onResult(false)
                                }
                            }
                        } ?: callback?.onResult(false)
                    }

                    override fun onLoadFailed() {
                        if (!isRequestCurrent(url, generation)) return
                        callback?.onResult(false)
                    }
                }
            // Requested as a square of width by width pixels.
            val option = ImageOptions.Builder(width, width)
            if (animationEnabled) {
                    // Tags the request with a fresh owner for frame-rate control. webpFpsApplied
                    // then lets setDrawable and tryStartPlayback cap a WebP result.
                    FrameRateHelper.setOwner(option, Any())
                    webpFpsApplied = true
                }
            if (animationEnabled) {
                // In animation mode the load is bound to this view. reset later runs
                // ImageLoader.clear(context, this) on it.
                ImageLoader.getInstance()
                    .loadBoundDrawable(context, this@CommonNetImageView, url, option, simpleCall)
            } else {
                ImageLoader.getInstance()
                    .loadDrawable(context, url, option, simpleCall)
            }
        }
    }

    // 根据文件类型分发到具体加载方法
    fun loadMedia(
        url: String?,
        width: Int,
        useGif: Boolean,
        alphaVideo: Boolean,
        callback: ImageLoadCallback?
    ) {
        // 预处理请求并包装回调
        val wrappedCb = prepareRequest(url, callback)
        // A null or empty URL stops after prepareRequest, which leaves every child hidden and
        // never calls the callback. Suffixes are tried in the order svga, pag, mp4, then anything
        // else as an image.
        url?.takeIf { it.isNotEmpty() }?.let { url ->
            when {
                url.pathEndsWith(".svga") -> {
                    loadSvga(url, width, useGif, ImageView.ScaleType.CENTER_CROP, wrappedCb)
                }

                url.pathEndsWith(".pag") -> {
                    // PAG ignores width and loops with the default scale mode.
                    loadPag(url, NO_INDEX, useGif, wrappedCb, NO_INDEX)
                }

                url.pathEndsWith(".mp4") -> {
                    playVideo(url, width, useGif, alphaVideo, wrappedCb)
                }

                else -> {
                    loadImage(url, width, useGif, wrappedCb)
                }
            }
        }
    }

    /** [loadMedia] under the name the CP relation dialogs call. */
    fun setWebImage(url: String?, width: Int, useGif: Boolean, alphaVideo: Boolean, callback: ImageLoadCallback?) =
        loadMedia(url, width, useGif, alphaVideo, callback)

    /** [loadMedia] under the name the gift preview calls. */
    fun loadImage(url: String?, width: Int, useGif: Boolean, alphaVideo: Boolean, callback: ImageLoadCallback?) =
        loadMedia(url, width, useGif, alphaVideo, callback)

    /**
     * [loadWithOptions] under the name the banners and auction lists call; finalScaleType is the
     * scale the SVGA animation plays at, and isCircle clips the view to a circle.
     */
    fun loadImage(
        url: String?, scaleType: ImageView.ScaleType, width: Int, useGif: Boolean, alphaVideo: Boolean,
        callback: ImageLoadCallback?, alphaOpaque: Boolean = true,
        alphaScaleMode: Int = ScaleType.ScaleAspectFitCenter.ordinal, useTextureView: Boolean = false,
        finalScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP, isCircle: Boolean = false
    ) {
        // Only true installs the oval outline. A later call with false leaves any earlier clipping
        // in place.
        if (isCircle) {
            outlineProvider = object : android.view.ViewOutlineProvider() {
                override fun getOutline(view: View, outline: android.graphics.Outline) =
                    outline.setOval(0, 0, view.width, view.height)
            }
            clipToOutline = true
        }
        // finalScaleType goes into loadWithOptions' svgaScale slot, and scaleType applies only to
        // plain images.
        loadWithOptions(url, scaleType, width, useGif, alphaVideo, callback, alphaOpaque, alphaScaleMode, useTextureView, finalScaleType)
    }

    /**
     * Same routing as loadMedia, except playAudio is passed to the video player. Looping keeps its
     * default of true.
     */
    fun loadMediaWithLoop(
        url: String?,
        width: Int,
        useGif: Boolean,
        alphaVideo: Boolean,
        playAudio: Boolean,
        callback: ImageLoadCallback?
    ) {
        // 预处理请求并包装回调
        val wrappedCb = prepareRequest(url, callback)
        url?.takeIf { it.isNotEmpty() }?.let { url ->
            when {
                url.pathEndsWith(".svga") -> {
                    loadSvga(url, width, useGif, ImageView.ScaleType.CENTER_CROP, wrappedCb)
                }

                url.pathEndsWith(".pag") -> {
                    loadPag(url, NO_INDEX, useGif, wrappedCb, NO_INDEX)
                }

                url.pathEndsWith(".mp4") -> {
                    playVideo(url, width, useGif, alphaVideo, wrappedCb, playAudio = playAudio)
                }

                else -> {
                    loadImage(url, width, useGif, wrappedCb)
                }
            }
        }
    }

    /**
     * The fullest entry point: scale, loop and alpha-video options are passed to the format's
     * loader after prepareRequest.
     */
    fun loadWithOptions(
        url: String?,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        width: Int,
        useGif: Boolean,
        alphaVideo: Boolean,
        callback: ImageLoadCallback?,
        alphaOpaque: Boolean = true,
        alphaScaleMode: Int = ScaleType.ScaleAspectFitCenter.ordinal,
        useTextureView: Boolean = false,
        svgaScale: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
        loop: Boolean = true,
        pagScaleMode: Int = NO_INDEX
    ) {
        // 预处理请求并包装回调
        val wrappedCb = prepareRequest(url, callback)
        url?.takeIf { it.isNotEmpty() }?.let { url ->
            when {
                url.pathEndsWith(".svga") -> {
                    loadSvga(url, width, useGif, svgaScale, wrappedCb, loop)
                }

                url.pathEndsWith(".pag") -> {
                    // A single play when loop is false, otherwise NO_INDEX.
                    val repeatCount = if (loop) NO_INDEX else 1
                    loadPag(url, repeatCount, useGif, wrappedCb, pagScaleMode)
                }

                url.pathEndsWith(".mp4") -> {
                    playVideo(
                        url,
                        width,
                        useGif,
                        alphaVideo,
                        wrappedCb,
                        alphaOpaque,
                        alphaScaleMode,
                        useTextureView,
                        loop
                    )
                }

                else -> {
                    loadImage(url, width, useGif, wrappedCb, scaleType)
                }
            }
        }
    }

    /**
     * Shows a drawable resource in the image view. In animation mode it first resets and clears
     * the url, so any posted network load fails isRequestCurrent. Outside that mode, other visible
     * children are left as they are.
     */
    fun showStaticResource(
        @DrawableRes resId: Int,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER
    ) {
        if (animationEnabled) {
            reset(resetBoxCache = false, stopPag = false)
            url = null
        }
        if (imageView == null) {
            imageView = NetImageView(context).apply {
                addView(
                    this,
                    LayoutParams(
                        fixedWidth ?: LayoutParams.MATCH_PARENT,
                        fixedHeight ?: LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        imageView?.visibility = View.VISIBLE
        imageView?.scaleType = scaleType
        imageView?.setImageResource(resId)
    }

    /**
     * Plays MP4s through one of two views: an alpha-channel player when alphaVideo is set, or a
     * plain VideoView. Each view's player and listeners are set up only when the view is created,
     * so later loads that reuse the view report to the callback and settings captured then.
     */
    private fun playVideo(
        url: String,
        width: Int,
        useGif: Boolean,
        alphaVideo: Boolean,
        callback: ImageLoadCallback?,
        alphaOpaque: Boolean = true,
        alphaScaleMode: Int = ScaleType.ScaleAspectFitCenter.ordinal,
        alphaUseTextureView: Boolean = false,
        loop: Boolean = true,
        playAudio: Boolean = true
    ) {
        // In animation mode both video views are torn down, so each load builds a new player bound
        // to the new callback and generation.
        if (animationEnabled) {
            alphaVideoView?.let {
                it.detachView()
                it.releasePlayer()
                removeView(it)
            }
            alphaVideoView = null
            normalVideoView?.let {
                it.G()
                removeView(it)
            }
            normalVideoView = null
        }
        val animationMode = animationEnabled
        val generation = requestGeneration
        if (alphaVideo) {
            pendingToken = Any()
            if (alphaVideoView == null) {
                val view = VideoGiftView(context)
                addView(view, -1, -1)
                // 根据渠道配置选择播放器类型
                val channel = ChannelUtils.getUmengChannel(AppContextHolder.getContext())
                val playerType = if (AppGlobalCDNConfigManager.isNePlayerChannelAllowed(channel)) {
                    VideoGiftView.PlayerType.NE_PLAYER
                } else {
                    VideoGiftView.PlayerType.EXO_PLAYER
                }
                view.initPlayer(
                    context.applicationContext, this,
                    object : IPlayerAction {
                        // Completion is passed on without a generation check.
                        override fun endAction() {
                            callback?.onComplete()
                        }

                        override fun onVideoSizeChanged(w: Int, h: Int, scaleType: ScaleType) {
                        }

                        override fun startAction() {
                            // Outside animation mode every start is announced. In animation mode
                            // only the current request's start is announced.
                            if (!animationMode || isRequestCurrent(url, generation)) {
                                alphaStartListener?.invoke()
                            }
                        }
                    },
                    object : IMonitor {
                        override fun monitor(
                            type: Boolean,
                            playType: String,
                            bitRate: Int,
                            size: Int,
                            errorInfo: String
                        ) {
                            // 丢弃过期回调
                            pendingToken?.let { token ->
                                mainHandler.post {
                                    if (token == pendingToken && alphaVideoView == view && lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                                        callback?.onResult(type)
                                    }
                                }
                            }
                        }
                    },
                    if (alphaUseTextureView) {
                        AlphaVideoViewType.GL_TEXTURE_VIEW
                    } else {
                        AlphaVideoViewType.GL_SURFACE_VIEW
                    },
                    !playAudio,
                    playerType
                )
                view.attachView()
                // A non-opaque request lowers the GLSurfaceView child off the top Z layer. Any
                // failure reaching that child is ignored.
                if (!alphaOpaque) {
                    try {
                        val container = view.getVideoContainer().getChildAt(0)
                        if (container is GLSurfaceView) {
                            container.setZOrderOnTop(false)
                        }
                    } catch (e: Exception) {
                    }
                }
                alphaVideoView = view
            }
            // When the privacy flag is unset or the URL is intercepted, the load stops with the
            // view created but no video started and no callback.
            if (!SpUtils.getBoolean("AGREE_PRIVACY") ||
                DomainWhitelistManager.getInstance().shouldInterceptUrl(url)
            ) return
            // The branch above creates the view when it is missing, so it is set by this point.
            val av = alphaVideoView!!
            av.visibility = View.VISIBLE
            av.startVideo(url, loop, alphaScaleMode, playAudio)
        } else {
            if (normalVideoView == null) {
                val view = VideoView(context).apply {
                    // loop chooses between the two repeat-mode values. This and the other settings
                    // apply only when the view is first built.
                    setRepeatMode(if (loop) 2 else 0)
                    setReleaseOnDetachFromWindow(true)
                    setScaleType(VideoScaleType.CENTER_CROP)
                    setHandleAudioFocus(false)  // 音频不抢焦点
                    setVideoControls(null)  // 隐藏控制栏
                    if (!playAudio) {
                        setVolume(0F)
                    }
                }
                // Outside animation mode, success is reported before playback starts. In animation
                // mode a stale prepare is ignored and playback starts before success is reported.
                view.setOnPreparedListener {
                    if (!animationMode) {
                        callback?.onResult(true)
                        view.Q()
                        return@setOnPreparedListener
                    }
                    if (!isRequestCurrent(url, generation)) return@setOnPreparedListener
                    view.Q()
                    callback?.onResult(true)
                }
                view.setOnCompletionListener(object : VideoCompletionListener {
                    override fun onCompletion() {
                        callback?.onComplete()
                    }
                })
                view.setOnErrorListener(object : VideoErrorListener {
                    override fun onError(e: Exception?): Boolean {
                        // Reports failure and returns false from the error listener.
                        callback?.onResult(false)
                        return false
                    }
                })
                addView(view, -1, -1)
                normalVideoView = view
            }
            val view = normalVideoView ?: return
            view.visibility = View.VISIBLE
            val uri = Uri.parse(url)
            // Reuses the existing VideoView and only swaps its media.
            view.setMedia(uri)
        }
    }

    /**
     * Public PAG entry. The request is prepared (reset, url, wrapped callback) only when a fps
     * provider exists. Otherwise loadPag runs on top of the current state with the raw callback.
     */
    fun playPag(
        url: String,
        repeatCount: Int = NO_INDEX,
        useMemoryCache: Boolean = false,
        callback: ImageLoadCallback?,
        scaleMode: Int = NO_INDEX
    ) {
        loadPag(
            url,
            repeatCount,
            useMemoryCache,
            if (hasMaxFpsProvider()) prepareRequest(url, callback) else callback,
            scaleMode
        )
    }

    /**
     * The repeat count reaches the view at creation and, in animation mode, through the loader on
     * every load. Outside animation mode, later counts are ignored.
     */
    fun loadPag(
        url: String, repeatCount: Int = NO_INDEX, useMemoryCache: Boolean = false, callback: ImageLoadCallback?,
        scaleMode: Int = NO_INDEX
    ) {
        if (pagView == null) {
            RendaLorImageView.Companion
            pagView = RendaLorImageView(context).apply {
                setRepeatCount(repeatCount)
                addView(this, -1, -1)
            }
        }
        // Captured after prepareRequest, so it matches the current request.
        val generation = requestGeneration
        pagView?.let { pag ->
            if (scaleMode != NO_INDEX) {
                pag.setScaleMode(scaleMode)
            }
            pag.visibility = View.VISIBLE
            val mediaLoader = WeMediaLoader.withView(pag)
            mediaLoader.setUrl(url)
            if (animationEnabled) {
                mediaLoader.repeatCount = repeatCount
            }
            if (hasMaxFpsProvider()) {
                // Runs before autoplay. It only acts if this PAG view is still bound, the request
                // is current and a provider still exists. It records the file's frame rate and
                // then applies the cap.
                FrameRateHelper.setBeforeAutoPlay(mediaLoader) { boundView ->
                    // 被新加载抢占后不再处理旧 view
                    if (boundView == pagView && isRequestCurrent(url, generation) && hasMaxFpsProvider()) {
                        val currentFps = FrameRateHelper.getPagMaxFrameRate(pag)
                        // 帧率不大于 0 时视为未知
                        pagFps = currentFps.takeIf { it > 0 }
                        tryStartPlayback("pag")
                    }
                }
            }
            // The memory cache is used only when the caller asks for it.
            mediaLoader.skipMemoryCache = !useMemoryCache
            // Results are not generation-checked here. In animation mode the wrapped callback from
            // prepareRequest does that.
            mediaLoader.loadCallback = object : LoadCallbackAdapter() {
                override fun onLoadFailed(errMsg: String) {
                    callback?.onResult(false)
                }

                override fun onResourceReady(resource: Any) {
                    callback?.onResult(true)
                }
            }
            mediaLoader.animationListener {
                onComplete = {
                    callback?.onComplete()
                }
            }
            mediaLoader.loadPagImage(pag)
        }
    }

    /**
     * The SVGA view is created on first use. Its animation callback is set up at creation or in
     * animation mode, and the actual load is posted to the view.
     */
    private fun loadSvga(
        url: String, width: Int, useGif: Boolean, scaleType: ImageView.ScaleType,
        callback: ImageLoadCallback?, infiniteLoop: Boolean = true,
    ) {
        val animationMode = animationEnabled
        val createdView = svgaView == null
        if (createdView) {
            svgaView = SVGAImageView(context).apply {
                this.scaleType = scaleType
                addView(this, -1, -1)
            }
        }
        // Outside animation mode, scale, loops and the callback from the first load stay in place
        // on later loads.
        if (createdView || animationMode) {
            svgaView?.scaleType = scaleType
            // -1 for endless looping, otherwise one play.
            svgaView?.loops = if (infiniteLoop) -1 else 1
            val generation = requestGeneration
            svgaView?.setCallback(object : SimpleAnimationCallback() {
                // Makes onFinished report only after a start in the same run, and it is cleared
                // after each report.
                private var started = false

                override fun onStart() {
                    if (animationMode && !isRequestCurrent(url, generation)) return
                    started = true
                    if (animationMode) {
                        tryStartPlayback("svga")
                        // With useGif the listener-less load below never reports success, so in
                        // animation mode it is reported on start instead.
                        if (useGif) callback?.onResult(true)
                    }
                }

                override fun onPause() {}
                override fun onFinished() {
                    if (!started) return
                    if (animationMode && !isRequestCurrent(url, generation)) return
                    callback?.onComplete()
                    started = false
                }

                // Each loop counts as a completion, without a generation check.
                override fun onRepeat() {
                    callback?.onComplete()
                }

                override fun onStep(frame: Int, percentage: Double) {}
            })
        }
        val generation = requestGeneration
        svgaView?.visibility = View.VISIBLE
        svgaView?.post {
            if (animationMode && !isRequestCurrent(url, generation)) return@post
            val option = ImageOptions.Builder(width, width)
            // In animation mode the request carries the current cap, where 0 means none.
            if (animationMode) option.setFrameRate(getMaxFps("svga"))
            // useGif loads without a listener, so no size or load result comes from loading.
            if (useGif) {
                ImageLoader.getInstance().loadSvga(
                    context,
                    svgaView,
                    url,
                    option
                )
                return@post
            }
            ImageLoader.getInstance().loadSvgaWithListener(
                context,
                svgaView,
                url,
                option,
                object : SvgaLoadListener() {
                    override fun onLoadReady(videoItem: SVGAVideoEntity?) {
                        // 动画模式下先校验请求是否仍有效
                        if (animationMode) {
                            if (!isRequestCurrent(url, generation)) return
                            // The cap is applied again once the data has arrived.
                            svgaView?.setTargetFps(getMaxFps("svga"))
                        }
                        videoItem?.videoSize?.let { size ->
                            callback?.onSizeKnown(
                                size.width.toInt(),
                                size.height.toInt()
                            )
                        }
                        // Size is reported only when the entity has one, and success is reported
                        // either way.
                        callback?.onResult(true)
                    }

                    override fun onLoadFailed() {
                        callback?.onResult(false)
                    }
                }
            )
        }
    }

    /**
     * Applies the provider's cap to the current drawable of the given format. It returns 1 when
     * the cap is in place and 0 when there is nothing yet to apply it to, the apply fails, or
     * there is no provider.
     */
    fun tryStartPlayback(format: String): Int = when {
        !hasMaxFpsProvider() -> 0
        format == "gif" -> {
            // Only an e_2 drawable takes the cap. Any other drawable returns 0.
            val drawable = imageView?.drawable as? e_2
            if (drawable != null) {
                drawable.K(getMaxFps(format))
                1
            } else {
                0
            }
        }

        format == "pag" -> {
            val pag = pagView ?: return 0
            val currentFps = pagFps ?: return 0
            val maxFps = getMaxFps(format)
            // A cap of 0 means no limit. For example, a 60 fps file under a cap of 30 targets 30,
            // and under 0 stays at 60.
            val targetFps = if (maxFps > 0) minOf(currentFps, maxFps.toFloat()) else currentFps
            // Returns 1 only if the apply succeeded, no update is pending, and the rate read back
            // equals the target.
            when {
                !pag.applyMaxFrameRate(targetFps) || FrameRateHelper.isPagFrameRateUpdatePending(
                    pag
                ) -> 0

                FrameRateHelper.getPagMaxFrameRate(pag) == targetFps -> 1
                else -> 0
            }
        }

        format == "svga" -> {
            val view = svgaView
            // Before the SVGA is visible and has a drawable there is nothing to cap.
            if (view?.visibility != VISIBLE || view.drawable == null) {
                0
            } else {
                view.setTargetFps(getMaxFps(format))
                1
            }
        }

        format == "webp" -> {
            // With a recorded limit of 24: a cap of 15 gives 15, and a cap of 0 keeps 24. A
            // recorded limit of 0 or less under a cap of 15 gives 15. With no recorded limit the
            // result is 0.
            val currentFps = webpFps
            if (!webpFpsApplied) {
                0
            }
            else if ((imageView?.drawable as? WebpDrawable)?.let { drawable ->
                    currentFps
                        ?.let {
                            val maxFps = getMaxFps(format)
                            if (maxFps > 0) {
                                if (it > 0) minOf(it, maxFps) else maxFps
                            } else {
                                it
                            }
                        }
                        ?.let { FrameRateHelper.setWebpFrameRateLimit(drawable, it) }
                } == true) {
                1
            }
            else {
                0
            }
        }

        else -> 0
    }

    // 注册为语音房动画目标
    private fun registerAnimationTarget() {
        // Needs a provider and a window. It registers at most once while animationTarget is set,
        // and only when an activity is found.
        if (!hasMaxFpsProvider() || !isAttachedToWindow) return
        if (animationTarget != null) return
        context.findLantaRenActivity()?.let {
            animationTarget = this
            it.registerLantaRenAnimationTarget(this)
        }
    }

    /**
     * Pushes the remembered PAG and WebP rates back onto the current drawables, then forgets them.
     * reset calls this before moving to the next request.
     */
    private fun applyPendingState() {
        pagFps?.let { pagView?.applyMaxFrameRate(it) }
        webpFps
            ?.takeIf { webpFpsApplied }?.let { fps ->
                (imageView?.drawable as? WebpDrawable)?.let { FrameRateHelper.setWebpFrameRateLimit(it, fps) }
            }
        pagFps = null
        webpFps = null
        webpFpsApplied = false
    }

    /**
     * Removing a provider that was set unregisters this view, resets it and drops the SVGA and PAG
     * views, so they are rebuilt on the next load. Setting one tries to register right away.
     */
    fun setAnimationCallbacks(
        callback: ((String) -> Int)?,
        activityCheck: ((String) -> Boolean)?,
    ) {
        if (callback == null && maxFpsProvider != null) {
            unregisterAnimationTarget()
            reset(resetBoxCache = true, stopPag = true)
            svgaView?.let { removeView(it) }
            pagView?.let { removeView(it) }
            svgaView = null
            pagView = null
        }
        maxFpsProvider = callback
        animatableProvider = activityCheck
        if (callback == null) animationEnabled = false
        registerAnimationTarget()
    }

    /**
     * The format check comes from the host activity. With no such activity the check is null,
     * which allows every format.
     */
    fun setAnimationFpsProvider(provider: ((String) -> Int)?) {
        setAnimationCallbacks(
            provider,
            context.findLantaRenActivity()?.let { activity ->
                { format: String -> activity.isAnimationFormatEnabled(format) }
            }
        )
    }

    fun setClearOnDetach(v: Boolean) { clearOnDetach = v }

    /**
     * Only changes an existing SVGA view. loadSvga overwrites loops when it creates the view or
     * runs in animation mode.
     */
    fun setSVGALoopCount(i: Int) {
        svgaView?.loops = i
        svgaView?.setClearsAfterStop(true)
    }

    fun setStaticImageScaleType(scaleType: ImageView.ScaleType) {
        staticScaleType = scaleType
        imageView?.scaleType = scaleType
    }

    /**
     * The contract views' scale setting: the static images' scale type, a placeholder shown at once
     * when one is given, and the PAG view's repeat count when one is given.
     */
    fun loadScaleType(scaleType: ImageView.ScaleType, isGif: Boolean, placeholderResId: Int? = null, repeatCount: Int? = null) {
        // The placeholder goes through showStaticResource, so the image view is shown with the
        // given scale type.
        setStaticImageScaleType(scaleType)
        placeholderResId?.let { showStaticResource(it, scaleType) }
        repeatCount?.let { pagView?.setRepeatCount(it) }
    }

    /** A URL loaded as a plain image whatever its type, over the placeholder when one is given. */
    fun loadStaticImage(url: String, width: Int, useGif: Boolean, callback: ImageLoadCallback?, placeholderResId: Int = -1) {
        // Skips suffix routing, so even .svga or .pag URLs go to the image path.
        loadImage(url, width, useGif, prepareRequest(url, callback))
        // The load is posted, so the placeholder shows until it lands.
        if (placeholderResId > 0) imageView?.setImageResource(placeholderResId)
    }

    fun setAdjustViewBounds(adjust: Boolean) {
        adjustBounds = adjust
        imageView?.adjustViewBounds = adjust
    }

    // 透明视频开始播放监听器
    fun setAlphaVideoStartListener(w: (() -> Unit)?) {
        alphaStartListener = w
    }

    // 批量设置：缩放/是否等比/宽高固定
    fun setScaleAndSize(scaleType: ImageView.ScaleType, adjustViewBounds: Boolean, width: Int? = null, height: Int? = null) {
        setStaticImageScaleType(scaleType)
        setAdjustViewBounds(adjustViewBounds)
        setFixedSize(width, height)
    }

    /**
     * A null dimension keeps its current value rather than resetting to MATCH_PARENT. With both
     * null, nothing is touched.
     */
    fun setFixedSize(width: Int?, height: Int?) {
        fixedWidth = width
        fixedHeight = height
        if (width != null || height != null) {
            val params = imageView?.layoutParams ?: LayoutParams(-1, -1)
            if (width != null) params.width = width
            if (height != null) params.height = height
            imageView?.layoutParams = params
        }
    }

    /**
     * Reports whether the cap is in effect for a format: "unsupported" without a provider or for
     * other formats, "pending" while nothing matching is loaded, "applied" when the rate matches,
     * "deferred" when it does not, and "failed" on a runtime error. For example, "pag" asked while
     * url is "x.svga" gives "pending".
     */
    fun getPlaybackState(format: String): String {
        return when {
        !hasMaxFpsProvider() -> "unsupported"
        format !in setOf("svga", "pag", "webp", "gif") -> "unsupported"
        // 防止格式不匹配
        !(url ?: return "pending").pathEndsWith(".$format") -> "pending"
        // 已销毁
        lifecycleRegistry.currentState == Lifecycle.State.DESTROYED -> "pending"
        else -> try {
            when (format) {
                "svga" -> {
                    // Compares the view's target rate with the current cap.
                    val view = svgaView ?: return "pending"
                    // 异步加载前 pending，避免对无效对象应用状态
                    if (view.visibility != VISIBLE || view.drawable == null) {
                        "pending"
                    }
                    else if (view.getTargetFps() == getMaxFps(format)) {
                        "applied"
                    } else {
                        "deferred"
                    }
                }

                "pag" -> {
                    // "pending" until the view is visible, no update is pending and the file's
                    // rate is known. The target is worked out as in tryStartPlayback.
                    val pag = pagView ?: return "pending"
                    if (pag.visibility != VISIBLE) return "pending"
                    val currentFps = FrameRateHelper.getPagMaxFrameRate(pag)
                    val updatePending = FrameRateHelper.isPagFrameRateUpdatePending(
                        pag
                    )
                    if (updatePending) return "pending"
                    val providerTarget = pagFps ?: return "pending"
                    val maxFps = getMaxFps(format)
                    val target =
                        if (maxFps > 0) minOf(providerTarget, maxFps.toFloat()) else providerTarget

                    when {
                        currentFps == target -> "applied"
                        else -> "deferred"
                    }
                }

                "gif" -> {
                    // Compares the e_2 drawable's value with the cap.
                    val view = imageView ?: return "pending"
                    val drawable = view.drawable as? e_2
                        ?: return "pending"
                    if (drawable.t() == getMaxFps(format)) {
                        "applied"
                    } else {
                        "deferred"
                    }
                }
                else  -> {
                    // WebP falls here. "unsupported" means the request was not built with a
                    // frame-rate owner. The expected limit uses the same arithmetic as
                    // tryStartPlayback.
                    val view = imageView ?: return "pending"
                    if (view.visibility != VISIBLE) return "pending"
                    val drawable = view.drawable as? WebpDrawable ?: return "pending"
                    if (!webpFpsApplied) {
                        "unsupported"
                    }
                    else {
                        val currentFps = FrameRateHelper.getWebpFrameRateLimit(
                            drawable
                        )
                        val expectedFps = webpFps?.let {
                            val maxFps = getMaxFps(format)
                            if (maxFps > 0) {
                                if (it > 0) minOf(it, maxFps) else maxFps
                            } else {
                                it
                            }
                        }
                        if (currentFps == expectedFps) {
                            "applied"
                        } else {
                            "deferred"
                        }
                    }
                }

            }
        } catch (e: RuntimeException) {
            "failed"
        }
    }
    }

    /**
     * Always drops queued alpha results. In animation mode it resets without dropping video views.
     * Otherwise it pauses SVGA and PAG and fully releases the alpha video view.
     */
    fun pauseAnimations() {
        clearPending()
        if (animationEnabled) {
            reset(resetBoxCache = true, stopPag = false)
        } else {
            svgaView?.z()
            pagView?.pause()
            alphaVideoView?.let {
                it.detachView()
                it.releasePlayer()
                removeView(it)
            }
            alphaVideoView = null
        }
    }

    /**
     * A negative or missing cap becomes 0, which callers treat as no cap.
     */
    private fun getMaxFps(format: String): Int = maxFpsProvider
        ?.invoke(format)
        ?.coerceAtLeast(0)
        ?: 0

    /**
     * Reset that pauses rather than releases PAG.
     */
    fun resetAndClear(resetBoxCache: Boolean) {
        reset(resetBoxCache, stopPag = false)
    }

    /**
     * Becomes CREATED so requests made after attach can pass isRequestCurrent, then tries to
     * register.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        registerAnimationTarget()
    }

    /**
     * Unregisters while the activity is still reachable. DESTROYED then makes every pending check
     * fail, and queued handler work is dropped. Children are reset only if clearOnDetach is set.
     */
    override fun onDetachedFromWindow() {
        unregisterAnimationTarget()
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        mainHandler.removeCallbacksAndMessages(null)
        if (clearOnDetach) reset(resetBoxCache = true, stopPag = false)
    }

    override fun onWindowVisibilityChanged(
        visibility: Int
    ) {
        super.onWindowVisibilityChanged(visibility)
        // Any other visibility value leaves the lifecycle as it is.
        when (visibility) {
            VISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            INVISIBLE, GONE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
        }
    }

    /**
     * Clears the field before calling the activity, so a repeated call does nothing.
     */
    private fun unregisterAnimationTarget() {
        animationTarget?.let {
            animationTarget = null
            context.findLantaRenActivity()?.unregisterLantaRenAnimationTarget(it)
        }
    }

    /**
     * Each load begins here. It keeps the previous mode, resets the children, stores the url and
     * recomputes animationEnabled. In animation mode it returns a wrapper that forwards only while
     * the generation still matches.
     */
    private fun prepareRequest(url: String?, callback: ImageLoadCallback?): ImageLoadCallback? {
        // Read before reset, because reset and the cleanup below depend on the mode of the
        // previous request.
        val animationMode = animationEnabled
        reset(resetBoxCache = false, stopPag = false)
        this.url = url
        val supportedFormat = listOf("pag", "svga", "gif", "webp").firstOrNull {
            url != null && url.pathEndsWith(".$it")
        }
        // For example, "a.webp?x" with a provider and no veto is animation mode. "a.png", or a
        // provider returning false for "webp", is not.
        animationEnabled = hasMaxFpsProvider() && supportedFormat != null &&
            (animatableProvider?.invoke(supportedFormat) != false)
        // Leaving animation mode drops the SVGA and PAG views, so the next load builds them
        // without animation-mode state.
        if (!animationEnabled) {
            if (animationMode) {
                svgaView?.let { removeView(it) }
                svgaView = null
                pagView?.let {
                    it.release()
                    removeView(it)
                }
                pagView = null
            }
            return callback
        }
        loadCallback = callback
        // Taken after reset's increment, so any later reset or load makes this wrapper stop
        // forwarding.
        val generation = requestGeneration
        return object : ImageLoadCallback {
            override fun onResult(success: Boolean) {
                if (generation == requestGeneration) loadCallback?.onResult(success)
            }

            override fun onComplete() {
                if (generation == requestGeneration) loadCallback?.onComplete()
            }

            override fun onSizeKnown(width: Int, height: Int) {
                if (generation == requestGeneration) loadCallback?.onSizeKnown(width, height)
            }
        }
    }

    /**
     * Hides every child and advances requestGeneration, which invalidates every captured
     * generation. In animation mode it also stops and clears drawables and cancels bound loads.
     * resetBoxCache also drops the alpha start listener and destroys both video views.
     */
    fun reset(resetBoxCache: Boolean, stopPag: Boolean) {
        clearPending()
        imageView?.let { ScopedAnimationHost.clearAllScopedAnimations(it) }
        // Rates remembered for the previous request are applied before the generation moves on.
        if (hasMaxFpsProvider()) applyPendingState()
        requestGeneration++
        loadCallback = null
        if (animationEnabled) {
            imageView?.let { animated ->
                (animated.drawable as? Animatable)?.stop()
                animated.setImageDrawable(null)
            }
            ImageLoader.getInstance().clear(context, this)
        }
        svgaView?.let { svga ->
            if (animationEnabled) {
                svga.setCallback(null)
                svga.A(true)
            }
            ImageLoader.getInstance().clear(svga.context, svga)
            if (animationEnabled) {
                svga.f()
            }
            svga.visibility = GONE
        }

        pagView?.let { pag ->
            if (animationEnabled) {
                ImageLoader.getInstance().clear(pag.context, pag)
            }
            // Release or pause errors are swallowed so the rest of the reset still runs.
            runCatching { if (stopPag) pag.release() else pag.pause() }
            pag.visibility = GONE
        }
        imageView?.let { animated ->
            if (animationEnabled) {
                (animated.drawable as? Animatable)?.stop()
                animated.setImageDrawable(null)
            }
            ImageLoader.getInstance().clear(animated.context, animated)
            animated.visibility = GONE
        }
        // Stopped and hidden, but the container is kept.
        alphaVideoView?.let { view ->
            // 保留视频容器，后续可复用，不 removeView/null。
            view.stopVideo()
            view.visibility = GONE
        }
        normalVideoView?.let { view ->
            view.H()
            view.visibility = GONE
        }
        if (resetBoxCache) {
            alphaStartListener = null
            alphaVideoView?.let {
                it.detachView()
                it.releasePlayer()
                removeView(it)
            }
            alphaVideoView = null
            normalVideoView?.let {
                it.G()
                removeView(it)
            }
            normalVideoView = null
        }
    }

    /**
     * Removes every message on mainHandler, not only monitor results.
     */
    private fun clearPending() {
        pendingToken = null
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Scales an oversized drawable asynchronously. A stale request is dropped, a null result
     * reports failure, and errors while setting are logged and reported as failure.
     */
    private fun loadDrawableAsync(
        url: String?,
        generation: Int,
        drawable: Drawable,
        callback: ImageLoadCallback?,
    ) {
        LargeBitmapDrawableScaler.scaleAsync(resources, drawable) { result ->
            if (!isRequestCurrent(url, generation)) return@scaleAsync
            try {
                if (result == null) {
                    callback?.onResult(false)
                    return@scaleAsync
                }
                setDrawable(result, callback)
            } catch (error: Exception) {
                LoggerUtil.error(
                    "CommonNetImageView",
                    "loadImg async onLoadReady error: ${error.message ?: ""}"
                )
                callback?.onResult(false)
            }
        }
    }

    /**
     * Shows the drawable. A WebP first has its own limit recorded and capped when the request
     * carries a frame-rate owner, then starts. Size and success are reported last.
     */
    private fun setDrawable(drawable: Drawable, callback: ImageLoadCallback?) {
        imageView?.setImageDrawable(drawable)
        if (drawable is WebpDrawable) {
            if (animationEnabled && webpFpsApplied) {
                webpFps = FrameRateHelper.getWebpFrameRateLimit(
                    drawable
                )
                tryStartPlayback("webp")
            }
            drawable.start()
        }
        callback?.onSizeKnown(drawable.intrinsicWidth, drawable.intrinsicHeight)
        callback?.onResult(true)
    }
}
