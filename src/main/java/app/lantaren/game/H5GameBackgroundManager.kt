/*
 * Switches the room screen between a looping video background, a plain or blurred static image,
 * and a blurred fullscreen backdrop for the H5 game. setRoomBackground is the entry point. It
 * picks the blurred static-only path, the video path through loadDynamicBackground, or a plain
 * static load, and returns the video binding. The caller keeps that binding and passes it back
 * into setRoomBackground, pauseDynamicBackground, startDynamicBackground and clearBackground, so
 * the caller owns it and this object only remembers the last URLs. Each path that loads something
 * sets the visibility of ivRoomBg and roomBg itself, hiding ivRoomBg only while video plays.
 */
package app.lantaren.game

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.homecontrol.HomeControlLogger
import app.image2.ImageLoader
import app.ui.binding.RoomDynamicBgBinding
import app.ui.binding.LantaRenActivityBinding
import app.util.BlurTransformation
import app.util.Logger2
import cn.ralvitor.image.ImageLoader as ImageLoaderProvider
import cn.lannenia.common.utils.loadSequential
import cn.lannenia.peanut.module.lantaren.module.game.h5.api.H5GameContainer
import com.bumptech.glide.Priority
import player.listener.LogUtil
import view.matrix.ScaleType2

object H5GameBackgroundManager {
    /**
     * Set together with staticBgUrl by every setRoomBackground call that is not static-only, even
     * when the URLs are null. The static-only path leaves both unchanged.
     */
    var dynamicBgUrl: String? = null
    var staticBgUrl: String? = null
    /**
     * 加载动态背景
     */
    private fun loadDynamicBackground(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        dynamicUrl: String?,
        staticUrl: String?,
        existingDynamicBinding: RoomDynamicBgBinding? = null
    ): RoomDynamicBgBinding? {
        // A null or empty URL returns null before any view is touched, so the current background
        // stays as it was.
        if (dynamicUrl.isNullOrEmpty()) return null
        
        var currentDynamicBinding = existingDynamicBinding
        // 显示动态背景，隐藏静态背景
        binding.ivRoomBg.visibility = View.GONE
        // With ivRoomBg hidden and its image cleared just below, the video view added next is the
        // only visible background.
        binding.roomBg.visibility = View.VISIBLE

        // 清除静态背景图片
        ImageLoaderProvider.getInstance().clearView(activity, binding.ivRoomBg)
        // A new binding is inflated only when the caller passes none. Otherwise the existing
        // player and its current media are reused.
        if (currentDynamicBinding == null) {
            // 创建新的VideoView
            currentDynamicBinding = RoomDynamicBgBinding.inflate(activity.layoutInflater)
            currentDynamicBinding?.videoView?.apply {
                videoControls = null
                scaleType = ScaleType2.CENTER_CROP
                repeatMode = 1
                releaseOnDetachFromWindow = true
                handleAudioFocus = false
                // Playback starts as soon as media is prepared, so a setMedia call below is enough
                // to begin the video.
                setOnPreparedListener {
                    start()
                }
            }
            if (currentDynamicBinding?.rootLayout?.parent == null) {
                // Index 0 places the video behind every other child of rootLayout, so the room UI
                // draws on top of it.
                binding.rootLayout.addView(currentDynamicBinding?.rootLayout, 0)
            }
        }

        // A reused binding may still sit in another parent. It is detached first because addView
        // throws for a view that already has a parent.
        if (existingDynamicBinding != null) {
            if (currentDynamicBinding?.rootLayout?.parent != binding.rootLayout) {
                try {
                    (currentDynamicBinding?.rootLayout?.parent as? ViewGroup)?.removeView(currentDynamicBinding?.rootLayout)

                    binding.rootLayout.addView(currentDynamicBinding?.rootLayout, 0)
                } catch (e: Exception) {
                    LogUtil.logError("loadDynamicBackground moveView error: ", e.message, "h5_game_tag")
                }
            }
        }
        try {
            // Example: two calls with the same dynamic URL and the returned binding set the media
            // once, so the second call leaves playback running.
            val newUri = Uri.parse(dynamicUrl)
            val currentMedia = currentDynamicBinding?.videoView?.mediaItem
            val currentUri = currentMedia?.uri
            // 仅当当前URI与要播放的URI不同时才切换媒体
            if (currentUri != newUri) {
                // The static URL is loaded into the player's preview image each time the media
                // changes.
                currentDynamicBinding?.videoView?.previewImageView?.let {
                    ImageLoaderProvider.getInstance().loadBasic(activity, it, staticUrl)
                }

                currentDynamicBinding?.videoView?.setMedia(newUri)
            }
        } catch (e: Exception) {
            // Parse or setMedia errors are only logged. The binding is still returned and stays
            // attached.
            LogUtil.logError("loadDynamicBackground parse Uri error: ", e.message, "h5_game_tag")
        }
        return currentDynamicBinding
    }

    /**
     * 暂停动态背景视频播放
     */
    fun pauseDynamicBackground(dynamicBinding: RoomDynamicBgBinding?) {
        try {
            dynamicBinding?.videoView?.pause()
        } catch (e: Exception) {
            LogUtil.logError("pauseDynamicBackgroundVideo error: ", e.message, "h5_game_tag")
        }
    }

