/*
 * Plays a transparent-channel video inside this FrameLayout. play() has Glide download the URL to
 * a cached File; then, on the UI thread, a new VideoGiftView child is created, initialised with
 * this view as its LifecycleOwner, and started on that file. A shared integer token ties each
 * request to its callbacks: play() and release() increment it and drop pending handler messages,
 * and every Glide, player or monitor callback compares its captured token and the attach state
 * before reaching the listener. Attaching sets the lifecycle to RESUMED; detaching releases
 * everything and returns it to CREATED.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.DomainWhitelistManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.work.video.VideoGiftView
import app.config5.AppGlobalCDNConfigManager as AppGlobalCdnConfigManager
import app.util.SpUtils
import app.util.Logger.logVerboseLazy
import java.io.File
import kotlin.jvm.JvmOverloads

/**
 * 用户主页游戏展示用的透明通道播放器。
 *
 * Glide 只负责缓存下载并回传 File；播放器生命周期由本类统一管理。各步骤的异常都会被捕获并记录。
 */
@SuppressLint("UnsafeOptInUsageError")
class GameShowAlphaVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * All three callbacks have empty default bodies, so callers override only what they need;
     * onError can also fire synchronously from play() when a request is refused or fails to start.
     */
    interface Listener {
        fun onPlayEnd() {}

        fun onError() {}

        fun onStarted() {}
    }

    /**
     * Backed by the registry below; the player receives this owner through initPlayer.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between playVideoFile and the next clearResources; it is also the single child
     * added to this layout.
     */
    private var playerView: VideoGiftView? = null
    /**
     * Kept with fileTarget so clearResources can cancel an in-flight download.
     */
    private var requestManager: RequestManager? = null
    private var fileTarget: CustomTarget<File>? = null
    // 每次请求或释放都会递增，用于丢弃过期的回调
    private var token = 0
    private var listener: Listener? = null
    /**
     * Request and player start times, used only to compute elapsed milliseconds in log lines.
     */
    private var requestStartMs = 0L
    private var playStartMs = 0L

    private inner class FileTarget(
        private val token: Int,
        private val loop: Boolean,
        private val listener: Listener?
    ) : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            // Copied so the posted block compares the request's token with the outer field as it
            // stands when the block runs, not when the file arrived.
            val readyToken = token
            val elapsedMs = SystemClock.elapsedRealtime() - requestStartMs
            logVerboseLazy(TAG) {
                "cache ready: view=${System.identityHashCode(this@GameShowAlphaVideoView)}, " +
                    "token=$readyToken, elapsedMs=$elapsedMs, valid=${resource.exists()}, " +
                    "size=${resource.length()}, attached=${isAttachedToWindow}"
            }
            // The check sits inside post because release() or a new play() may bump the token
            // before the block runs. View.post messages are not on mainHandler, so
            // removeCallbacksAndMessages cannot remove them; only this check stops them.
            post {
                if (readyToken != this@GameShowAlphaVideoView.token || !isAttachedToWindow) return@post
                if (resource.exists()) {
                    runCatching { playVideoFile(resource, loop, readyToken) }
                        .onFailure { error ->
                            logVerboseLazy(TAG) {
                                "player start failed: ${error::class.java.simpleName}"
                            }
                            // release() nulls the listener field, but listener here is the
                            // FileTarget's captured one, so the caller still receives onError.
                            release()
                            listener?.onError()
                        }
                } else {
                    // A missing file reports through the field listener without releasing, so the
                    // Glide target stays registered until the next play() or release().
                    this@GameShowAlphaVideoView.listener?.onError()
                }
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            val failedToken = token
            logVerboseLazy(TAG) {
                "cache failed: view=${System.identityHashCode(this@GameShowAlphaVideoView)}, " +
                    "token=$failedToken, elapsedMs=${SystemClock.elapsedRealtime() - requestStartMs}"
            }
            post {
                // Stale failures are dropped: for example, a failure for token 3 arriving after
                // play() moved the token to 4 is ignored.
                notifyListenerIfCurrent(failedToken) { onError() }
            }
        }

        /**
         * Nothing to do here; clearResources performs the teardown itself.
         */
        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }

    companion object {
        const val TAG = "game_show_video_tag"
    }

    /**
     * Builds a fresh player for each file and adds it as a view, so it must run on the UI thread.
     * The token parameter is captured by the player callbacks, which lets release() silence them.
     */
    private fun playVideoFile(file: File, loop: Boolean, token: Int) {
        playStartMs = SystemClock.elapsedRealtime()
        logVerboseLazy(TAG) {
            "player init start: view=${System.identityHashCode(this)}, token=$token, " +
                "loop=$loop, cacheElapsedMs=${playStartMs - requestStartMs}"
        }
        val player = VideoGiftView(context)
        playerView = player
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The channel check decides between NE_PLAYER and EXO_PLAYER for this view.
        val playType =
            if (AppGlobalCdnConfigManager.isNePlayerChannelAllowed(ChannelUtils.getUmengChannel(context))) {
                VideoGiftView.PlayerType.NE_PLAYER
            } else {
                VideoGiftView.PlayerType.EXO_PLAYER
            }
        player.initPlayer(
            context.applicationContext,
            this,
            object : IPlayerAction {
                override fun endAction() {
                    postToListener(token) {
                        logVerboseLazy(TAG) {
                            "play end: view=${System.identityHashCode(this@GameShowAlphaVideoView)}, token=$token"
                        }
                        onPlayEnd()
                    }
                }

                override fun startAction() {
                    postToListener(token) {
                        logVerboseLazy(TAG) {
                            "first frame: view=${System.identityHashCode(this@GameShowAlphaVideoView)}, " +
                                "token=$token, playerElapsedMs=${SystemClock.elapsedRealtime() - playStartMs}, " +
                                "totalMs=${SystemClock.elapsedRealtime() - requestStartMs}"
                        }
                        onStarted()
                    }
                }

                // Size changes are ignored; scaling is fixed when startVideo is called.
                override fun onVideoSizeChanged(
                    videoW: Int,
                    videoH: Int,
                    scaleType: ScaleType
                ) {
                }
            },
            object : IMonitor {
                override fun monitor(
                    play: Boolean,
                    playType: String,
                    what: Int,
                    extra: Int,
                    errorInfo: String
                ) {
                    // Only reports with play == false are forwarded, as onError; other monitor
                    // reports are ignored.
                    if (!play) {
                        postToListener(token) {
                            logVerboseLazy(TAG) {
                                "player failed: view=${System.identityHashCode(this@GameShowAlphaVideoView)}, " +
                                    "token=$token, what=$what, extra=$extra, error=$errorInfo"
                            }
                            onError()
                        }
                    }
                }
            },
            AlphaVideoViewType.GL_TEXTURE_VIEW,
            true,
            playType
        )
        player.attachView()
        // The scale type is passed as an enum ordinal, so its meaning depends on ScaleType's
        // declaration order.
        player.startVideo(
            file.absolutePath,
            loop,
            ScaleType.ScaleAspectFitCenter.ordinal,
            false
        )
        // This only confirms the start request; the first frame is reported later through
        // startAction.
        logVerboseLazy(TAG) {
            "player start requested: view=${System.identityHashCode(this)}, token=$token, " +
                "initMs=${SystemClock.elapsedRealtime() - playStartMs}"
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LifecycleRegistry steps through the intermediate states, so observers get every event up
        // to ON_RESUME.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetachedFromWindow() {
        // Releasing first invalidates the token and nulls the listener before lifecycle observers
        // see the downgrade.
        release()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onDetachedFromWindow()
    }

    /**
     * Starting a new request invalidates everything from the previous one: for example, with the
     * token at 3, this call moves it to 4 and any late token-3 callback is dropped. The request is
     * refused, with a synchronous onError, when the view is detached, the URL is blank, privacy
     * consent is not recorded, or the whitelist intercepts the URL.
     */
    fun play(url: String, loop: Boolean, listener: Listener?) {
        token++
        mainHandler.removeCallbacksAndMessages(null)
        clearResources()
        if (!isAttachedToWindow ||
            url.isBlank() ||
            !SpUtils.getBoolean("AGREE_PRIVACY") ||
            DomainWhitelistManager.getInstance().shouldInterceptUrl(url)
        ) {
            this.listener = null
            listener?.onError()
            return
        }

        this.listener = listener
        val requestToken = token
        requestStartMs = SystemClock.elapsedRealtime()
        logVerboseLazy(TAG) {
            "request start: view=${System.identityHashCode(this)}, token=$requestToken, " +
                "loop=$loop, attached=${isAttachedToWindow}"
        }
        // Stored before loading starts so clearResources can cancel it, even if the load throws.
        val target = FileTarget(requestToken, loop, listener).also { fileTarget = it }
        runCatching {
            requestManager = Glide.with(this)
            requestManager?.asFile()?.load(url)?.into(target)
        }.onFailure { throwable ->
            logVerboseLazy(TAG) { "file request start failed: ${throwable::class.java.simpleName}" }
            // Captured before release() nulls the field, so the caller still gets onError.
            val currentListener = this.listener
            release()
            currentListener?.onError()
        }
    }

    private fun postToListener(token: Int, action: Listener.() -> Unit) {
        // Player callbacks may arrive on another thread; this hops to the main looper and checks
        // the token when the message runs, not when it is posted.
        mainHandler.post { notifyListenerIfCurrent(token, action) }
    }

    private fun notifyListenerIfCurrent(token: Int, action: Listener.() -> Unit) {
        // Both conditions are required: a current token from a view that has since detached is
        // dropped as well.
        if (token != this.token || !isAttachedToWindow) return
        listener?.action()
    }

    /**
     * Repeated calls just bump the token again; clearResources finds the fields already null.
     */
    fun release() {
        logVerboseLazy(TAG) {
            "release: view=${System.identityHashCode(this)}, token=$token, " +
                "attached=${isAttachedToWindow}, hasPlayer=${playerView != null}"
        }
        token++
        listener = null
        mainHandler.removeCallbacksAndMessages(null)
        clearResources()
    }

    /**
     * Each field is nulled before its cleanup call, and each call sits in its own runCatching, so
     * one throwing step cannot skip the later steps or leave a stale reference.
     */
    private fun clearResources() {
        val target = fileTarget
        fileTarget = null
        val manager = requestManager
        requestManager = null
        // Glide is cleared only when both the target and the manager exist.
        target?.let { requestTarget ->
            manager?.let { requestManager ->
                runCatching { requestManager.clear(requestTarget) }
                    .onFailure { throwable ->
                        logVerboseLazy(TAG) {
                            "file request clear failed: ${throwable::class.java.simpleName}"
                        }
                    }
            }
        }

        val currentPlayer = playerView
        playerView = null
        currentPlayer?.let { player ->
            runCatching { player.releasePlayer() }
                .onFailure { throwable ->
                    logVerboseLazy(TAG) {
                        "player release failed: ${throwable::class.java.simpleName}"
                    }
                }
            runCatching { player.removeAllViews() }
                .onFailure { throwable ->
                    logVerboseLazy(TAG) {
                        "player child views clear failed: ${throwable::class.java.simpleName}"
                    }
                }
        }
        // Removes the player view added in playVideoFile from this layout.
        runCatching { removeAllViews() }
            .onFailure { throwable ->
                logVerboseLazy(TAG) {
                    "host child views clear failed: ${throwable::class.java.simpleName}"
                }
            }
    }
}
