/*
 * Plays a muted, center-cropped video card in a container, reusing one VideoView across cards, and
 * reports watch time to analytics. play either keeps the current player when the card, URL and v()
 * state match, refreshing only callbacks and bookkeeping, or resets and attaches the view with
 * fresh listeners. After prepare, the player seeks to the card's play time and starts unless
 * paused. A watch session opens at markStartTime and is closed and sent by reportPlayback on a
 * card change, pause, non-looping completion, error, reset or a PAUSED state. release is the only
 * path that destroys the view.
 */
package lantaren.interact

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import analytics2.AnalyticsReporter
import cn.lannenia.im.R
import cn.lannenia.im.bean.room.LantaRenVideoCardBean
import com.devbrackets.android.exomedia.ui.widget.VideoView
import app.ui.binding.TextureVideoViewBinding
import app.log.LogReporter
import app.util.AppContextHolder
import app.util.JsonParams

internal class VideoCardPlayer {
    /** 复用的播放视图，仅在 [release] 时销毁。 */
    private var videoView: VideoView? = null
    private var videoUrl: String? = null
    /**
     * Receives true on PLAYING and false on PAUSED, but only after prepare and before completion.
     */
    private var playStateCallback: ((Boolean) -> Unit)? = null
    /**
     * playCompleted stops pause, resume and state events after the end, until restart or new media
     * clears it.
     */
    private var playCompleted = false
    private var prepared = false
    /**
     * suspended is set by pause and cleared by onHostResume or release; reset leaves it as is, so
     * it holds across card changes.
     */
    private var suspended = false
    /**
     * resumeIfNeeded only restarts playback when this is positive; it is also sent as room_id in
     * reports.
     */
    private var startPositionMs = 0L
    private var videoId: Int? = null
    private var recordId: Int? = null
    private var loopPlay = false
    /**
     * A null value means no watch session is open.
     */
    private var startTimeMs: Long? = null
    private val logTag = "LantaRenVideoCardPlayerManager"

    fun play(
        context: Context,
        container: ViewGroup,
        videoCard: LantaRenVideoCardBean,
        startPositionMs: Long,
        currentPlayTime: () -> Int? = { videoCard.playTime },
        onPrepared: (() -> Unit)? = null,
        onCompletion: (() -> Unit)? = null,
        onError: (() -> Unit)? = null,
        registerPlayStateCallback: ((Boolean) -> Unit)? = null
    ) {
        val playUrl = videoCard.videoUrl
        // A missing or empty URL tears everything down, including removing the view from its
        // parent.
        if (playUrl.isNullOrEmpty()) {
            release()
            return
        }

        // A card is the same media when both id and recordId match; a different card first closes
        // the previous card's watch session.
        val sameMediaForLog = videoId == videoCard.id && recordId == videoCard.recordId
        if (!sameMediaForLog) {
            reportPlayback()
        }
        // The running player is kept and onPrepared is called directly, because no new prepare
        // event will arrive.
        if (sameMediaForLog && videoUrl == playUrl && videoView?.v() == true) {
            this.startPositionMs = startPositionMs
            videoId = videoCard.id
            recordId = videoCard.recordId
            loopPlay = videoCard.isLoopPlay
            videoView?.apply {
                applyLoopMode(videoCard)
                setOnCompletion {
                    playCompleted = true
                    if (!loopPlay) {
                        reportPlayback()
                    }
                    onCompletion?.invoke()
                }
            }
            markStartTime()
            playStateCallback = registerPlayStateCallback
            onPrepared?.invoke()
            return
        }

        // reset reports playback and detaches listeners, but keeps the VideoView for reuse by
        // createVideoView.
        reset()
        this.startPositionMs = startPositionMs
        videoId = videoCard.id
        recordId = videoCard.recordId
        loopPlay = videoCard.isLoopPlay

        val view = createVideoView(context)
        videoUrl = playUrl
        playStateCallback = registerPlayStateCallback
        playCompleted = false
        prepared = false
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        view.applyLoopMode(videoCard)
        view.setMedia(Uri.parse(playUrl))
        view.setOnPreparedListener {
            // The play time is in seconds: 12 becomes a seek to 12000 ms, while null or a negative
            // value becomes 0 and causes no seek.
            val startTimeMs = (currentPlayTime() ?: 0).coerceAtLeast(0) * 1000L
            if (startTimeMs > 0L) {
                seekTo(startTimeMs)
            }
            prepared = true
            // If the view was paused before prepare finished, it waits; onHostResume then starts
            // it through resumeIfNeeded.
            if (!suspended) {
                markStartTime()
                view.Q()
            }
            onPrepared?.invoke()
        }
        view.setOnCompletion {
            playCompleted = true
            if (!loopPlay) {
                reportPlayback()
            }
            onCompletion?.invoke()
        }
        view.setOnErrorListener(ErrorListener(playUrl, onError = onError))
        view.setPlaybackStateListener(object : uj0.b_2 {
            override fun b(playbackState: uj0.a_2) {
                // Events before prepare or after completion are ignored, so they neither open nor
                // report a session.
                if (!prepared || playCompleted) {
                    return
                }
                when (playbackState) {
                    uj0.a_2.PLAYING -> {
                        markStartTime()
                        playStateCallback?.invoke(true)
                    }
                    uj0.a_2.PAUSED -> {
                        reportPlayback()
                        playStateCallback?.invoke(false)
                    }
                    else -> Unit
                }
            }
        })
    }

