/*
 * Adapts an NELivePlayer instance to the AbsPlayer contract, so the base class can drive it
 * through setDataSource, setSurface, prepareAsync, start, pause, stop, reset and release. Some
 * settings must outlive a recreated or reset player: looping, mute, surface, buffer size and
 * hardware decoding. These are kept in fields, and initMediaPlayer and reset reapply them. Each
 * data path acquires a lease in sessionState, and playback commands and player callbacks start or
 * stop tracking on that lease or report buffering to it. The expected order is setDataSource, then
 * prepareAsync, then start, and player events reach AbsPlayer's listeners through the private
 * notify helpers.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.Surface
import com.netease.neliveplayer.sdk.NELivePlayer
import com.netease.neliveplayer.sdk.model.NEAutoRetryConfig
import com.netease.neliveplayer.sdk.model.NECacheConfig
import com.netease.neliveplayer.sdk.model.NEDataSourceConfig
import com.netease.neliveplayer.sdk.model.NESDKConfig
import com.ss.ugc.android.alpha_player.model.VideoInfo
import com.ss.ugc.android.alpha_player.player.AbsPlayer
import app.util.AppContextHolder
import app.util.CacheKeyUtils
import app.util.PathUtil
import player.model.PlayerAutoRetryConfig
import video.session.PreloadCache
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * bufferSize defaults to 30 * 1024 * 1024 = 31,457,280 bytes, and it is pushed to the player
 * together with hardwareDecoder on every initMediaPlayer and reset, not just once.
 */
