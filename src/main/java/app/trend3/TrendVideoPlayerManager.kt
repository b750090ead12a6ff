/*
 * Keeps a single VideoView that is moved between containers, so only one trend video plays at a
 * time. playVideo stops current playback and creates the view lazily or detaches it. It then
 * attaches the view to the new container and starts playback once prepared, but only while the
 * given Lifecycle is RESUMED. Play-state changes are broadcast as PlayingChangedEvent on the
 * default EventBus. release also drops the view, so the next playVideo inflates a fresh one.
 */
package app.trend3

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.ui.binding.LayoutVideoViewBinding
import cn.lannenia.im.R
import com.devbrackets.android.exomedia.ui.widget.VideoView
import app.util.ResultCallback
import eventbus.throttle.PlayingChangedEvent
import app.video.VideoErrorListener
import org.greenrobot.eventbus.EventBus
import view.matrix.ScaleType2

class TrendVideoPlayerManager private constructor() {

    var videoView: VideoView? = null
    
    var currentUrl: String? = null
    
    var container: ViewGroup? = null

    companion object {
        @Volatile
        private var instance: TrendVideoPlayerManager? = null
        
        fun getInstance(): TrendVideoPlayerManager {
            return instance ?: synchronized(this) {
                instance ?: TrendVideoPlayerManager().also { instance = it }
            }
        }
    }
    
    /**
     * 播放视频
     */
    fun playVideo(context: Context, container: ViewGroup, url: String, lifecycle: Lifecycle?, callback: ResultCallback<Boolean>) {
        // Runs first, so the previous playback is stopped and observers get
        // PlayingChangedEvent(false) before the view moves.
        hideVideo()
        
        ensureVideoView(context)
        this.container = container
        val videoView = this.videoView ?: return

        container.addView(videoView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        videoView.setMedia(Uri.parse(url))
        // A null lifecycle never equals RESUMED. Without one, the video is prepared but never
        // started, and the callback never fires.
        videoView.setOnPreparedListener {
            // 仅当生命周期处于 RESUMED 时开始播放
            if (lifecycle?.currentState != Lifecycle.State.RESUMED) return@setOnPreparedListener
            EventBus.getDefault().post(PlayingChangedEvent(true))
            videoView.Q()
            callback.onSuccess(true)
        }
        videoView.setOnErrorListener(object : VideoErrorListener {
            // Returns false. The not-playing event is always posted, but callback.onFail fires
            // only while the page is resumed.
            override fun onError(e: Exception): Boolean {
                EventBus.getDefault().post(PlayingChangedEvent(false))
                // Best-effort fallback only while page is resumed.
                if (lifecycle?.currentState != Lifecycle.State.RESUMED) return false
                callback.onFail()
                return false
            }
        })
    }
    /**
     * 创建视频播放器
     */
    private fun ensureVideoView(context: Context): VideoView? {
        if (videoView == null) {
            videoView = LayoutVideoViewBinding.inflate(LayoutInflater.from(context))
                .videoView.apply {
                    id = R.id.video_view
                    setOnPreparedListener(null)
                    setOnErrorListener(null)
                    // Stops the player being released when the view leaves a window, since the
                    // view is moved between containers.
                    setReleaseOnDetachFromWindow(false)
                    setVideoControls(null)
                    setRepeatMode(1)
                    setScaleType(ScaleType2.CENTER_CROP)
                    getVideoControls()
                    setVolume(1.0f)

                }
        }
        (videoView?.parent as? ViewGroup)?.removeView(videoView)
        return videoView
    }
    
    /**
     * 获取播放状态
     */
    fun isPlaying(): Boolean? {
        return videoView?.v()
    }

    
    /**
     * 隐藏视频
     */
    fun hideVideo() {
        videoView?.D()
        EventBus.getDefault().post(PlayingChangedEvent(false))
    }
    
    /**
     * Makes the same call as hideVideo but posts no event.
     */
    fun pauseVideo() {
        videoView?.D()
    }
    
    /**
     * 释放播放器资源
     */
    fun release() {
        detachVideo()
        videoView?.G()
        videoView = null
        currentUrl = null
    }

    /**
     * 解除监听并清空容器
     */
    fun detachVideo() {
        videoView?.S(true)
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)
        container?.removeAllViews()
        container = null
        EventBus.getDefault().post(PlayingChangedEvent(false))
    }
}
