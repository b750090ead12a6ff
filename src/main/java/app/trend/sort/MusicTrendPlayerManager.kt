/*
 * Keeps one lazily created VideoView, shared through getInstance, and moves it between the
 * containers of VideoControl holders so each attach reuses the same player view. attachToContainer
 * first runs showPlayer for the old holder, then ensureVideoView pulls the view out of any
 * previous parent before it is added to the new container and given the URL. When the media is
 * prepared, the cover and play views are hidden, events are posted, and a main-thread runnable
 * reports progress every 300 ms until stopped. detachPlayer unlinks the view from its container,
 * and release also drops the view so the next ensureVideoView inflates a new one.
 */
package app.trend.sort

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.net.toUri
import app.log.LoggerUtil
import app.models.TrendVideoPostRenderer
import app.ui.binding.LayoutVideoViewBinding
import app.video.VideoControl
import cn.lannenia.im.R
import com.devbrackets.android.exomedia.ui.widget.VideoView
import eventbus.throttle.PlayingChangedEvent
import org.greenrobot.eventbus.EventBus
import view.matrix.ScaleType2

class MusicTrendPlayerManager {

    private val tag = "MusicTrendPlayerManager"

    companion object {
        /**
         * Volatile makes the assigned instance visible to other threads before they read it
         * outside the lock.
         */
        @Volatile private var instance: MusicTrendPlayerManager? = null

        fun getInstance(): MusicTrendPlayerManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a manager.
                instance ?: MusicTrendPlayerManager().also { instance = it }
            }
    }

    interface PlayerProgressListener {
        fun onProgress(position: Long, duration: Long)
    }

    /**
     * Bound to the main looper, so the progress loop and its listener calls run on the UI thread,
     * where the VideoView is read.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var videoView: VideoView? = null
    private var containerHolder: VideoControl? = null
    private var currentUrl: String? = null

    /** Setting null silences callbacks, but polling goes on. */
    var progressListener: PlayerProgressListener? = null

    /**
     * Reschedules itself even when v() returns false, so polling ends only through removeCallbacks
     * or when videoView is null, where it returns without reposting.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val v = videoView ?: return
            if (v.v()) {
                val pos = v.currentPosition
                val dur = v.duration
                progressListener?.onProgress(pos, dur)
            }
            // At 300 ms per tick, a 9 s clip gives about 30 progress callbacks.
            mainHandler.postDelayed(this, 300)
        }
    }

    /**
     * Runs from the prepared listener, so Q() and the play=true event come only after the media is
     * ready, and polling restarts at that point.
     */
    private fun onVideoPrepared(v: VideoView) {
        // 把封面隐藏
        containerHolder?.coverView?.visibility = View.GONE

        containerHolder?.playView?.visibility = View.GONE
        EventBus.getDefault().post(TrendVideoPostRenderer())
        v.Q()
        EventBus.getDefault().post(PlayingChangedEvent(play = true))
        startProgressUpdates()
    }


    fun attachToContainer(
        context: Context,
        holder: VideoControl?,
        url: String
    ) {
        // Runs before containerHolder is replaced, so it acts on the previous holder: its play
        // view reappears and its polling stops.
        showPlayer()
        // Detaching from the old parent here is required, because addView throws
        // IllegalStateException for a view that already has a parent.
        ensureVideoView(context)
        containerHolder = holder
        val container = holder?.container
        val vv = videoView
        // On this path containerHolder keeps the new holder, which may be null, and no media is
        // set.
        if (container == null || vv == null) {
            LoggerUtil.error(tag, "attachToContainer invalid state url=$url, containerNull=${container == null}, videoViewNull=${vv == null}")
            return
        }
        // 将 VideoView 放入目标容器
        container.addView(vv, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))

        // 设置媒体
        vv.setMedia(url.toUri())
        // Listeners are set again on each attach and capture vv; detachPlayer clears them so an
        // old item gets no late callbacks.
        vv.setOnPreparedListener {
            onVideoPrepared(vv)
        }
        vv.setOnErrorListener(object : com.devbrackets.android.exomedia.listener.OnErrorListener {
            override fun onError(e: Exception?): Boolean {
                // Stops polling and shows the cover and play views again, so the item looks idle
                // after a failed load.
                stopProgressUpdates()
                containerHolder?.playView?.visibility = View.VISIBLE
                containerHolder?.coverView?.visibility = View.VISIBLE
                return false
            }
        })
    }

    fun getVideoView(): VideoView? = videoView

    /**
     * Setup runs only on first creation. Disabling release on detach keeps the player alive while
     * the view moves between containers.
     */
    fun ensureVideoView(context: Context): VideoView? {
        if (videoView == null) {
            val binding = LayoutVideoViewBinding.inflate(LayoutInflater.from(context))
            videoView = binding.videoView.apply {
                id = R.id.video_view
                setOnPreparedListener(null)
                setOnCompletionListener(null)
                setReleaseOnDetachFromWindow(false)
                setVideoControls(null)
                setRepeatMode(1)
                setScaleType(ScaleType2.FIT_CENTER)
                setVolume(1f)
            }

        }
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        return videoView
    }

    /**
     * Returns null before any view exists, which callers must tell apart from false.
     */
    fun isPlaying() : Boolean? {
        return videoView?.v()
    }

    fun showPlayer() {
        containerHolder?.playView?.visibility = View.VISIBLE
        stopProgressUpdates()
        videoView?.D()
        EventBus.getDefault().post(PlayingChangedEvent(play = false))
    }

    /**
     * Calls Q(), restarts polling, and posts play=true, mirroring showPlayer, which calls D() and
     * posts play=false.
     */
    fun hidePlayer() {
        containerHolder?.playView?.visibility = View.GONE
        videoView?.Q()
        stopProgressUpdates()
        startProgressUpdates()
        EventBus.getDefault().post(PlayingChangedEvent(play = true))
    }

    /**
     * Order matters: polling stops and listeners are cleared before G() runs. Pending handler
     * messages are removed, and videoView is nulled last.
     */
    fun release() {
        stopProgressUpdates()
        detachPlayer()
        mainHandler.removeCallbacksAndMessages(null)
        videoView?.G()
        videoView = null
        currentUrl = null
    }

    /**
     * Keeps the VideoView instance for reuse. removeAllViews empties the whole container, not only
     * the video view.
     */
    fun detachPlayer() {
        val vv = videoView
        vv?.S(true)
        vv?.setOnPreparedListener(null)
        vv?.setOnErrorListener(null)
        containerHolder?.container?.removeAllViews()
        containerHolder = null
    }


    private fun startProgressUpdates() {
        // Removing first ensures repeated starts never queue two loops, which would double the
        // callback rate.
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.post(progressRunnable)
    }


    private fun stopProgressUpdates() {
        mainHandler.removeCallbacks(progressRunnable)
    }

}