class NeLivePlayerImpl(
    context: Context,
    private val bufferSize: Int = 30 * 1024 * 1024,  // 30 MB
    private val hardwareDecoder: Boolean = true,
) : AbsPlayer(context) {

    private val context: Context = context
    /**
     * Null until initMediaPlayer creates it, and null again after release; most methods go through
     * player?.let, so calls made while it is null do nothing to the player.
     */
    private var player: NELivePlayer? = null
    /**
     * Set by setDataSource and read by prepareAsync, which refuses to prepare when it is null or
     * empty.
     */
    private var dataPath: String? = null
    /**
     * Cached from the size-changed callback; getVideoInfo returns 0 x 0 until the first callback,
     * and neither reset nor release clears these values.
     */
    private var videoWidth = 0
    private var videoHeight = 0
    private val logTag = NeLivePlayerImpl::class.java.simpleName
    /**
     * Remembered so initMediaPlayer and reset can restore the loop count: true maps to
     * setLoopCount(-1) and false to setLoopCount(0).
     */
    private var looping = false
    /**
     * Kept even when no player exists, so prepareAsync and reset can attach it to whichever player
     * instance is current.
     */
    private var surface: android.view.Surface? = null
    /**
     * Derived by setVolume, true only for a clamped volume of 0, and reapplied by initMediaPlayer
     * and reset; release sets it back to false.
     */
    private var muted = false

    // ── Session state ──
    val sessionState = PreloadCache()

    // ── Listeners ──

    private val onPreparedListener = NELivePlayer.OnPreparedListener { mp ->
        notifyPrepared(mp)
    }

    /**
     * Registered directly by bindListeners; its only effect is storing width and height for
     * getVideoInfo, and the aspect ratio values are ignored.
     */
    private val onVideoSizeChangedListener = NELivePlayer.OnVideoSizeChangedListener { mp, w, h, sarNum, sarDen ->
        updateVideoSize(mp, w, h, sarNum, sarDen)
    }

    /**
     * Not registered with the player directly; bindListeners installs a wrapper that first stops
     * session tracking and then calls this.
     */
    private val onCompletionListener = NELivePlayer.OnCompletionListener { mp ->
        notifyCompletion(mp)
    }

    /**
     * Also reached only through the bindListeners wrapper, after tracking on the captured lease
     * has been stopped.
     */
    private val onErrorListener = NELivePlayer.OnErrorListener { mp, what, extra ->
        notifyError(mp, what, extra)
    }

    /** Notifies the first-frame listener on playback info events. */
    private val onInfoListener = NELivePlayer.OnInfoListener { mp, what, extra ->
        notifyFirstFrame(mp, what, extra)
    }

    // Retry attempts need no handling here
    private val autoRetryListener = NEAutoRetryConfig.OnRetryListener { _, _ -> }

    // ── setDataSource ───────────────────────────────────────────────────────

    override fun setDataSource(dataPath: String) {
        // Acquire a new session for this video
        sessionState.acquire(dataPath, "NeLivePlayerImpl")

        // The session is acquired before any player call, so bindListeners below captures this new
        // lease; every failure path stops tracking on the lease and reports what=0, extra=0 with a
        // message.
        try {
            this.dataPath = dataPath

            // Ensure player is initialized
            if (player == null) {
                // initMediaPlayer catches its own failures, so a null player afterwards is the
                // only sign here that creation failed.
                initMediaPlayer()
                if (player == null) {
                    Log.e(logTag, "setDataSource: player is still null after initMediaPlayer, cannot set data source")
                    val s = sessionState.lease
                    if (s != null) {
                        s.session.stopTracking(s.token)
                    }
                    errorListener?.onError(0, 0, "setDataSource: player is null after initMediaPlayer")
                    return
                }
            }

            player?.let { mp ->
                try {
                    // Binding first ties the completion, error and info callbacks to the lease
                    // acquired above for this path.
                    bindListeners(mp)
                    mp.setDataSource(dataPath)
                } catch (e: Exception) {
                    Log.e(logTag, "setDataSource: failed to set data source: ${e.message}", e)
                    val s = sessionState.lease
                    if (s != null) {
                        s.session.stopTracking(s.token)
                    }
                    errorListener?.onError(0, 0, "setDataSource failed: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "setDataSource failed: ${e.message}", e)
            e.printStackTrace()
            val s = sessionState.lease
            if (s != null) {
                s.session.stopTracking(s.token)
            }
            errorListener?.onError(0, 0, "setDataSource failed: ${e.message}")
        }
    }

    // ── prepareAsync ────────────────────────────────────────────────────────

    override fun prepareAsync() {
        try {
            // Both fields are read once into locals, so the checks and the calls below all use the
            // same values.
            val path = dataPath
            val mp = player
            if (mp == null) {
                Log.e(logTag, "prepareAsync: player is still null after initMediaPlayer")
                val s = sessionState.lease
                if (s != null) {
                    s.session.stopTracking(s.token)
                }
                errorListener?.onError(0, 0, "player is null after initMediaPlayer")
                return
            }

            if (path.isNullOrEmpty()) {
                Log.e(logTag, "prepareAsync: dataPath is null or empty, call setDataSource first")
                val s = sessionState.lease
                if (s != null) {
                    s.session.stopTracking(s.token)
                }
                errorListener?.onError(0, 0, "dataPath is null or empty, call setDataSource first")
                return
            }

            // Data source with a local cache directory keyed by the path
            try {
                // Each path gets its own cache directory under the app root, named by
                // CacheKeyUtils.toKey(path).
                val cacheConfig = NECacheConfig(
                    /* enable = */ true,
                    /* directory = */ PathUtil.getRootDir(AppContextHolder.context) + "/nim/video_cache/" + CacheKeyUtils.toKey(path),
                )
                val dataSourceConfig = NEDataSourceConfig().apply { this.cacheConfig = cacheConfig }
                // A failure here, in the listener and retry step, or in setSurface is swallowed,
                // and the method still goes on to call prepareAsync.
                mp.setDataSource(path, dataSourceConfig)
            } catch (e: Exception) {
                e.message
            }

            // Listeners before preparing
            try {
                // Rebinding here captures whatever lease is current at prepare time.
                bindListeners(mp)
                // The retry count is fixed at 3, and the listener ignores each retry attempt.
                val autoRetry = PlayerAutoRetryConfig(0).apply {
                    count = 3
                    retryListener = autoRetryListener
                }
                mp.setAutoRetryConfig(autoRetry)
            } catch (e: Exception) {
                e.message
            }

            // Surface if available
            val surf = surface
            if (surf != null) {
                try {
                    mp.setSurface(surf)
                } catch (e: Exception) {
                    e.message
                }
            }

            try {
                // Only a failure of this call, or an exception outside the inner try blocks, stops
                // tracking and reaches errorListener.
                mp.prepareAsync()
                Log.d(logTag, "prepareAsync: prepareAsync() called successfully")
            } catch (e: Exception) {
                Log.e(logTag, "prepareAsync: prepareAsync() failed: ${e.message}", e)
                val s = sessionState.lease
                if (s != null) {
                    s.session.stopTracking(s.token)
                }
                errorListener?.onError(0, 0, "prepareAsync() failed: ${e.message}")
            }
        } catch (e: Exception) {
            Log.e(logTag, "prepareAsync failed: ${e.message}", e)
            e.printStackTrace()
            val s = sessionState.lease
            if (s != null) {
                s.session.stopTracking(s.token)
            }
            errorListener?.onError(0, 0, "prepareAsync failed: ${e.message}")
        }
    }

    // ── setSurface ──────────────────────────────────────────────────────────

    override fun setSurface(surface: android.view.Surface) {
        try {
            // Stored before the player is touched, so it survives a failed creation and is
            // reapplied by prepareAsync and reset.
            this.surface = surface
            if (player == null) {
                initMediaPlayer()
            }
            player?.let { mp ->
                mp.setSurface(surface)
            }
        } catch (e: Exception) {
            Log.e(logTag, "setSurface failed: ${e.message}", e)
            e.printStackTrace()
        }
    }

    // ── start ───────────────────────────────────────────────────────────────

    override fun start() {
        // Start session tracking
        val s = sessionState.lease
        if (s != null) {
            // Tracking begins on the current lease when one exists, and no call into the player is
            // made here.
            s.session.startTracking(s.token)
        }

        try {
            // Autoplay is enabled on the player (setShouldAutoplay(true))
        } catch (e: Exception) {
            e.message
            val s = sessionState.lease
            if (s != null) {
                s.session.stopTracking(s.token)
            }
            errorListener?.onError(0, 0, "start failed: ${e.message}")
        }
    }

    // ── pause ───────────────────────────────────────────────────────────────

    override fun pause() {
        val s = sessionState.lease
        if (s != null) {
            // Tracking is stopped before pausing, so the lease stops even if the player is null or
            // pause throws.
            s.session.stopTracking(s.token)
        }
        try {
            player?.pause()
        } catch (e: Exception) {
            e.message
        }
    }

    // ── reset ───────────────────────────────────────────────────────────────

    override fun reset() {
        // Release the current session before reset
        sessionState.releaseCurrent()

        // After player.reset() the same settings initMediaPlayer applies are pushed again, plus
        // the retry config and the surface; listeners are rebound after releaseCurrent, so they
        // capture whatever lease remains afterwards.
        try {
            player?.reset()

            // Re-apply quality settings
            player?.let { mp ->
                mp.setBufferSize(bufferSize)
                mp.setBufferStrategy(3)
                mp.setHardwareDecoder(hardwareDecoder)
                mp.setShouldAutoplay(true)
                if (looping) mp.setLoopCount(-1) else mp.setLoopCount(0)
                bindListeners(mp)
                mp.setMute(muted)

                // Re-apply auto retry config after reset
                val autoRetry = PlayerAutoRetryConfig(0).apply {
                    count = 3
                    retryListener = autoRetryListener
                }
                mp.setAutoRetryConfig(autoRetry)

                // Re-apply surface after reset
                val surf = surface
                if (surf != null) {
                    try {
                        mp.setSurface(surf)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "reset failed: ${e.message}", e)
            e.printStackTrace()
        }
    }

    // ── getPlayerType ───────────────────────────────────────────────────────

    override fun getPlayerType(): String {
        return "NeLivePlayerImpl"
    }

    // ── release ─────────────────────────────────────────────────────────────

    override fun release() {
        // Always cleanup session state on release
        sessionState.clearAll()

        // Session state is cleared before the player is touched, so it is cleared even when player
        // is null or release throws.
        try {
            player?.let { mp ->
                mp.setOnPreparedListener(null)
                mp.setOnCompletionListener(null)
                mp.setOnErrorListener(null)
                mp.setOnVideoSizeChangedListener(null)
                mp.setOnInfoListener(null)
                mp.release()
                muted = false
                player = null
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // ── getVideoInfo ────────────────────────────────────────────────────────

    override fun getVideoInfo(): VideoInfo {
        return VideoInfo(videoWidth, videoHeight)
    }

    // ── initMediaPlayer ─────────────────────────────────────────────────────

    override fun initMediaPlayer() {
        try {
            // Initialize SDK if not already done
            if (!NELivePlayer.sInitialized.get()) {
                val config = NESDKConfig().apply {
                    logDir = "${PathUtil.getRootDir(AppContextHolder.context)}/nim/extra_log"
                }
                NELivePlayer.init(AppContextHolder.context, config)
            }

            // An existing player is reused, so calling this again only reapplies settings and
            // rebinds listeners to the current lease.
            if (player == null) {
                player = NELivePlayer.create()
            }

            // Apply quality settings
            player?.let { mp ->
                mp.setBufferSize(bufferSize)
                mp.setBufferStrategy(3)
                mp.setHardwareDecoder(hardwareDecoder)
                mp.setShouldAutoplay(true)
                if (looping) {
                    mp.setLoopCount(-1)
                } else {
                    mp.setLoopCount(0)
                }
                bindListeners(mp)

                mp.setMute(muted)
            }

            // Reached when create() returned null; the failure is reported with what=0, extra=0,
            // and tracking on the current lease is stopped.
            if (player == null) {
                Log.e(logTag, "initMediaPlayer: failed to create NELivePlayer instance")
                val s = sessionState.lease
                if (s != null) {
                    s.session.stopTracking(s.token)
                }
                errorListener?.onError(0, 0, "initMediaPlayer: failed to create NELivePlayer instance")
            }
        } catch (e: Exception) {
            Log.e(logTag, "initMediaPlayer failed: ${e.message}", e)
            e.printStackTrace()
            val s = sessionState.lease
            if (s != null) {
                s.session.stopTracking(s.token)
            }
            errorListener?.onError(0, 0, "initMediaPlayer failed: ${e.message}")
        }
    }

    // ── setLooping ──────────────────────────────────────────────────────────

    override fun setLooping(isLooping: Boolean) {
        // The flag is stored even with no player, so the next initMediaPlayer or reset applies it.
        looping = isLooping
        try {
            player?.let { mp ->
                if (isLooping) {
                    mp.setLoopCount(-1)
                } else {
                    mp.setLoopCount(0)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // ── setScreenOnWhilePlaying ──────────────────────────────────────────────

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        // No-op
    }

    // ── setVolume ───────────────────────────────────────────────────────────

    fun setVolume(volume: Float, handler: Handler?) {
        // Volume only drives mute: -0.5 clamps to 0 and mutes, while 0.3 and 1.5 (clamped to 1)
        // both unmute; no level is passed to the player.
        val clamped = volume.coerceIn(0f, 1f)
        muted = clamped == 0f
        try {
            player?.let { mp ->
                if (handler != null) {
                    // On the handler path the posted task reads muted when it runs, so a later
                    // setVolume call made before then decides which mute state is applied.
                    handler.post { setMuteSafely(mp, clamped) }
                } else {
                    mp.setMute(muted)
                }
            }
        } catch (e: Exception) {
            e.message
        }
    }

    // ── getVolume ───────────────────────────────────────────────────────────

    fun getVolume(handler: Handler?): Float {
        try {
            // Without a player or a handler, 1.0f is returned without posting anything.
            if (player == null) {
                return 1.0f
            }
            if (handler == null) {
                return 1.0f
            }
            // result starts at 1.0f and the caller waits up to 1000 ms on the latch for the posted
            // task; on timeout the starting value is returned, and on interruption the catch
            // returns 1.0f.
            val result = Ref.FloatRef().apply { element = 1.0f }
            val latch = CountDownLatch(1)
            handler.post { setVolumeWithLatch(result, latch) }
            latch.await(1000, TimeUnit.MILLISECONDS)
            return result.element
        } catch (e: Exception) {
            Log.e(logTag, "getVolumeSafely failed: ${e.message}", e)
            return 1.0f
        }
    }

    // ── stop ────────────────────────────────────────────────────────────────

    override fun stop() {
        // Stop session tracking
        val s = sessionState.lease
        // As in pause, tracking is stopped first, so it ends even when no player exists.
        if (s != null) {
            s.session.stopTracking(s.token)
        }

        try {
            player?.stop()
        } catch (e: Exception) {
            e.message
        }
    }

    // ── Internal helpers ────────────────────────────────────────────────────

    private fun bindListeners(mp: NELivePlayer) {
        // The lease is read once at bind time and captured by the three wrapping lambdas, so their
        // callbacks act on that lease even if sessionState.lease later changes, until
        // bindListeners runs again.
        val s = sessionState.lease
        // Prepared and size-changed go straight to the field listeners, while completion, error
        // and info go through wrappers that update the session first.
        mp.setOnPreparedListener(onPreparedListener)
        mp.setOnVideoSizeChangedListener(onVideoSizeChangedListener)
        mp.setOnCompletionListener { source -> notifyCompletionWithSession(s, source) }
        mp.setOnErrorListener { source, what, extra -> notifyErrorWithSession(s, source, what, extra) }
        mp.setOnInfoListener { source, what, extra -> notifyInfoWithSession(s, source, what, extra) }
    }

    /**
     * Tracking stops before AbsPlayer's completion listener is notified.
     */
    private fun notifyCompletionWithSession(s: PreloadCache.Lease?, mp: NELivePlayer) {
        if (s != null) {
            s.session.stopTracking(s.token)
        }
        onCompletionListener.onCompletion(mp)
    }

    /**
     * Returns the field listener's result, which notifyError fixes at false.
     */
    private fun notifyErrorWithSession(s: PreloadCache.Lease?, mp: NELivePlayer, what: Int, extra: Int): Boolean {
        if (s != null) {
            s.session.stopTracking(s.token)
        }
        return onErrorListener.onError(mp, what, extra)
    }

    private fun notifyInfoWithSession(s: PreloadCache.Lease?, mp: NELivePlayer, what: Int, extra: Int): Boolean {
        if (s != null) {
            // 701 marks the session as buffering, 702 clears it, and 3 calls markBufferingEnd;
            // other codes leave the session untouched, and every code still reaches
            // onInfoListener.
            when (what) {
                701 -> {
                    s.session.setBuffering(s.token, true)
                }
                702 -> {
                    s.session.setBuffering(s.token, false)
                }
                3 -> {
                    s.session.markBufferingEnd(s.token)
                }
            }
        }
        return onInfoListener.onInfo(mp, what, extra)
    }

    /**
     * Applies the muted field as it stands when the task runs; the volume argument is not used.
     */
    private fun setMuteSafely(mp: NELivePlayer, volume: Float) {
        try {
            mp.setMute(muted)
        } catch (e: Exception) {
            Log.e(logTag, "setVolumeSafely failed: ${e.message}", e)
        }
    }

    /**
     * countDown sits in finally, so the waiting getVolume call is released even if the assignment
     * throws.
     */
    private fun setVolumeWithLatch(result: Ref.FloatRef, latch: CountDownLatch) {
        try {
            // The result is always the 1.0f fallback.
            result.element = 1.0f
        } catch (e: Exception) {
            Log.e(logTag, "getVolumeSafely failed: ${e.message}", e)
        } finally {
            latch.countDown()
        }
    }

    /** Update cached video dimensions from the player callback. */
    private fun updateVideoSize(mp: NELivePlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        videoWidth = width
        videoHeight = height
    }

    /**
     * The player argument is dropped because AbsPlayer's listeners take no player reference.
     */
    private fun notifyPrepared(mp: NELivePlayer) {
        preparedListener?.onPrepared()
    }

    private fun notifyCompletion(mp: NELivePlayer) {
        completionListener?.onCompletion()
    }

    private fun notifyError(mp: NELivePlayer, what: Int, extra: Int): Boolean {
        // Player errors carry the SDK's what and extra codes, unlike the 0, 0 used for this
        // class's own failures.
        val msg = "NeLivePlayer on error: what=$what, extra=$extra"
        Log.e(logTag, msg)
        errorListener?.onError(what, extra, msg)
        return false
    }

    /**
     * Only info code 3 is acted on, by notifying firstFrameListener, and the return value is false
     * for every code.
     */
    private fun notifyFirstFrame(mp: NELivePlayer, what: Int, extra: Int): Boolean {
        when (what) {
            // 3: first video frame rendered
            3 -> {
                firstFrameListener?.onFirstFrame()
            }
        }
        return false
    }
}
