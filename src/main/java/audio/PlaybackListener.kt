package audio

import android.view.View
import androidx.media3.exoplayer.ExoPlayer

/**
 * Callbacks of [cn.lannenia.common.audio.AudioAutoPlayManager] for the item view that plays a url:
 * playback starts, pauses, or reaches its end, and the position ticks while it plays.
 */
interface PlaybackListener {
    fun onStart(url: String, childView: View)

    fun onPause(url: String, childView: View)

    fun onStop(url: String, childView: View)

    fun onProgress(currentDuration: Long, duration: Long)

    /** A new player was built for the view; the player is already playing its url. */
    fun onPlayerReady(childView: View, player: ExoPlayer) {}

    /** The player of this view was released. */
    fun onControlsShown(childView: View) {}
}