    /**
     * 启动(恢复)动态背景播放
     */
    fun startDynamicBackground(dynamicBinding: RoomDynamicBgBinding?) {
        try {
            dynamicBinding?.videoView?.start()
        } catch (e: Exception) {
            LogUtil.logError("startDynamicBackgroundVideo error: ", e.message, "h5_game_tag")
        }
    }

    /**
     * 清除所有背景资源
     */
    fun clearBackground(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        dynamicBg: RoomDynamicBgBinding? = null
    ) {
        // 1. 清除静态背景
        ImageLoaderProvider.getInstance().clearView(activity, binding.ivRoomBg)

        // 2. 清除动态背景预览图并移除动态背景视图
        if (dynamicBg != null) {
            if (dynamicBg.videoView.previewImageView !=null){
                ImageLoaderProvider.getInstance().clearView(activity, dynamicBg.videoView.previewImageView)
            }
            try {
                // The video view is removed only from this screen's rootLayout, and the player is
                // not paused here.
                if (dynamicBg.rootLayout.parent == binding.rootLayout) {
                    binding.rootLayout.removeView(dynamicBg.rootLayout)
                }
            } catch (e: Exception) {
                LogUtil.logError("clearBackground removeView error: ", e.message, "h5_game_tag")
            }
        }
    }

    /**
     * 加载游戏全屏模式背景（模糊效果）
     * @param activity 上下文
     * @param binding 房间布局绑定
     * @param h5GameContainer H5游戏容器
     */
    fun loadH5FullscreenBg(activity: FragmentActivity, binding: LantaRenActivityBinding, h5GameContainer: H5GameContainer?) {
        // Nothing happens without a container or when its currentGameUrl is empty. That URL itself
        // is the image that gets blurred.
        if (h5GameContainer == null) return
        try {
            val bgUrl = h5GameContainer.currentGameUrl

            Logger2.logVerbose("h5_game_tag", "handleH5GameFullscreenRoomBg: $bgUrl")

            if (bgUrl.isNullOrEmpty()) {
                return
            }

            // Uses the same BlurTransformation arguments as the static-only path of
            // setRoomBackground.
            ImageLoaderProvider.getInstance().loadTransformed(
                activity,
                binding.bgH5GameFullscreen,
                bgUrl,
                ImageLoader.ImageOptions.defaults(),
                BlurTransformation(50, 8)
            )
        } catch (e: Exception) {
            LogUtil.logError("handleH5GameFullscreenRoomBg error: ", e.message, "h5_game_tag")
        }
    }

    /**
     * 设置房间背景
     * @param activity 上下文
     * @param binding 房间布局绑定
     * @param dynamicBgUrl 动态背景URL
     * @param staticBgUrl 静态背景URL
     * @param isStaticOnly 是否只加载模糊的静态背景
     * @param existingDynamicBinding 现有的动态背景绑定
     * @return 返回动态背景绑定，如果没有动态背景则返回null
     */
    fun setRoomBackground(
        activity: FragmentActivity,
        binding: LantaRenActivityBinding,
        dynamicBgUrl: String?,
        staticBgUrl: String?,
        isStaticOnly: Boolean = false,
        existingDynamicBinding: RoomDynamicBgBinding? = null
    ): RoomDynamicBgBinding? {

        // Loads only a blurred static image and never stores the URLs. When staticBgUrl is empty
        // it changes nothing at all, and it always returns null.
        if (isStaticOnly) {
            HomeControlLogger.log("setRoomBackground---> dynamicBgUrl:", dynamicBgUrl, ", staticBgUrl:", staticBgUrl, "h5_game_tag")

            if (!staticBgUrl.isNullOrEmpty()) {
                binding.ivRoomBg.visibility = View.VISIBLE
                binding.roomBg.visibility = View.VISIBLE

                ImageLoaderProvider.getInstance().loadTransformed(
                    activity,
                    binding.ivRoomBg,
                    staticBgUrl,
                    ImageLoader.ImageOptions.defaults(),
                    BlurTransformation(50, 8)
                )
            }

            return null
        }

        this.dynamicBgUrl = dynamicBgUrl
        this.staticBgUrl = staticBgUrl

        // A non-empty dynamic URL wins. In that case staticBgUrl only feeds the video's preview
        // image.
        if (!dynamicBgUrl.isNullOrEmpty()) {
            // 优先加载动态背景
            val dynamicBinding = loadDynamicBackground(activity, binding, dynamicBgUrl, staticBgUrl, existingDynamicBinding)
            return dynamicBinding
        } else {
            // 加载静态背景
            binding.ivRoomBg.visibility = View.VISIBLE
            // This path returns null and does not detach a dynamic view left by an earlier call;
            // clearBackground is the method here that removes it.
            binding.roomBg.visibility = View.VISIBLE

            // An unblurred load at Priority.IMMEDIATE, unlike the blurred static-only path.
            ImageLoaderProvider.getInstance().loadSequential(
                context = activity,
                view = binding.ivRoomBg,
                url = staticBgUrl,
                priority = Priority.IMMEDIATE
            )
        }

        return null
    }
}
