package app.media2

import android.net.Uri

/**
 * A player of one media item at a time, with positions in milliseconds. [Listener] is told of
 * its preparation, seeks, end and errors.
 */
interface MediaPlayer {
    var volume: Float
    val currentPosition: Long
    val isPlaying: Boolean

    /** Loads the item and prepares it; null unloads. */
    fun setMedia(uri: Uri?)

    fun setPlaybackSpeed(speed: Float): Boolean

    fun start()

    fun pause()

    fun seekTo(positionMs: Long)

    fun stop()

    fun release()

    fun setListener(listener: Listener?)

    interface Listener {
        fun onPrepared()

        fun onSeekComplete()

        fun onCompletion()

        fun onError(e: Exception): Boolean
    }
}
