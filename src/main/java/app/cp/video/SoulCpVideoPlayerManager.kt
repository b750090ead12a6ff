/*
 * Keeps one VideoView, created lazily, and moves it into the container of whichever VideoControl
 * is passed to attachToContainer. Attaching first shows the cover, then re-parents the view, sets
 * the media and installs the prepare and error listeners. onPrepared hides the cover and play
 * icons, and an error shows them again. The views field is shared by showCover, reset and both
 * listeners, so it decides which icons they touch until reset clears it. release runs reset before
 * it drops the instance.
 */
package app.cp.video

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.LoggerUtil
import app.ui.binding.TextureVideoViewBinding
import app.video.VideoControl
import cn.lannenia.im.R
import com.devbrackets.android.exomedia.ui.widget.VideoView
import view.matrix.ScaleType2

/**
 * Soul CP 卡视频播放器管理器。
 *
 * 管理一个可复用的 VideoView，将其挂到指定容器上播放，并控制播放/封面图标的显示。
 */
class SoulCpVideoPlayerManager {

    /**
     * Null until the first ensureVideoView call, and null again after release; otherwise the same
     * instance is reused for every attach.
     */
    private var videoView: VideoView? = null

    /**
     * The last control given to attachToContainer; the listeners read this field when they fire,
     * not the value at the time of attach.
     */
    private var views: VideoControl? = null

    private val tag = "SoulCpVideoPlayerManager"

    /**
     * 将 VideoView 挂到指定容器上并绑定 videoUrl。
     */
    fun attachToContainer(context: Context, views: VideoControl?, videoUrl: String) {
        // Runs before this.views is replaced, so it restores the icons of the previously attached
        // control, if there is one, not the new one.
        showCover()
        // Also removes the reused view from any earlier parent, so the addView below cannot fail
        // because the view already has a parent.
        val videoView = ensureVideoView(context)
        this.views = views
        val container = views?.mCurrentContainer
        // On this early return this.views is already updated, but the video view stays detached
        // and has no media set.
        if (container == null || videoView == null) {
            LoggerUtil.error(tag, "attachToContainer invalid state url=$videoUrl, containerNull=${container == null}, videoViewNull=${videoView == null}")
            return
        }
        container.addView(videoView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
        // Uri.parse does not validate the string, so a malformed URL is only noticed later, if at
        // all.
        val uri = Uri.parse(videoUrl)
        videoView.setMedia(uri)
        // Replaces any listener from an earlier attach, so only the latest attach's prepare
        // callback runs.
        videoView.setOnPreparedListener {
            onPrepared(videoView)
        }
        // Shows the play and cover icons of whichever control is current when the error arrives.
        videoView.setOnErrorListener {
            this.views?.mPlayView?.visibility = View.VISIBLE
            this.views?.mCoverView?.visibility = View.VISIBLE
            return@setOnErrorListener false
        }
    }

    /**
     * 获取可复用的 VideoView，未创建时按需创建。
     *
     * 返回前先从旧父容器移除，以便挂到新容器上。
     */
    private fun ensureVideoView(context: Context): VideoView? {
        val existingVideoView = videoView
        if (existingVideoView == null) {
            val viewBinding = TextureVideoViewBinding.inflate(LayoutInflater.from(context))
            val videoView = viewBinding.root
            videoView.id = R.id.video_view
            videoView.setOnPreparedListener(null)
            videoView.setOnCompletionListener(null)
            // The player is not released when the view leaves the window, which lets it move
            // between containers; only release() ends it.
            videoView.setReleaseOnDetachFromWindow(false)
            videoView.setVideoControls(null)
            videoView.setRepeatMode(1)
            // Crops the video to fill the MATCH_PARENT container.
            videoView.setScaleType(ScaleType2.CENTER_CROP)
            videoView.setVolume(1.0f)
            this.videoView = videoView
        }
        // 复用的 VideoView 可能仍挂在旧父容器下,attach 前先摘除
        val videoViewInstance = videoView
        (videoViewInstance?.parent as? ViewGroup)?.removeView(videoViewInstance)
        return videoViewInstance
    }

    /**
     * Null when no view has been created yet or after release.
     */
    fun isPlaying() = videoView?.v()


    /**
     * Does nothing to the icons when no control is attached, for example after reset.
     */
    fun showCover() {
        this.views?.mPlayView?.visibility = View.VISIBLE
        this.views?.mCoverView?.visibility = View.VISIBLE
        videoView?.D()
    }

    /**
     * 彻底释放 VideoView，并把引用置空。
     */
    fun release() {
        // Runs first so the listeners are cleared and the container is emptied while views is
        // still set.
        reset()
        videoView?.G()
        // The next attachToContainer inflates and configures a new view.
        videoView = null
    }

    /**
     * 轻量的释放，不真正把 VideoView 释放掉：
     * 停止播放、清除监听，并把 VideoView 从容器中移除。
     */
    fun reset() {
        videoView?.let {
            it.S(true)
            it.setOnPreparedListener(null)
            it.setOnErrorListener(null)
        }
        // Removes every child of the container, not only the video view.
        this.views?.mCurrentContainer?.removeAllViews()
        // After this, showCover and any late listener call no longer change any icons.
        this.views = null
    }

    private fun onPrepared(videoView:VideoView) {
        views?.let {
            it.mCoverView?.visibility = View.GONE
            it.mPlayView?.visibility = View.GONE
        }
        videoView.Q()
    }
}
