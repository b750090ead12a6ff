package kg0

import audio.AudioPlayer
import gv0.AudioCallback

/**
 * The app's audio player under the name the MV page uses, reporting to a [MusicPlayerListener].
 */
object MusicPlayer {

    fun play(url: String?, listener: MusicPlayerListener) {
        AudioPlayer.play(url, object : AudioCallback() {
            override fun onStart() = listener.onLoading()
            override fun onPlaying() = listener.onStart()
            override fun onProgress(position: Long, duration: Long) = listener.onProgress(position, duration)
            override fun onPause() = listener.onPaused()
            override fun onStop() = listener.onPaused()
            override fun onComplete() = listener.onCompleted()
            override fun onError() = listener.onError()
        })
    }

    fun stop() = AudioPlayer.stop()

    fun seekTo(positionMs: Int) = AudioPlayer.seekTo(positionMs.toLong())
}

/**
 * A song's playback as the MV page follows it: loading, started, its progress in milliseconds,
 * paused (or stopped), completed, or failed.
 */
open class MusicPlayerListener {
    open fun onLoading() {}
    open fun onStart() {}
    open fun onProgress(currentPos: Long, duration: Long) {}
    open fun onPaused() {}
    open fun onCompleted() {}
    open fun onError() {}
}
