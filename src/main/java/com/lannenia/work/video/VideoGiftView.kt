/*
 * Plays one video at a time through a platform MediaPlayer and reports to the callbacks given to
 * initPlayer. When the video is prepared it sends onVideoSizeChanged and startAction, on
 * completion or error it sends endAction, and it reports success, an empty path, a setup exception
 * or a play error to IMonitor. initPlayer should come first so that the callbacks and the mute
 * flag are set, and it registers the view with the owner's lifecycle so that onPause pauses
 * playback and onDestroy tears everything down. Each startVideo releases the previous player
 * before it creates a new one.
 */
package com.lannenia.work.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType

/**
 * 透明视频礼物播放视图：按 initPlayer 给的回调播放一段视频（礼物、背景、展示动画），
 * 开始、结束时告诉 IPlayerAction，成功或失败告诉 IMonitor。
 * The alpha-channel GL rendering is not rebuilt here: the video plays through the platform's
 * MediaPlayer, its events reach the callbacks, and no frame is drawn.
 */
class VideoGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Only the enum name is used, as the type string passed to IMonitor and to the buffering
     * listener; playback goes through MediaPlayer for both values.
     */
    enum class PlayerType { NE_PLAYER, EXO_PLAYER }

    /** Hears the player buffer: position and duration in ms, the player type and "start" or "end". */
    fun interface OnBufferingListener {
        fun onBuffering(position: Long, duration: Long, type: String, state: String)
    }

    /**
     * Child container that attachView adds and getVideoContainer exposes; nothing is placed in it
     * here.
     */
    private val videoContainer = FrameLayout(context)
    private var player: MediaPlayer? = null
    private var playerAction: IPlayerAction? = null
    private var monitor: IMonitor? = null
    private var playerType = PlayerType.EXO_PLAYER
    /**
     * Stored so that a later startVideo starts silent; setMute also applies the new value to a
     * player that already exists.
     */
    private var mute = false
    private var attached = false
    private var lifecycleOwner: LifecycleOwner? = null
    private var initialized = false
    private var bufferingListener: OnBufferingListener? = null

    /**
     * A second call moves the lifecycle observer from the old owner to the new one and replaces
     * both callbacks.
     */
    fun initPlayer(
        context: Context,
        owner: LifecycleOwner,
        playerAction: IPlayerAction?,
        monitor: IMonitor?,
        viewType: AlphaVideoViewType = AlphaVideoViewType.GL_TEXTURE_VIEW,
        mute: Boolean = false,
        playerType: PlayerType = PlayerType.EXO_PLAYER
    ) {
        this.playerAction = playerAction
        this.monitor = monitor
        this.mute = mute
        this.playerType = playerType
        initialized = true
        // Removes the observer from any previous owner before adding the new one, so the view
        // observes only one lifecycle at a time.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    /** initPlayer with the EXO player type. */
    fun initDefaultPlayer(
        context: Context,
        owner: LifecycleOwner,
        playerAction: IPlayerAction?,
        monitor: IMonitor?,
        viewType: AlphaVideoViewType,
        mute: Boolean
    ) = initPlayer(context, owner, playerAction, monitor, viewType, mute)

    /** True once initPlayer has been called. */
    fun isPlayerReady(): Boolean = initialized

    fun setMute(mute: Boolean) {
        this.mute = mute
        // runCatching keeps a failing setVolume on the current player from reaching the caller;
        // the flag is stored either way.
        player?.let { runCatching { if (mute) it.setVolume(0f, 0f) else it.setVolume(1f, 1f) } }
    }

    fun setOnBufferingListener(listener: OnBufferingListener?) {
        bufferingListener = listener
    }

    fun getVideoContainer(): ViewGroup = videoContainer

    fun attachView() {
        // The flag makes repeated calls harmless. Without it, a second addView of the same
        // container would throw, because the container already has a parent.
        if (attached) return
        attached = true
        addView(videoContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun detachView() {
        if (!attached) return
        attached = false
        removeView(videoContainer)
    }

    fun prepare() = attachView()

    /** Plays the video at [path] (a file or a URL); the scale type is a [ScaleType] ordinal. */
    fun startVideo(path: String?, loop: Boolean, scaleType: Int = ScaleType.ScaleAspectFitCenter.ordinal, playAudio: Boolean = true) {
        // Releases any earlier player first, so the earlier video's callbacks stop. This runs even
        // when the new path turns out to be empty, which leaves nothing playing.
        resetPlayer()
        if (path.isNullOrEmpty()) {
            // A null or empty path is reported as a failure with what and extra both 0, and no
            // IPlayerAction callback runs.
            monitor?.monitor(false, playerType.name, 0, 0, "empty video path")
            return
        }
        val mediaPlayer = MediaPlayer()
        // Stored before setup so that releasePlayer in the catch block, and any later stop call,
        // reach this instance.
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.isLooping = loop
            // Either the view's mute flag or playAudio set to false silences this video; otherwise
            // the volume stays at its default.
            if (mute || !playAudio) mediaPlayer.setVolume(0f, 0f)
            mediaPlayer.setOnPreparedListener {
                it.start()
                // scaleType is clamped into the enum's range before indexing, so a bad ordinal
                // cannot throw. For example, -1 maps to the first ScaleType and 99 maps to the
                // last.
                playerAction?.onVideoSizeChanged(it.videoWidth, it.videoHeight, ScaleType.values()[scaleType.coerceIn(0, ScaleType.values().size - 1)])
                playerAction?.startAction()
                monitor?.monitor(true, playerType.name, 0, 0, "")
            }
            mediaPlayer.setOnCompletionListener { playerAction?.endAction() }
            mediaPlayer.setOnInfoListener { mp, what, _ ->
                val state = when (what) {
                    // Only the buffering start and end codes are forwarded, as "start" and "end";
                    // every other info code gives null and is dropped.
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> "start"
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> "end"
                    else -> null
                }
                if (state != null) {
                    bufferingListener?.onBuffering(mp.currentPosition.toLong(), mp.duration.toLong(), playerType.name, state)
                }
                // Returning false tells MediaPlayer that this listener did not consume the info.
                false
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener, and endAction runs once for the error.
            mediaPlayer.setOnErrorListener { _, what, extra ->
                monitor?.monitor(false, playerType.name, what, extra, "play error")
                playerAction?.endAction()
                true
            }
            // prepareAsync returns at once; playback, the size callback and the success report all
            // wait for the prepared listener.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // Runs when setDataSource or the other setup steps throw. The half-built player is
            // released, and the exception message, or an empty string, goes to IMonitor.
            releasePlayer()
            monitor?.monitor(false, playerType.name, 0, 0, e.message ?: "")
        }
    }

    /** startVideo under the name the SVGA view and the contract views call it by. */
    fun startPlay(path: String?, loop: Boolean, scaleType: Int, playAudio: Boolean = true) = startVideo(path, loop, scaleType, playAudio)

    fun play(url: String?, autoPlay: Boolean) {
        attachView()
        // Auto-play always loops and uses the default fit-centre scale and audio setting.
        if (autoPlay) startVideo(url, true)
    }

    fun stopVideo() {
        player?.let {
            // Stops only while the player is playing; runCatching keeps a stop in a bad player
            // state from escaping.
            runCatching { if (it.isPlaying) it.stop() }
        }
    }

    fun stop() = stopVideo()

    /** stopVideo under the name the contract views call it by. */
    fun stopPlay() = stopVideo()

    /** Stops and releases the player; the next startVideo makes a new one. */
    fun resetPlayer() {
        stopVideo()
        releasePlayer()
    }

    fun releasePlayer() {
        player?.let {
            runCatching { it.release() }
        }
        // Cleared even when release threw, so later calls never reach the released instance.
        player = null
    }

    /**
     * Releases the player, removes the container and unhooks the lifecycle. Each step checks its
     * own state, so calling destroy again has no further effect.
     */
    fun destroy() {
        releasePlayer()
        detachView()
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = null
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only pauses: the player keeps its position and is released later by destroy or by the
        // next startVideo.
        player?.let { runCatching { if (it.isPlaying) it.pause() } }
    }

    /**
     * When the owner is destroyed, the view tears itself down through destroy.
     */
    override fun onDestroy(owner: LifecycleOwner) = destroy()
}
