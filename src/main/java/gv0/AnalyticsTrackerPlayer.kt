/*
 * Keeps one MediaPlayer for all audio. play stops any current playback, checks the URL through the
 * optional StringFilter, then prepares asynchronously; onPrepared starts playback and a 200 ms
 * progress loop. Each listener first checks that its player is still the current one, so events
 * from a replaced player are dropped. Every ending goes through finish, which reports to the
 * callback saved from that play.
 */
package gv0

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * 全局的音频播放：语音消息、声音卡片、试听音乐同一时刻只播一条。play 会先停掉正在播的，再用
 * MediaPlayer 异步准备、播放，播放中每 200ms 回调一次进度。
 */
object AnalyticsTracker {

    private const val PROGRESS_INTERVAL_MS = 200L

    /** 播放前对地址的检查（如隐私同意前不放行），为空时都放行。 */
    @JvmField
    var callback: StringFilter? = null

    /** 最近一次 play 的地址，停止后清空。 */
    @JvmField
    var currentUrl: String? = null

    /** 正在播的本地文件（非 http 地址），停止后清空。 */
    var localPlayAudioFilePath: String? = null
        private set

    /** 正在播放的地址，没在播时为空。 */
    val playingUrl: String?
        get() = if (isPlaying()) currentUrl else null

    @get:JvmName("isPlayingNow")
    val isPlaying: Boolean
        get() = isPlaying()

    private var player: MediaPlayer? = null
    private var playCallback: AudioCallback? = null
    private var prepared = false
    private var paused = false
    private val handler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            // Reposts itself only while prepared and not paused. pause removes it, and onPrepared
            // or resume posts it again, so at most one loop runs at a time.
            val mediaPlayer = player ?: return
            if (prepared && !paused) {
                playCallback?.onProgress(mediaPlayer.currentPosition.toLong(), mediaPlayer.duration.toLong())
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun play(url: String?, callback: AudioCallback?, loop: Boolean = false) {
        stop()
        // A null or empty URL, or a filter that answers false, reports onError to the new callback
        // without onEnd; the previous playback has already been stopped above.
        if (url.isNullOrEmpty() || this.callback?.check(url) == false) {
            callback?.onError()
            return
        }
        currentUrl = url
        localPlayAudioFilePath = if (url.startsWith("http")) null else url
        playCallback = callback
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            mediaPlayer.isLooping = loop
            mediaPlayer.setOnPreparedListener { onPrepared(it) }
            // Completion reports onComplete then onCompletion, and finish adds onEnd, so a
            // finished clip gives three calls in that order.
            mediaPlayer.setOnCompletionListener { if (it === player) finish { onComplete(); onCompletion() } }
            mediaPlayer.setOnErrorListener { mp, _, _ ->
                if (mp === player) finish { onError() }
                // Returning true tells MediaPlayer the error was handled, so it does not also call
                // the completion listener.
                true
            }
            callback?.onStart()
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            // If setDataSource throws, onStart was never called, but finish still reports onError
            // and then onEnd.
            finish { onError() }
        }
    }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        if (mediaPlayer !== player) {
            return
        }
        prepared = true
        playCallback?.onPrepared()
        mediaPlayer.start()
        playCallback?.onPlaying()
        handler.post(progressTask)
    }

    /** 放掉播放器并清空状态，再把结果告诉这次播放的回调。 */
    private fun finish(report: AudioCallback.() -> Unit) {
        val callback = playCallback
        // All state is cleared before the saved callback runs. A callback that calls play again
        // therefore starts fresh, and its new state is not wiped afterwards.
        handler.removeCallbacks(progressTask)
        player?.release()
        player = null
        playCallback = null
        prepared = false
        paused = false
        currentUrl = null
        localPlayAudioFilePath = null
        callback?.report()
        callback?.onEnd()
    }

    fun isPlaying(): Boolean = prepared && !paused && player?.isPlaying == true

    /** 已加载（准备中、播放中或暂停）。 */
    fun isActive(): Boolean = player != null

    @JvmStatic
    fun stop() {
        if (player != null) {
            finish { onStop() }
        }
    }

    fun pause() {
        val mediaPlayer = player ?: return
        if (prepared && !paused) {
            mediaPlayer.pause()
            paused = true
            handler.removeCallbacks(progressTask)
            playCallback?.onPause()
        }
    }

    fun resume() {
        val mediaPlayer = player ?: return
        if (prepared && paused) {
            mediaPlayer.start()
            paused = false
            playCallback?.onResume()
            handler.post(progressTask)
        }
    }

    fun onResume() {
        resume()
    }

    fun seekTo(position: Long) {
        if (prepared) {
            player?.seekTo(position.toInt())
        }
    }

    fun seekTo(position: Int) {
        seekTo(position.toLong())
    }

    /** 视频开始播放时停掉音频。 */
    fun onVideoPlay() {
        stop()
    }

    fun reset() {
        stop()
    }

    fun release() {
        stop()
    }

    fun flush() {
        stop()
    }
}
