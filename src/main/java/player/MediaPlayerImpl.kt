/*
 * Adapts android.media.MediaPlayer to the app's MediaPlayer interface and relays platform
 * callbacks to a single listener. A prepared flag is set by the prepared callback and cleared by
 * setMedia, stop, release and errors. start, pause, seekTo and setPlaybackSpeed act only while it
 * is set, so calls made before preparation finishes are dropped.
 */
package player

import android.net.Uri
import app.factory.PlayerConfig
import app.media2.MediaPlayer

/**
 * The platform's MediaPlayer behind [MediaPlayer], for the devices whose profile asks for it.
 */
open class MediaPlayerImpl(private val config: PlayerConfig) : MediaPlayer {
    protected val mediaPlayer = android.media.MediaPlayer()
    private var listener: MediaPlayer.Listener? = null
    private var prepared = false
    /**
     * The platform player has no volume getter, so the last value set is kept here. It starts at
     * 1.0.
     */
    private var level = 1.0f

    init {
        mediaPlayer.setOnPreparedListener {
            prepared = true
            listener?.onPrepared()
        }
        mediaPlayer.setOnSeekCompleteListener { listener?.onSeekComplete() }
        mediaPlayer.setOnCompletionListener { listener?.onCompletion() }
        mediaPlayer.setOnErrorListener { _, what, extra ->
            prepared = false
            // With no listener this returns false; the platform then treats the error as unhandled
            // and calls the completion listener.
            listener?.onError(IllegalStateException("MediaPlayer error $what, $extra")) ?: false
        }
    }

    override var volume: Float
        get() = level
        set(value) {
            level = value
            mediaPlayer.setVolume(value, value)
        }

    override val currentPosition: Long
        get() = if (prepared) mediaPlayer.currentPosition.toLong() else 0L

    override val isPlaying: Boolean
        get() = prepared && mediaPlayer.isPlaying

    override fun setMedia(uri: Uri?) {
        prepared = false
        // reset brings the player back to idle so a new data source can be set. A null uri leaves
        // it idle.
        mediaPlayer.reset()
        if (uri != null) {
            mediaPlayer.setDataSource(config.context, uri)
            // Preparation is asynchronous, so prepared stays false until the prepared callback
            // fires.
            mediaPlayer.prepareAsync()
        }
    }

    override fun setPlaybackSpeed(speed: Float): Boolean {
        if (!prepared) return false
        // Reads the current params and writes them back with only the speed changed (1.5 means one
        // and a half times).
        mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
        return true
    }

    override fun start() {
        if (prepared) mediaPlayer.start()
    }

    override fun pause() {
        if (prepared) mediaPlayer.pause()
    }

    override fun seekTo(positionMs: Long) {
        if (prepared) mediaPlayer.seekTo(positionMs.toInt())
    }

    override fun stop() {
        prepared = false
        // Clearing prepared means playback needs a new setMedia before start works again.
        mediaPlayer.stop()
    }

    override fun release() {
        prepared = false
        mediaPlayer.release()
    }

    override fun setListener(listener: MediaPlayer.Listener?) {
        this.listener = listener
    }
}
