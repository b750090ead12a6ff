package audio

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import gv0.AudioCallback

/**
 * The app's one audio player for previews (music, voice tags, AI songs): one url at a time. Playing
 * a url stops the previous one; the callback hears start, prepared, progress (each second, in
 * milliseconds), pause, resume, stop, completion and errors.
 */
object AudioPlayer {

    private const val PROGRESS_INTERVAL_MS = 1000L

    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var callback: AudioCallback? = null
    private var prepared = false

    /** The url now playing or paused; null when stopped. */
    @JvmStatic
    var currentUrl: String? = null
        private set

    @JvmStatic
    fun currentUrl(): String? = currentUrl

    private val progressTask = object : Runnable {
        override fun run() {
            val mediaPlayer = player ?: return
            if (prepared && mediaPlayer.isPlaying) {
                callback?.onProgress(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration.toLong())
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    @JvmStatic
    fun play(url: String?, callback: AudioCallback?) {
        stop()
        if (url.isNullOrEmpty()) {
            callback?.onError()
            return
        }
        this.callback = callback
        currentUrl = url
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        callback?.onStart()
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.setDataSource(url)
            mediaPlayer.setOnPreparedListener {
                prepared = true
                it.start()
                callback?.onPrepared()
                callback?.onPlaying()
                handler.post(progressTask)
            }
            mediaPlayer.setOnCompletionListener {
                val listener = this.callback
                clear()
                listener?.onComplete()
            }
            mediaPlayer.setOnErrorListener { _, _, _ ->
                val listener = this.callback
                clear()
                listener?.onError()
                true
            }
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            clear()
            callback?.onError()
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    @JvmStatic
    fun pause() {
        if (isPlaying()) {
            player?.pause()
            handler.removeCallbacks(progressTask)
            callback?.onPause()
        }
    }

    @JvmStatic
    fun resume() {
        val mediaPlayer = player ?: return
        if (prepared && !mediaPlayer.isPlaying) {
            mediaPlayer.start()
            callback?.onResume()
            handler.post(progressTask)
        }
    }

    @JvmStatic
    fun seekTo(positionMs: Long) {
        if (prepared) {
            player?.seekTo(positionMs.toInt())
        }
    }

    /** Stops the url now playing, if any, and tells its callback. */
    @JvmStatic
    fun stop() {
        if (player == null) return
        val listener = callback
        clear()
        listener?.onStop()
    }

    /** Lets go of the player without telling the callback. */
    @JvmStatic
    fun release() {
        clear()
    }

    private fun clear() {
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        prepared = false
        callback = null
        currentUrl = null
    }
}
