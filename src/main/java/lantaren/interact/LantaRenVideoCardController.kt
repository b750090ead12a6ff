/*
 * Shows a video card above the seat area of a room screen and keeps its playback in step with the
 * room's card state. Each update enters handleStateUpdate, which asks VideoCardState to pick one
 * of four results. PLAY binds the card view and starts a VideoCardPlayer. SYNC goes through
 * syncCard, which may re-enter handleStateUpdate, seek to a corrected time, or stop. While the
 * video plays, a main-thread handler polls for syncs. When playback stalls, resumePending is set
 * and a retry is posted. The binding, player, state and flags are shared by all methods.
 * ensureBinding must succeed before playCard, or playCard stores the card without showing
 * anything.
 */
package lantaren.interact

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.LantaRenVideoCardBinding
import app.util.SystemUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.room.LantaRenVideoCardBean
import cn.lannenia.peanut.module.lantaren.LantaRenActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import cn.ralvitor.image.ImageLoader as ImageConfig

/**
 * 视频卡！
 */
class LantaRenVideoCardController(
    private val activity: LantaRenActivity,
    private val seatHost: ViewGroup,
    private val currentRoomId: () -> Long,
    private val requestVideoCardSync: () -> Unit,
    private val onModeChange: (Boolean) -> Unit,
    private val canShow: () -> Boolean
) {

    /**
     * 音视频播放器
     */
    private var player: VideoCardPlayer? = null

    /**
     * 播放中断后是否在等待恢复
     */
    private var resumePending = false

    /**
     * 快进后的锁定截止时间，期间忽略暂停状态回调
     */
    private var seekLockUntil = 0L

    /**
     * 用于标记后台挂起状态
     */
    private var paused = false

    /**
     * 视频卡视图绑定
     */
    private var binding: LantaRenVideoCardBinding? = null

    /**
     * 视频卡状态数据
     */
    private val state = VideoCardState()

    /**
     * The poll and retry runnables share this main-thread handler, so one removeCallbacks call
     * cancels either one. All callbacks also run on the same thread as the view code.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 延迟尝试恢复播放
     */
    private val refreshRunnable = Runnable { tryResumePlayback() }

    /**
     * 播放中定时请求视频卡同步
     */
    private val pollRunnable = object : Runnable {
        override fun run() {
            val currentCard = state.card ?: return
            // Returning here without re-posting ends the poll chain; only schedulePoll starts it
            // again. A null pollDelay means this card is not polled at all.
            val delayMs = state.pollDelay() ?: return
            if (player?.isVideoPlaying() != true) {
                return
            }
            requestVideoCardSync()
            if (!SystemUtils.isContextAlive(activity)) {
                return
            }
            // The sync request may have swapped the card or stopped playback. The check uses
            // identity (!==), so even a new bean object with equal content ends this chain.
            if (state.card !== currentCard || player?.isVideoPlaying() != true) {
                return
            }
            handler.postDelayed(this, delayMs)
        }
    }

    /**
     * 是否存在视频卡相关的状态或视图
     */
    fun isActive(): Boolean {
        // This is true even when only the binding is left over from ensureBinding and no card has
        // been set yet.
        return state.card != null || player != null || resumePending || binding != null
    }

    /**
     * 本窗口是否获取到焦点，回到前台要再尝试恢复一下，如果从前台变后台，则不做操作
     */
    fun onWindowFocusGained() {
        if (!activity.hasWindowFocus()) {
            return
        }
        // Clears the flag set by pausePlayback. Both tryResumePlayback and playCard read this
        // flag.
        paused = false
        player?.onHostResume()
        tryResumePlayback()
    }

    /**
     * 如果本来能播，但是却没有播放的话，尝试进行播放
     */
    private fun tryResumePlayback() {
        if (paused) return
        // A resume is tried only after a playback stall was recorded, while a card and a player
        // exist and the video is not already playing.
        if (!resumePending || state.card == null || player == null || player?.isVideoPlaying() == true) {
            return
        }
        if (binding?.root?.visibility != View.VISIBLE) {
            return
        }
        if (activity.hasWindowFocus()) {
            player?.resumeIfNeeded()
        }
    }

    /**
     * 将视频卡视图挂到座位区域所在的布局中
     */
    fun ensureBinding() {
        // If the seat host's parent is not a ConstraintLayout, nothing is attached and binding
        // stays null. playCard then stops before it binds or plays anything.
        val parentLayout = seatHost.parent as? ConstraintLayout ?: return
        val currentBinding = binding ?: LantaRenVideoCardBinding
            .inflate(LayoutInflater.from(seatHost.context), parentLayout, false)
            .also {
                binding = it
            }
        val params = ConstraintLayout.LayoutParams(0, 0).apply {
            // Width 0 with start/end set to the parent stretches the card to full width, and the
            // height follows the ratio. For example, 750 px wide gives 750 × 211 / 375 = 422 px
            // tall.
            dimensionRatio = "375:211"
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = R.id.announcementsContentLayout
            topMargin = seatHost.resources.getDimensionPixelSize(cn.dorlalin.rtc.R.dimen.dimen_5_dp)
        }
        // Inserting at seatHost's index puts the card just before the seat host in child order. If
        // the card is already attached to this layout, only its layout params are refreshed.
        if (currentBinding.root.parent != parentLayout) {
            (currentBinding.root.parent as? ViewGroup)?.removeView(currentBinding.root)
            parentLayout.addView(
                currentBinding.root,
                parentLayout.indexOfChild(seatHost),
                params
            )
            return
        }
        currentBinding.root.layoutParams = params
    }

    /**
     * Returns null until ensureBinding succeeds and again after resetViews.
     */
    fun cardView(): View? = binding?.root

    /**
     * 点击重试播放
     */
    private fun handleCardTap() {
        val currentCard = state.card ?: return
        // A card that can no longer be played shows a toast and releases everything. Otherwise the
        // play record is cleared and the same card is replayed from the start.
        if (!state.isPlayable()) {
            showPlayFailed()
            return
        }
        state.clearPlaying()
        playCard(currentCard)
    }

    /**
     * 挂起播放
     */
    fun pausePlayback() {
        // While this flag is set, tryResumePlayback does nothing and playCard pauses the player
        // before calling play. onWindowFocusGained clears the flag.
        paused = true
        player?.pause()
    }

    /**
     * 处理视频卡状态更新
     */
    fun handleStateUpdate(nextVideoCard: LantaRenVideoCardBean?) {
        // The evaluation is told whether a player exists. When canShow() is false, SYNC and PLAY
        // results are dropped without changing any state.
        when (state.evaluateUpdate(nextVideoCard, player != null)) {
            VideoCardState.UpdateResult.STOP -> {
                releaseCard()
                onModeChange(false)
            }

            VideoCardState.UpdateResult.IGNORE_STALE -> {
            }

            VideoCardState.UpdateResult.SYNC -> {
                if (canShow() && nextVideoCard != null) {
                    syncCard(nextVideoCard)
                }
            }

            VideoCardState.UpdateResult.PLAY -> {
                if (canShow() && nextVideoCard != null) {
                    state.applyCard(nextVideoCard)
                    // The card is applied to state and the host is switched into video mode before
                    // playback starts.
                    onModeChange(true)
                    playCard(nextVideoCard)
                }
            }
        }
    }

    /**
     * 同步当前视频卡
     */
    private fun syncCard(nextVideoCard: LantaRenVideoCardBean?) {
        when (state.evaluateCard(nextVideoCard)) {
            VideoCardState.CardAction.STOP -> {
                // STOP and UPDATE are passed back to handleStateUpdate, so the card is evaluated
                // again by evaluateUpdate.
                handleStateUpdate(null)
                return
            }

            VideoCardState.CardAction.UPDATE -> {
                handleStateUpdate(nextVideoCard)
                return
            }

            VideoCardState.CardAction.CALIBRATE -> {
                val currentCard = nextVideoCard ?: return
                val oldCard = state.card ?: return
                refreshCardUi(oldCard, currentCard)
                // When nothing is playing, only the stored card is replaced, with no seek and no
                // polling. When playing, calibrateTime compares the card with the player position;
                // a null result means no seek is needed.
                val targetSeconds = if (player?.isVideoPlaying() == true) {
                    player?.let { state.calibrateTime(currentCard, it.getCurrentPosition()) }
                } else {
                    state.card = currentCard
                    return
                }
                if (targetSeconds != null) {
                    // The seek can report a pause. For the next 800 ms,
                    // handleVideoCardPlaybackStateChanged ignores non-playing callbacks, so the
                    // seek is not treated as a stall.
                    seekLockUntil = SystemClock.uptimeMillis() + SEEK_LOCK_MS
                    player?.seekTo(targetSeconds)
                }
                state.card = currentCard
                schedulePoll()
            }
        }
    }

    /**
     * 标题或封面变化时刷新卡片页面
     */
    private fun refreshCardUi(oldCard: LantaRenVideoCardBean, nextVideoCard: LantaRenVideoCardBean) {
        if (!SystemUtils.isContextAlive(activity)) {
            return
        }
        val bindingView = binding ?: return
        // Only fields that differ from the previous card are touched, so unchanged titles and
        // covers are not redrawn.
        if (oldCard.title != nextVideoCard.title) {
            bindingView.lantaRenVideoCardTitleTv.text = nextVideoCard.title ?: ""
            bindingView.lantaRenVideoCardTitleTv.visibility =
                if (nextVideoCard.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (oldCard.cover != nextVideoCard.cover) {
            val coverIv = bindingView.lantaRenVideoCardCoverIv
            if (!nextVideoCard.cover.isNullOrEmpty()) {
                // 只有在加载中或失败时才露出封面
                coverIv.visibility =
                    if (bindingView.lantaRenVideoCardLoadingTv.visibility == View.VISIBLE ||
                        bindingView.lantaRenVideoCardPlayFailedTv.visibility == View.VISIBLE
                    ) View.VISIBLE else View.GONE
                ImageLoader.getInstance().displayImage(
                    activity,
                    coverIv,
                    nextVideoCard.cover,
                    ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
                return
            }
            // When the new card has no cover, the old image is cleared and the cover view is
            // hidden.
            ImageLoader.getInstance().clearImage(activity, coverIv)
            coverIv.visibility = View.GONE
        }
    }

    /**
     * 安排下一次同步
     */
    private fun schedulePoll() {
        // Cancelling first ensures that at most one poll is ever pending.
        cancelPoll()
        state.pollDelay()?.let {
            handler.postDelayed(pollRunnable, it)
        }
    }

    private fun showPlayError(nextVideoCard: LantaRenVideoCardBean) {
        if (!SystemUtils.isContextAlive(activity)) {
            return
        }
        val bindingView = binding ?: return
        // Pending polls and resume retries are dropped, so nothing tries to resume a failed
        // stream.
        cancelPoll()
        handler.removeCallbacks(refreshRunnable)
        resumePending = false
        // If the card is no longer playable, the error view is skipped; the user gets a toast and
        // the card is released.
        if (!state.isPlayable()) {
            showPlayFailed()
            return
        }
        bindingView.lantaRenVideoCardCoverIv.visibility =
            if (nextVideoCard.cover.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindingView.lantaRenVideoCardMaskView.setBackgroundResource(R.drawable.icon_video_card_mask_error)
        bindingView.lantaRenVideoCardMaskView.visibility = View.VISIBLE
        bindingView.lantaRenVideoCardLoadingTv.visibility = View.GONE
        // The failed text is the tap target set in bindCardContent, so tapping it retries through
        // handleCardTap.
        bindingView.lantaRenVideoCardPlayFailedTv.visibility = View.VISIBLE
    }

    /**
     * 绑定卡片页面
     */
    private fun bindCardContent(nextVideoCard: LantaRenVideoCardBean) {
        if (!SystemUtils.isContextAlive(activity)) {
            return
        }
        val bindingView = binding ?: return
        // The tap listener is attached on every bind. The view then starts in its loading state,
        // with mask and loading text, until onPrepared calls showVideoCardPreparedUi.
        bindingView.lantaRenVideoCardPlayFailedTv.setOnClickListener {
            handleCardTap()
        }
        bindingView.lantaRenVideoCardTitleTv.text = nextVideoCard.title ?: ""
        bindingView.lantaRenVideoCardTitleTv.visibility =
            if (nextVideoCard.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        bindingView.lantaRenVideoCardMaskView.setBackgroundResource(R.drawable.icon_video_card_mask)
        bindingView.lantaRenVideoCardMaskView.visibility = View.VISIBLE
        bindingView.lantaRenVideoCardLoadingTv.visibility = View.VISIBLE
        bindingView.lantaRenVideoCardPlayFailedTv.visibility = View.GONE
        if (!nextVideoCard.cover.isNullOrEmpty()) {
            bindingView.lantaRenVideoCardCoverIv.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(
                activity,
                bindingView.lantaRenVideoCardCoverIv,
                nextVideoCard.cover,
                ImageConfig.ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        } else {
            bindingView.lantaRenVideoCardCoverIv.visibility = View.GONE
        }
    }

    /**
     * 重置卡片页面
     */
    private fun resetViews() {
        val bindingView = binding ?: return
        // Removes the player's view and detaches the card root, then drops the binding. The next
        // ensureBinding inflates a fresh one.
        bindingView.lantaRenVideoCardPlayerContainerFl.removeAllViews()
        if (SystemUtils.isContextAlive(activity)) {
            ImageLoader.getInstance().clearImage(activity, bindingView.lantaRenVideoCardCoverIv)
        }
        bindingView.lantaRenVideoCardCoverIv.visibility = View.GONE
        bindingView.lantaRenVideoCardMaskView.setBackgroundResource(R.drawable.icon_video_card_mask)
        bindingView.lantaRenVideoCardMaskView.visibility = View.GONE
        bindingView.lantaRenVideoCardTitleTv.visibility = View.GONE
        bindingView.lantaRenVideoCardLoadingTv.visibility = View.GONE
        bindingView.lantaRenVideoCardPlayFailedTv.visibility = View.GONE
        bindingView.root.visibility = View.GONE
        (bindingView.root.parent as? ViewGroup)?.removeView(bindingView.root)
        binding = null
    }

    /**
     * 播放
     */
    private fun playCard(nextVideoCard: LantaRenVideoCardBean?) {
        // Old timers and any pending resume are cleared before the new card is stored. state.card
        // is set even when the card is null or there is no binding.
        cancelPoll()
        handler.removeCallbacks(refreshRunnable)
        resumePending = false
        state.card = nextVideoCard
        val currentCard = nextVideoCard ?: return
        val bindingView = binding ?: return
        bindCardContent(currentCard)
        // An existing player is reused; a new one is created only after releaseCard or on first
        // play.
        val videoPlayer = player ?: VideoCardPlayer().also {
            player = it
        }
        if (paused) {
            videoPlayer.pause()
        }
        videoPlayer.play(
            activity = activity,
            playerContainer = bindingView.lantaRenVideoCardPlayerContainerFl,
            card = currentCard,
            currentRoomId = currentRoomId(),
            playTimeProvider = {
                state.card?.playTime
            },
            onPrepared = {
                showVideoCardPreparedUi()
            },
            onEnded = {
                handleVideoEnded(currentCard)
            },
            onError = {
                showPlayError(state.card ?: currentCard)
            },
            onPlaybackStateChanged = ::handleVideoCardPlaybackStateChanged
        )
        // Polling starts here only if play() is already playing. Otherwise the playing callback in
        // handleVideoCardPlaybackStateChanged starts it.
        if (player?.isVideoPlaying() == true) {
            schedulePoll()
        }
    }

    /**
     * 播放完成
     */
    private fun handleVideoEnded(
        nextVideoCard: LantaRenVideoCardBean
    ) {
        // A looping card restarts and keeps all state. Otherwise the card is released and video
        // mode is turned off.
        if (nextVideoCard.isLoopPlay) {
            player?.restart()
            return
        }
        releaseCard()
        onModeChange(false)
    }

    private fun showPlayFailed() {
        // Shows a toast, releases the card and leaves video mode.
        UiUtils.showToast(activity, R.string.video_card_play_failed)
        releaseCard()
        onModeChange(false)
    }

    private fun handleVideoCardPlaybackStateChanged(isPlaying: Boolean) {
        if (state.card == null || player == null) {
            return
        }
        if (isPlaying) {
            // If playback comes back after a stall, one sync is requested to correct the position,
            // and polling restarts.
            val shouldSync = resumePending
            resumePending = false
            if (shouldSync) {
                requestVideoCardSync()
            }
            schedulePoll()
            return
        }
        if (SystemClock.uptimeMillis() < seekLockUntil) {
            return
        }
        cancelPoll()
        resumePending = true
        handler.removeCallbacks(refreshRunnable)
        // The retry is posted only while focused. Without focus, onWindowFocusGained makes the
        // retry later.
        if (activity.hasWindowFocus()) {
            handler.postDelayed(refreshRunnable, SYNC_DELAY_MS)
        }
    }

    fun showVideoCardPreparedUi() {
        if (!SystemUtils.isContextAlive(activity)) {
            return
        }
        val bindingView = binding ?: return
        // Once prepared, the cover and loading text are hidden and the normal mask stays on.
        bindingView.lantaRenVideoCardCoverIv.visibility = View.GONE
        bindingView.lantaRenVideoCardMaskView.setBackgroundResource(R.drawable.icon_video_card_mask)
        bindingView.lantaRenVideoCardMaskView.visibility = View.VISIBLE
        bindingView.lantaRenVideoCardLoadingTv.visibility = View.GONE
    }

    private fun releaseCard() {
        // Timers are cancelled before the player is released, so no queued runnable reaches a dead
        // player. Callers decide whether to call onModeChange.
        cancelPoll()
        handler.removeCallbacks(refreshRunnable)
        resumePending = false
        seekLockUntil = 0L
        player?.release()
        player = null
        state.reset()
        resetViews()
    }

    private fun cancelPoll() {
        handler.removeCallbacks(pollRunnable)
    }

    companion object {
        /**
         * Delay before a stalled playback is retried.
         */
        private const val SYNC_DELAY_MS = 500L
        /**
         * How long pause callbacks are ignored after a calibration seek.
         */
        private const val SEEK_LOCK_MS = 800L
    }
}
