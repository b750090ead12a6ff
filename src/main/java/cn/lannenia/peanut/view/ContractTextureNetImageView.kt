/*
 * Shows a network image or animation through an embedded CommonNetImageView, and switches to a
 * lazily created VideoGiftView when an auto-playing VIP animation URL ends in ".mp4". applyImage
 * picks the path. The video path runs through playVideo, which hides the image view and starts the
 * alpha video at zero opacity. It then relies on the player's startAction or onVideoSizeChanged
 * callbacks to schedule a delayed fade-in. currentUrl, transitionDone and pendingRunnable are
 * shared between those callbacks and the loaders, so each load path clears or replaces them first.
 */
package cn.lannenia.peanut.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.ralvitor.media.view.RendaLorImageView
import cn.lannenia.peanut.util.ChannelUtils
import cn.lannenia.peanut.util.DomainWhitelistManager
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.AlphaVideoViewType
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.lannenia.work.video.VideoGiftView
import app.config5.AppGlobalCDNConfigManager as AppGlobalCdnConfigManager
import app.util.AppContextHolder
import app.util.SpUtils

@SuppressLint("UnsafeOptInUsageError")
class ContractTextureNetImageView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	companion object {
		const val TAG = "ContractTextureNetImageView"
		const val POST_DELAY_MS = 300L
		const val ANIMATION_DURATION_MS = 200L
	}

	/**
	 * Added first, so the alpha video view created later sits above it in this FrameLayout.
	 */
	private val netImageView = CommonNetImageView(context)
	/**
	 * Created on the first video playback and kept, hidden, across image loads; it is set back to
	 * null only when releaseAlphaView runs with clear = true.
	 */
	var alphaVideoView: VideoGiftView? = null
		private set
	/**
	 * The fade-in task posted by scheduleUpdate, kept so a newer schedule, a reset or a failure
	 * can remove it before it runs.
	 */
	private var pendingRunnable: Runnable? = null
	private var callback: CommonNetImageView.ImageLoadCallback? = null
	/**
	 * Set only while an mp4 is being played; the fade-in runnable compares against it, so a task
	 * posted for an earlier URL does nothing.
	 */
	private var currentUrl: String? = null
	/**
	 * Set when the fade-in animation ends; while true, scheduleUpdate ignores further start and
	 * size-change callbacks.
	 */
	private var transitionDone = false

	init {
		addView(netImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
	}

	val imageView: ImageView?
		get() = netImageView.getImageView()

	val pAGView: RendaLorImageView?
		get() = netImageView.getPAGView()

	val normalVideoView: VideoView?
		get() = netImageView.getNormalVideoView()

	/**
	 * Gives 0 for a URL ending in ".mp4", ignoring case; image loads clear currentUrl, so only the
	 * video path reaches that branch.
	 */
	val duration: Int
		get() {
			val url = currentUrl
			if (!url.isNullOrEmpty() && url.endsWith(".mp4", true)) return 0
			return netImageView.getDuration()
		}

	private fun cancelPendingUpdate() {
		pendingRunnable?.let { removeCallbacks(it) }
		pendingRunnable = null
	}

	/**
	 * With cancelPending false the video view is only stopped and hidden; true also releases its
	 * player and removes it.
	 */
	fun reset(cancelPending: Boolean) {
		resetState(cancelContinue = cancelPending, hidePagView = false)
	}

	private fun resetState(cancelContinue: Boolean, hidePagView: Boolean) {
		callback = null
		currentUrl = null
		transitionDone = false
		releaseAlphaView(cancelContinue)
		netImageView.reset(cancelContinue, hidePagView)
	}

	fun setSizeHint(width: Int?, height: Int?) {
		netImageView.setFixedSize(width, height)
	}

	/**
	 * Also cancels a pending fade-in and forgets the URL; with clear, ensureAlphaVideoView must
	 * build a fresh view and player next time.
	 */
	private fun releaseAlphaView(clear: Boolean) {
		cancelPendingUpdate()
		currentUrl = null
		transitionDone = false
		alphaVideoView?.let { view ->
			view.animate().cancel()
			view.stopPlay()
			view.visibility = View.GONE
			view.alpha = 1f
			if (clear) {
				view.detachView()
				view.releasePlayer()
				removeView(view)
				alphaVideoView = null
			}
		}
	}

	/**
	 * The player backend is fixed when the view is created: NE_PLAYER if the config manager allows
	 * the app's channel, otherwise EXO_PLAYER.
	 */
	private fun ensureAlphaVideoView(): VideoGiftView {
		alphaVideoView?.let { return it }
		return VideoGiftView(context).also { view ->
			addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
			val channel = ChannelUtils.getUmengChannel(AppContextHolder.getContext())
			val isNePlayer = AppGlobalCdnConfigManager.isNePlayerChannelAllowed(channel)
			val playerType = if (isNePlayer) VideoGiftView.PlayerType.NE_PLAYER else VideoGiftView.PlayerType.EXO_PLAYER
			view.initPlayer(
				context,
				netImageView,
				object : IPlayerAction {
					// Start and size-change callbacks only schedule the fade-in, so several
					// arriving within the delay collapse into one; after the URL is cleared
					// nothing is scheduled.
					override fun startAction() {
						val url = currentUrl ?: return
						scheduleUpdate(url, "startAction")
					}

					override fun onVideoSizeChanged(width: Int, height: Int, scaleType: ScaleType) {
						val url = currentUrl ?: return
						scheduleUpdate(url, "videoSizeChanged")
					}

					// reset sets callback to null, so no completion is reported after a reset.
					override fun endAction() {
						callback?.onComplete()
					}
				},
				object : IMonitor {
					override fun monitor(isSuccess: Boolean, playType: String, playTime: Int, loopCount: Int, errorInfo: String) {
						// On failure the video is hidden and any fade-in cancelled, but the view
						// and player are kept for reuse; the image view is not shown again here.
						if (!isSuccess) {
							alphaVideoView?.let { currentView ->
								cancelPendingUpdate()
								currentView.animate().cancel()
								currentView.stopPlay()
								currentView.visibility = View.GONE
								currentView.alpha = 1f
							}
						}
						callback?.onResult(isSuccess)
					}
				},
				AlphaVideoViewType.GL_TEXTURE_VIEW,
				true,
				playerType
			)
			view.attachView()
			alphaVideoView = view
		}
	}

	fun setAdjustViewBounds(adjustViewBounds: Boolean) {
		netImageView.setAdjustViewBounds(adjustViewBounds)
	}

	fun setSVGALoopCount(loopCount: Int) {
		netImageView.setSVGALoopCount(loopCount)
	}

	fun setStaticImageScaleType(scaleType: ImageView.ScaleType) {
		netImageView.setStaticImageScaleType(scaleType)
	}

	fun setImageScaleType(
		scaleType: ImageView.ScaleType,
		isGif: Boolean,
		placeholderResId: Int? = null,
		repeatCount: Int? = null
	) {
		netImageView.loadScaleType(scaleType, isGif, placeholderResId, repeatCount)
	}

	/**
	 * The callback and URL are stored before the checks, so a refused URL leaves the callback set
	 * but never calls it, and the image view stays hidden.
	 */
	fun playVideo(
		url: String,
		callback: CommonNetImageView.ImageLoadCallback?,
		videoScaleType: Int,
		usePlaceholder: Boolean
	) {
		this.callback = callback
		this.currentUrl = url
		transitionDone = false
		netImageView.reset(false, false)
		netImageView.visibility = GONE
		// Without the stored consent flag, or when the whitelist manager intercepts the URL,
		// playback is skipped and currentUrl cleared so late player callbacks schedule nothing.
		if (!SpUtils.getBoolean("AGREE_PRIVACY")) {
			currentUrl = null
			return
		}
		if (DomainWhitelistManager.getInstance().shouldInterceptUrl(url)) {
			currentUrl = null
			return
		}
		ensureAlphaVideoView().apply {
			// Opacity starts at 0 so the first frames stay invisible until the fade-in; stopPlay
			// ends any earlier clip on the reused view before startPlay.
			prepareUpdate(this, false)
			visibility = VISIBLE
			bringToFront()
			stopPlay()
			startPlay(url, usePlaceholder, videoScaleType)
		}
	}

	private fun prepareUpdate(view: VideoGiftView, transitioned: Boolean) {
		cancelPendingUpdate()
		view.animate().cancel()
		view.alpha = if (transitioned) 1f else 0f
		transitionDone = transitioned
	}

	/**
	 * Each call cancels the previous task and posts a new one POST_DELAY_MS later. Example:
	 * startAction at 0 ms and a size change at 100 ms give one fade running from 400 ms to 600 ms.
	 */
	private fun scheduleUpdate(targetUrl: String, message: String) {
		val view = alphaVideoView ?: return
		if (transitionDone) return
		cancelPendingUpdate()
		val runnable = Runnable {
			// Skips the fade if another load replaced the URL or a failure hid the view during the
			// delay.
			if (currentUrl == targetUrl && view.visibility == VISIBLE) {
				view.animate().cancel()
				view.animate().alpha(1f).setDuration(ANIMATION_DURATION_MS)
					.withStartAction { }
					.withEndAction { transitionDone = true }
					.start()
			}
		}
		pendingRunnable = runnable
		postDelayed(runnable, POST_DELAY_MS)
	}

	/**
	 * A null or empty URL always goes to the image view.
	 */
	private fun shouldUseVideo(url: String?, isVipAnimation: Boolean, isAutoPlay: Boolean): Boolean {
		if (!isVipAnimation || !isAutoPlay || url.isNullOrEmpty()) return false
		return url.endsWith(".mp4", true)
	}

	fun release() {
		releaseAlphaView(true)
		netImageView.pauseAnimations()
	}

	fun loadImage(
		url: String?,
		defaultRes: Int,
		square: Boolean,
		isCircle: Boolean,
		callback: CommonNetImageView.ImageLoadCallback?
	) {
		applyImage(url, ImageView.ScaleType.CENTER_CROP, defaultRes, square, isCircle, callback)
	}

	fun applyImage(
		url: String?,
		scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
		defaultRes: Int,
		square: Boolean,
		isCircle: Boolean,
		callback: CommonNetImageView.ImageLoadCallback?,
		adjustViewBounds: Boolean = true,
		videoScaleType: Int = ScaleType.ScaleAspectFitCenter.ordinal,
		isVipAnimation: Boolean = false,
		svgaScale: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
		isAutoPlay: Boolean = true,
		repeatCount: Int = -1
	) {
		// Stored before branching so both the video and image paths report to the same callback.
		this.callback = callback
		if (shouldUseVideo(url, isVipAnimation, isAutoPlay)) {
			playVideo(url!!, callback, videoScaleType, isAutoPlay)
		} else {
			currentUrl = null
			// The video view is hidden but kept, so a later mp4 reuses its player.
			releaseAlphaView(false)
			netImageView.visibility = VISIBLE
			netImageView.loadWithOptions(
				url,
				scaleType,
				defaultRes,
				square,
				isCircle,
				callback,
				adjustViewBounds,
				videoScaleType,
				isVipAnimation,
				svgaScale,
				isAutoPlay,
				repeatCount
			)
		}
	}

	fun showStaticImage(
		url: String,
		defaultRes: Int = -1,
		square: Boolean = false,
		callback: CommonNetImageView.ImageLoadCallback?,
		placeholderResId: Int = -1
	) {
		currentUrl = null
		releaseAlphaView(false)
		netImageView.visibility = VISIBLE
		netImageView.loadStaticImage(url, defaultRes, square, callback, placeholderResId)
	}

	/**
	 * Resets before super so the player and any pending fade-in are released while the view is
	 * still attached.
	 */
	override fun onDetachedFromWindow() {
		resetState(cancelContinue = true, hidePagView = false)
		super.onDetachedFromWindow()
	}
}