    fun bindVideoCard(startPositionMs: Long, videoCard: LantaRenVideoCardBean) {
        this.startPositionMs = startPositionMs
        videoId = videoCard.id
        recordId = videoCard.recordId
        loopPlay = videoCard.isLoopPlay
    }

    fun onHostResume() {
        if (!suspended) return
        suspended = false
        resumeIfNeeded()
    }

    fun isVideoPlaying(): Boolean = videoView?.v() == true

    fun getCurrentPosition(): Long = videoView?.currentPosition ?: 0L

    /**
     * restart marks the player prepared and not completed, so pause and state events apply again
     * after a replay from 0.
     */
    fun restart() {
        playCompleted = false
        prepared = true
        seekTo(0L)
        videoView?.Q()
    }

    fun pause() {
        suspended = true
        // suspended is set even when nothing is playing yet, so a later prepare will not start
        // playback.
        if (prepared && !playCompleted) {
            reportPlayback()
            videoView?.D()
        }
    }

    fun resumeIfNeeded() {
        val view = videoView ?: return
        // A reset clears videoId, so a reset player is never resumed here.
        if (prepared && !playCompleted && !suspended && startPositionMs > 0L && videoId != null && !view.v()) {
            markStartTime()
            view.Q()
        }
    }

    fun reset() {
        reportPlayback()
        playStateCallback = null
        videoView?.apply {
            setPlaybackStateListener(null)
            S(true)
            setOnPreparedListener(null)
            setOnCompletionListener(null)
            setOnErrorListener(null)
        }
        videoUrl = null
        playCompleted = false
        prepared = false
        startPositionMs = 0L
        videoId = null
        recordId = null
        loopPlay = false
        startTimeMs = null
    }

    fun release() {
        reset()
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        videoView?.G()
        videoView = null
        suspended = false
    }

    private fun createVideoView(context: Context): VideoView {
        if (videoView == null) {
            videoView = TextureVideoViewBinding.inflate(LayoutInflater.from(context)).videoView.apply {
                id = R.id.video_view
                setOnPreparedListener(null)
                setOnCompletionListener(null)
                setReleaseOnDetachFromWindow(false)
                setVideoControls(null)
                setScaleType(com.devbrackets.android.exomedia.core.video.scale.ScaleType.CENTER_CROP)
                setVolume(0f)
            }
        }
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        // This is non-null because the block above assigns it when it is missing.
        return videoView!!
    }

    private fun markStartTime() {
        // Only the first call in a session sets the start, so repeated PLAYING events do not move
        // the clock.
        if (startTimeMs == null) {
            startTimeMs = SystemClock.elapsedRealtime()
        }
    }

    private fun reportPlayback(
        playError: String = "",
        force: Boolean = false
    ) {
        val startedAtMs = startTimeMs
        // force lets an error be reported with no session open, with a watch_time of 0.
        if (startedAtMs == null && !force) {
            return
        }
        // Example: 1499 ms rounds to 1 second and 1500 ms rounds to 2.
        val nowMs = SystemClock.elapsedRealtime()
        // 观看时长按秒四舍五入
        val watchTimeSeconds = startedAtMs
            ?.let { (nowMs - it).coerceAtLeast(0L) }
            ?.plus(500L)
            ?.div(1000L)
            ?: 0L
        // The start time is cleared before sending, so each session is reported at most once, even
        // if the report throws.
        startTimeMs = null
        // runCatching drops any failure in building or sending the report.
        runCatching {
            val params = JsonParams()
            params.put("room_id", startPositionMs)
            params.put("video_id", videoId ?: 0)
            params.put("watch_time", watchTimeSeconds)
            if (playError.isNotEmpty()) {
                params.put("play_error", playError)
            }
            AnalyticsReporter.report(AppContextHolder.getContext(), -6655, 25, params.json.toString())
        }
    }

    private fun VideoView.applyLoopMode(videoCard: LantaRenVideoCardBean) {
        try {
            // Repeat mode is 1 for looping cards and 0 otherwise; exceptions are ignored.
            setRepeatMode(if (videoCard.isLoopPlay) 1 else 0)
        } catch (e: Exception) {
        }
    }

    private fun VideoView.setOnCompletion(listener: () -> Unit) {
        setOnCompletionListener(CompletionListener(listener))
    }

    /**
     * The error text falls back from a non-blank localized message, to the exception's class name,
     * to a fixed text.
     */
    private fun getErrorMessage(error: Exception?): String {
        return error?.localizedMessage?.takeIf { it.isNotBlank() }
            ?: error?.javaClass?.simpleName
            ?: "unknown playback error"
    }

    private fun seekTo(playTimeMs: Long) {
        try {
            // Negative times are clamped to 0, and exceptions from the seek are ignored.
            videoView?.K(playTimeMs.coerceAtLeast(0L))
        } catch (e: Exception) {
        }
    }

    private inner class ErrorListener(
        private val url: String,
        private val onError: (() -> Unit)?
    ) : com.devbrackets.android.exomedia.listener.OnErrorListener {
        override fun onError(error: Exception?): Boolean {
            LogReporter.report(
                "room",
                "video/card",
                "error",
                mapOf("url" to url, "reason" to getErrorMessage(error))
            )
            reportPlayback(
                playError = getErrorMessage(error),
                force = true
            )
            onError?.invoke()
            return false
        }
    }

    private class CompletionListener(
        private val listener: () -> Unit
    ) : com.devbrackets.android.exomedia.listener.OnCompletionListener {
        override fun onCompletion() {
            listener()
        }
    }

    private companion object {
        const val PLAY_DELAY_MS = 1000L
        const val HALF_SECOND_MS = 500L
    }
}
