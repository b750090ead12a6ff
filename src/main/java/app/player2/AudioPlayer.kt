/*
 * Puts a listener-style API over a MediaPlayer implementation: calls go straight to playerImpl,
 * and its events come back through this object's MediaPlayer.Listener methods, which pass them to
 * whichever listeners the caller has set. The nested ExoAudioPlayer turns ExoPlayer's playback
 * states into prepared, seek-complete and completion events. An event with no listener set is
 * dropped.
 */
package app.player2

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.factory.PlayerConfig
import app.media2.MediaPlayer
import app.player.OnCompletionListener
import app.player.OnSeekCompleteListener
import app.player.VideoErrorListener

/**
 * Plays audio through [playerImpl]: the platform player where the config's device profile asks
 * for it, else ExoPlayer with the config's renderers and data source. Positions are in
 * milliseconds.
 */
open class AudioPlayer(val playerImpl: MediaPlayer) : MediaPlayer.Listener {

    /**
     * The implementation is chosen once, at construction: a device profile that reports support
     * builds its own player from the config.
     */
    constructor(config: PlayerConfig) : this(
        if (config.deviceProfile.isDeviceSupported()) config.deviceProfile.createPlayer(config)
        else ExoAudioPlayer(config)
    )

    private var preparedListener: (() -> Unit)? = null
    private var completionListener: OnCompletionListener? = null
    private var seekCompletionListener: OnSeekCompleteListener? = null
    private var errorListener: VideoErrorListener? = null

    /**
     * The set*Listener methods below only change where events are forwarded, so they may be called
     * before or after playback begins.
     */
    init {
        playerImpl.setListener(this)
    }

    var volume: Float
        get() = playerImpl.volume
        set(value) {
            playerImpl.volume = value
        }

    val currentPosition: Long
        get() = playerImpl.currentPosition

    val isPlaying: Boolean
        get() = playerImpl.isPlaying

    fun setDataSource(uri: Uri?) = playerImpl.setMedia(uri)

    fun setPlaybackSpeed(speed: Float): Boolean = playerImpl.setPlaybackSpeed(speed)

    fun start() = playerImpl.start()

    fun pause() = playerImpl.pause()

    fun seekTo(positionMs: Long) = playerImpl.seekTo(positionMs)

    fun stop() = playerImpl.stop()

    fun release() = playerImpl.release()

    fun setOnPreparedListener(listener: (() -> Unit)?) {
        preparedListener = listener
    }

    fun setOnCompletionListener(listener: OnCompletionListener?) {
        completionListener = listener
    }

    fun setOnSeekCompletionListener(listener: OnSeekCompleteListener?) {
        seekCompletionListener = listener
    }

    fun setOnErrorListener(listener: VideoErrorListener?) {
        errorListener = listener
    }

    override fun onPrepared() {
        preparedListener?.invoke()
    }

    override fun onSeekComplete() {
        seekCompletionListener?.onSeekComplete()
    }

    override fun onCompletion() {
        completionListener?.onCompletion()
    }

    /**
     * With no error listener set, the error is reported as not handled (false).
     */
    override fun onError(e: Exception): Boolean = errorListener?.onError(e) ?: false

    /**
     * ExoPlayer behind [MediaPlayer]: prepared on its first ready state, a seek complete on the
     * ready state after a seek.
     */
    @OptIn(UnstableApi::class)
    private class ExoAudioPlayer(config: PlayerConfig) : MediaPlayer, Player.Listener {
        /**
         * Built from the config's context, renderers, load control and data source factory; every
         * MediaItem loads through that data source.
         */
        private val exoPlayer = ExoPlayer.Builder(config.context, config.renderersFactory)
            .setLoadControl(config.loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(config.dataSourceFactory))
            .build()
        private var listener: MediaPlayer.Listener? = null
        /**
         * prepared and seeking turn ExoPlayer's repeated READY states into one-off events.
         */
        private var prepared = false
        private var seeking = false

        init {
            exoPlayer.addListener(this)
        }

        override var volume: Float
            get() = exoPlayer.volume
            set(value) {
                exoPlayer.volume = value
            }

        override val currentPosition: Long
            get() = exoPlayer.currentPosition

        /**
         * Playing means both asked to play and ready; while buffering or before preparing, this is
         * false even after start().
         */
        override val isPlaying: Boolean
            get() = exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_READY

        override fun setMedia(uri: Uri?) {
            // Resetting both flags lets the next READY fire onPrepared again for the new media,
            // and drops a seek still pending from the previous media.
            prepared = false
            seeking = false
            // New media starts paused; start() must be called to play it.
            exoPlayer.playWhenReady = false
            // A null uri empties the player, and no prepared event follows.
            if (uri == null) {
                exoPlayer.clearMediaItems()
                return
            }
            exoPlayer.setMediaItem(MediaItem.fromUri(uri))
            // prepare() starts loading; onPrepared comes later, from onPlaybackStateChanged, once
            // the state reaches READY.
            exoPlayer.prepare()
        }

        override fun setPlaybackSpeed(speed: Float): Boolean {
            exoPlayer.setPlaybackSpeed(speed)
            // Reports true whenever ExoPlayer's setPlaybackSpeed returns normally.
            return true
        }

        override fun start() {
            exoPlayer.playWhenReady = true
        }

        override fun pause() {
            exoPlayer.playWhenReady = false
        }

        override fun seekTo(positionMs: Long) {
            // The flag is set before the seek, so the READY that follows it is reported as a
            // completed seek.
            seeking = true
            exoPlayer.seekTo(positionMs)
        }

        override fun stop() {
            exoPlayer.stop()
        }

        override fun release() {
            // The listener is removed first, so release raises no event in the wrapper.
            exoPlayer.removeListener(this)
            exoPlayer.release()
        }

        override fun setListener(listener: MediaPlayer.Listener?) {
            this.listener = listener
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Example: setMedia, then READY fires onPrepared once; a later seek followed
                    // by READY fires only onSeekComplete, since prepared is already true. A seek
                    // made before the first READY gives both events on that READY, prepared first.
                    if (!prepared) {
                        prepared = true
                        listener?.onPrepared()
                    }
                    if (seeking) {
                        seeking = false
                        listener?.onSeekComplete()
                    }
                }
                // Fires onCompletion each time playback reaches the end.
                Player.STATE_ENDED -> listener?.onCompletion()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The PlaybackException is passed on as the Exception, and whether it was handled is
            // ignored here.
            listener?.onError(error)
        }
    }
}
