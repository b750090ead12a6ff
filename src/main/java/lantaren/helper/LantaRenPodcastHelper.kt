/*
 * Binds a podcast player panel inside a voice room to the shared PodcastManager, keeping the
 * buttons, seek bar, time labels, title and background in step with playback. The constructor
 * picks one of two layouts from podcastLive.playMode ("FREEDOM" or anything else), fills them from
 * the current podcast, registers this helper as a PlaybackListener, starts playback data through
 * initPodcastInfo, wires click and seek handlers, and may schedule a one-time follow-anchor guide
 * message. User actions call into PodcastManager and then adjust the UI, while PlaybackListener
 * callbacks drive the same views from the player side, so both paths write the shared playing flag
 * and button states. Callers must call release() to unregister the listener and cancel the pending
 * guide.
 */
package lantaren.helper

import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.anim.SvgaAssets
import app.net.HttpObserver
import app.chat.safe.AccountManager
import app.chat.safe.KeyValueManager
import app.datetime.DateUtils
import app.log.LoggerUtil
import app.player4.PodcastManager
import app.podcast.PodcastPlayerListener
import app.ui.binding.PodcastPlayerBinding
import analytics2.AnalyticsReporter
import cn.ralvitor.image.ImageLoader
import cn.dorlalin.rtc.R
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.command.FollowAnchorGuideAttachment
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.podcast.PodcastBean
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp
import cn.lannenia.peanut.module.lantaren.podcast.ui.PodcastPlayerListDialog
import cn.lannenia.peanut.module.lantaren.podcast.ui.PodcastPlayerSettingDialog
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.utils.ActivityUtils
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import app.util.JsonParams
import app.mvp.BasePresenter
import lantaren.performance.loadLantaRenSvga
import cn.lannenia.sweet.R as SweetR

/**
 * 语音房播客视图辅助类
 *
 * 管理播客在语音房中的 UI 展示和交互，包括：
 * - 播放控制按钮事件绑定
 * - 播放状态实时更新（进度条、播放/暂停、上一首/下一首可用状态）
 * - 播客播放列表、定时器设置等入口
 * - 主播关注引导
 * - 自动播放启动
 */
class LantaRenPodcastHelper(
    private val activity: FragmentActivity,
    private val podcastBinding: PodcastPlayerBinding,
    private val ivBg: ImageView,
    private val podcastLive: PodcastLiveResp,
    private val roomId: Long,
    private val userAvatar: String,
    private val userName: String,
    private val avatarType: Int = 1,
    private val autoPlay: Boolean = false
) : PodcastManager.PlaybackListener {

    private val logTag = "LantaRenPodcastHelper"
    /**
     * Local mirror of whether playback is running; it picks the play or pause icon and decides
     * whether togglePlayPause pauses or resumes, and is rewritten by clicks, seeks and every
     * playback callback.
     */
    private var playing = false
    /**
     * Main-looper handler used only for the delayed follow-guide runnable, so release() and
     * disableFollowGuide() can cancel it by reference.
     */
    private val handler = Handler(android.os.Looper.getMainLooper())
    private val followGuideRunnable = Runnable { sendFollowGuide() }
    /**
     * Set once the guide has been sent or disabled, so the guide goes out at most once per helper.
     */
    private var followGuideSent = false

    init {
        // FREEDOM mode shows the seekable player with times and track controls; every other mode
        // shows the centred anchor avatar with no progress UI.
        if (podcastLive.playMode == "FREEDOM") {
            // Measures the label with a placeholder clock string, fixes its width to that size
            // plus 10dp, then clears it, so the label keeps one width as real times are set.
            podcastBinding.currentTimeTxt.text = "99:99"
            val metrics = activity.resources.displayMetrics
            podcastBinding.currentTimeTxt.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(
                    metrics.widthPixels, android.view.View.MeasureSpec.AT_MOST
                ),
                android.view.View.MeasureSpec.makeMeasureSpec(
                    metrics.heightPixels, android.view.View.MeasureSpec.AT_MOST
                )
            )
            val params = podcastBinding.currentTimeTxt.layoutParams
            if (params != null) {
                params.width =
                    podcastBinding.currentTimeTxt.measuredWidth + UiUtils.dimenPx(R.dimen.dimen_10_dp)
                params.height = podcastBinding.currentTimeTxt.measuredHeight
                podcastBinding.currentTimeTxt.layoutParams = params
            }
            podcastBinding.currentTimeTxt.text = ""
            podcastBinding.freedomGroup.visibility = android.view.View.VISIBLE
            podcastBinding.realTimeGroup.visibility = android.view.View.GONE
            val lp = podcastBinding.titleTxt.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                lp.marginStart = UiUtils.dimenPx(R.dimen.dimen_15_dp)
                podcastBinding.titleTxt.layoutParams = lp
            }
            if (userAvatar.isNotEmpty()) {
                ImageLoader.getInstance().displayImage(
                    activity, podcastBinding.avatarTopImg, userAvatar, UiUtils.avatarImageOptions()
                )
            }
            podcastBinding.nameTopTxt.text = userName

            // Pre-fills the panel from whatever is already loaded, before initPodcastInfo runs
            // below.
            val mgr = PodcastManager.getInstance()
            mgr.currentPodcast?.let { bean ->
                podcastBinding.titleTxt.text = bean.beanTitle
                podcastBinding.totalTimeTxt.text =
                    DateUtils.formatSecondsToClock(bean.totalDuration.toInt())
                // Scales elapsed seconds into the seek bar range; for example 30 s of a 120 s
                // track on a 0..100 bar gives 30/120*100 = 25.
                podcastBinding.seekBar.progress = (mgr.getProgressSeconds().toFloat() /
                        bean.totalDuration.toFloat() *
                        (podcastBinding.seekBar.max - podcastBinding.seekBar.min).toFloat()).toInt()
                playing = mgr.isPlaying()

                podcastBinding.playIv.setImageResource(
                    if (playing) SweetR.drawable.ic_podcast_pause else SweetR.drawable.ic_podcast_play
                )
                // A non-null pickNext result is treated as a neighbouring track existing; the
                // second argument selects the direction, true for previous as used here.
                val hasPrev = mgr.pickNext(true, true) != null
                val hasNext = mgr.pickNext(true, false) != null
                podcastBinding.previousIv.isEnabled = hasPrev
                podcastBinding.previousIv.alpha = if (hasPrev) 1.0f else 0.4f
                podcastBinding.nextIv.isEnabled = hasNext
                podcastBinding.nextIv.alpha = if (hasNext) 1.0f else 0.4f

                if (!bean.cover.isNullOrEmpty()) {
                    ImageLoader.getInstance().loadImage(activity, ivBg, bean.cover)
                }
            }

            // With no subset list, all three controls are disabled and greyed, overriding the
            // states just set from the current podcast.
            val subsetList = podcastLive.subsetList
            if (subsetList.isNullOrEmpty()) {
                setControlEnabled(isPrevious = true, false)
                setControlEnabled(isPrevious = false, false)
                podcastBinding.playIv.alpha = 0.4f
                podcastBinding.playIv.isEnabled = false
                podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_play)
            }
            val pos = mgr.getProgressSeconds()
            podcastBinding.currentTimeTxt.text = DateUtils.formatSecondsToClock(pos.toInt())

            // Show setting guide tip (one-time, 3 seconds)
            if (!KeyValueManager.isPodcastRoomSettingGuidePop()) {
                // The shown flag is stored before the tip appears, so it shows only once; it hides
                // on tap or after 3 seconds, and the delayed hide checks the activity is still
                // valid.
                KeyValueManager.setPodcastRoomSettingGuidePop()
                podcastBinding.guideTipTxt.visibility = android.view.View.VISIBLE
                podcastBinding.guideTipTxt.setOnClickListener { hideGuideTip(it) }
                Handler(android.os.Looper.getMainLooper()).postDelayed({
                    hideGuideTipIfAttached()
                }, 3_000L)
            }
        } else {
            podcastBinding.rootView.setBackgroundResource(SweetR.drawable.bg_podcast_player_real_time)
            podcastBinding.freedomGroup.visibility = android.view.View.GONE
            podcastBinding.realTimeGroup.visibility = android.view.View.VISIBLE
            if (userAvatar.isNotEmpty()) {
                ImageLoader.getInstance()
                    .displayImage(activity, podcastBinding.avatarCenterImg, userAvatar, UiUtils.avatarImageOptions())
                // avatarType 1 picks the first mic-dress animation, any other value the V2 one.
                val url = if (avatarType == 1)
                    SvgaAssets.SvgaUrls.anchorMicDressUrl else SvgaAssets.SvgaUrls.anchorMicDressV2Url
                ImageLoader.getInstance()
                    .loadLantaRenSvga(activity, podcastBinding.avatarLottieActive, url, null, null)
            }
            podcastBinding.nameCenterTxt.text = userName
            PodcastManager.getInstance().currentPodcast?.let { bean ->
                podcastBinding.titleTxt.text = bean.beanTitle
                if (!bean.cover.isNullOrEmpty()) {
                    ImageLoader.getInstance().loadImage(activity, ivBg, bean.cover)
                }
            }
        }

        // Selecting the title lets a marquee ellipsize scroll, since marquee only runs on a
        // selected or focused TextView.
        podcastBinding.titleTxt.isSelected = true

        // Register for state-sync callbacks (onProgress, onBeanChanged, etc.)
        PodcastManager.getInstance().addListener(this)
        // Init playback data
        PodcastManager.getInstance().initPodcastInfo(podcastLive, roomId, autoPlay)

        // Click handlers are bound after the listener and initPodcastInfo, so they act on a
        // manager that already has this room's data.
        bindClickListeners()
        scheduleFollowGuide()
    }

    /**
     * 设置上一首/下一首按钮的启用/禁用状态。
     */
    fun setControlEnabled(isPrevious: Boolean, enabled: Boolean) {
        // Disabled controls are shown at 0.4 alpha; the same enabled/alpha pairing is repeated
        // inline across this class.
        val view = if (isPrevious) podcastBinding.previousIv else podcastBinding.nextIv
        view.isEnabled = enabled
        view.alpha = if (enabled) 1.0f else 0.4f
    }

    private fun bindClickListeners() {
        podcastBinding.settingIv.setOnClickListener { openSettingDialog(it) }
        podcastBinding.menuIv.setOnClickListener { openPlaylist(it) }
        podcastBinding.refreshIv.setOnClickListener { exitPodcast(it) }
        // The seek bar listener forms a drag cycle: onDismiss swaps the title for a
        // "current/total" drag label, update refreshes that label, and onPlayIndexChanged restores
        // the title and seeks.
        podcastBinding.seekBar.listener = object : PodcastPlayerListener {
            override fun onDismiss() {
                podcastBinding.dragTimeTxt.visibility = android.view.View.VISIBLE
                podcastBinding.titleTxt.visibility = android.view.View.GONE
                podcastBinding.dragTimeTxt.text =
                    podcastBinding.currentTimeTxt.text.toString() + "/" + podcastBinding.totalTimeTxt.text.toString()
            }

            override fun update(i: Int) {
                PodcastManager.getInstance().currentPodcast?.let { bean ->
                    val range = podcastBinding.seekBar.max - podcastBinding.seekBar.min
                    if (range > 0 && bean.totalDuration > 0) {
                        val targetTime =
                            i.toFloat() / range.toFloat() * bean.totalDuration.toFloat()
                        if (targetTime >= 0) {
                            podcastBinding.dragTimeTxt.text =
                                DateUtils.formatSecondsToClock(targetTime.toInt()) +
                                        "/" + podcastBinding.totalTimeTxt.text.toString()
                        } else {
                            LoggerUtil.error(
                                logTag,
                                "update targetTime is invalid: $targetTime"
                            )
                        }
                    }
                }
            }

            override fun onPlayIndexChanged(i: Int) {
                podcastBinding.dragTimeTxt.visibility = android.view.View.GONE
                podcastBinding.titleTxt.visibility = android.view.View.VISIBLE
                // Copies the time part of the drag label back into the current-time label; only a
                // label with exactly one "/" is used.
                val parts = podcastBinding.dragTimeTxt.text.split("/")
                if (parts.size == 2) {
                    podcastBinding.currentTimeTxt.text = parts[0]
                }

                PodcastManager.getInstance().currentPodcast?.let { bean ->
                    val range = podcastBinding.seekBar.max - podcastBinding.seekBar.min
                    if (range > 0 && bean.totalDuration > 0) {
                        val targetTime =
                            i.toFloat() / range.toFloat() * bean.totalDuration.toFloat()
                        if (targetTime >= 0) {
                            // playing and the pause icon change only when seekTo reports success;
                            // a failed seek leaves the old state.
                            val ok = PodcastManager.getInstance().seekTo(targetTime.toLong())
                            if (ok) {
                                playing = true
                                podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_pause)
                            }
                        } else {
                            LoggerUtil.error(
                                logTag,
                                "onDragFinish targetTime is invalid: $targetTime"
                            )
                        }
                    }
                }
            }
        }
        podcastBinding.previousIv.setOnClickListener { onPrevTrackClick(it) }
        podcastBinding.playIv.setOnClickListener { togglePlayPause(it) }
        podcastBinding.nextIv.setOnClickListener { onNextTrackClick(it) }
    }

    // ── Control handlers ─────────────────────────────────────────────

    private fun openPlaylist(view: android.view.View) {
        // The click is reported only when a podcast is loaded, but the playlist dialog opens
        // either way.
        val currentBean = PodcastManager.getInstance().currentPodcast
        if (currentBean != null) {
            val params = ReportParams.createParams("button_type", "playlist")
            params.put("room_id", roomId)
            params.put("blog_subset_id", currentBean.beanId)
            AnalyticsReporter.reportClickWithExtra(
                activity, -9001,
                25, params.json.toString()
            )
        }
        PodcastPlayerListDialog.show(activity.supportFragmentManager)
    }

    private fun exitPodcast(view: android.view.View) {
        // Repeated rapid taps are dropped before any report or request.
        if (UiUtils.isFastClick()) return
        val currentBean = PodcastManager.getInstance().currentPodcast
        var logParams: JsonParams? = null
        if (currentBean != null) {
            logParams = JsonParams()
            logParams.put("room_id", roomId)
            AnalyticsReporter.reportClickWithExtra(
                activity, -9006,
                25, logParams.json.toString()
            )
        }
        // Loading is shown only when the activity is a BasePresenter; the same nullable presenter
        // goes to the observer, which hides it.
        val presenter = activity as? BasePresenter<*>
        if (presenter != null) presenter.showLoading()
        PodcastManager.getInstance()
            .fetchNextRoundPlayList(roomId,
                ExitPodcastObserver(presenter))
    }

    /**
     * Inner class so onComplete can check the outer activity before touching the presenter.
     */
    inner class ExitPodcastObserver(private val presenter: BasePresenter<*>?)
        : HttpObserver<Any>(0) {

        /**
         * hideLoading runs only while the activity is still valid, since the request can finish
         * after the screen is gone.
         */
        override fun onComplete() {
            super.onComplete()
            if (ActivityUtils.isActivityValid(activity)) {
                presenter?.hideLoading()
            }
        }
    }

    private fun onPrevTrackClick(view: android.view.View) {
        // Returns early while the button is disabled, such as at the first track.
        if (!podcastBinding.previousIv.isEnabled) return
        val currentBean = PodcastManager.getInstance().currentPodcast
        if (currentBean != null) {
            val params = ReportParams.createParams("button_type", "previoustrack")
            params.put("room_id", roomId)
            params.put("blog_subset_id", currentBean.beanId)
            AnalyticsReporter.reportClickWithExtra(
                activity, -9001,
                25, params.json.toString()
            )
        }
        // The returned flag drives the previous button; next is re-enabled because stepping back
        // leaves a track ahead.
        val hasPrev = PodcastManager.getInstance().playPrevious(true)
        podcastBinding.previousIv.isEnabled = hasPrev
        podcastBinding.previousIv.alpha = if (hasPrev) 1.0f else 0.4f
        podcastBinding.nextIv.isEnabled = true
        podcastBinding.nextIv.alpha = 1.0f
    }

    private fun togglePlayPause(view: android.view.View) {
        // Pausing is assumed to succeed; only resume returns a flag, and a failed resume leaves
        // playing, the icon and reporting untouched.
        var success = true
        if (playing) {
            PodcastManager.getInstance().pausePlayback(true)
        } else {
            success = PodcastManager.getInstance().resume()
        }
        if (success) {
            playing = !playing
            podcastBinding.playIv.setImageResource(
                if (playing) SweetR.drawable.ic_podcast_pause else SweetR.drawable.ic_podcast_play
            )
            val currentBean = PodcastManager.getInstance().currentPodcast
            if (currentBean != null) {
                val params = JsonParams()
                // Reports the new state; for example paused → resume succeeds → playing becomes
                // true, icon shows pause, button_type is "play".
                params.put(
                    "button_type",
                    if (playing) "play"
                    else "pause"
                )
                params.put("room_id", roomId)
                params.put("blog_subset_id", currentBean.beanId)
                AnalyticsReporter.reportClickWithExtra(
                    activity, -9001,
                    25, params.json.toString()
                )
            }
        }
    }

    private fun onNextTrackClick(view: android.view.View) {
        // Returns early while the button is disabled, such as at the last track.
        if (!podcastBinding.nextIv.isEnabled) return
        val currentBean = PodcastManager.getInstance().currentPodcast
        if (currentBean != null) {
            val params = ReportParams.createParams("button_type", "nexttrack")
            params.put("room_id", roomId)
            params.put("blog_subset_id", currentBean.beanId)
            AnalyticsReporter.reportClickWithExtra(
                activity, -9001,
                25, params.json.toString()
            )
        }
        val hasNext = PodcastManager.getInstance().playPrevious(false)
        // Moving forward always leaves a track behind, so previous is re-enabled; next follows the
        // flag returned from the manager.
        podcastBinding.previousIv.isEnabled = true
        podcastBinding.previousIv.alpha = 1.0f
        podcastBinding.nextIv.isEnabled = hasNext
        podcastBinding.nextIv.alpha = if (hasNext) 1.0f else 0.4f
    }

    private fun openSettingDialog(view: android.view.View) {
        val currentBean = PodcastManager.getInstance().currentPodcast
        if (currentBean != null) {
            val params = ReportParams.createParams("button_type", "setting")
            params.put("room_id", roomId)
            params.put("blog_subset_id", currentBean.beanId)
            AnalyticsReporter.reportClickWithExtra(
                activity, -9001,
                25, params.json.toString()
            )
        }
        // Null option lists become empty lists; the current timer total and playback speed are
        // read from the manager at open time.
        PodcastPlayerSettingDialog.show(
            activity.supportFragmentManager,
            podcastLive.closeTimes ?: arrayListOf(),
            podcastLive.playSpeeds ?: arrayListOf(),
            PodcastManager.getInstance().timerTotal,
            PodcastManager.getInstance().playbackSpeed
        )
    }

    private fun hideGuideTip(view: android.view.View) {
        podcastBinding.guideTipTxt.visibility = android.view.View.GONE
    }

    private fun hideGuideTipIfAttached() {
        // This runs from a delayed post, so it skips the view change once the activity is no
        // longer valid.
        if (ActivityUtils.isActivityValid(activity)) {
            podcastBinding.guideTipTxt.visibility = android.view.View.GONE
        }
    }

    // ── Follow anchor guide ──────────────────────────────────────────

    private fun scheduleFollowGuide() {
        // A missing or non-positive delay disables the guide; for example 30 posts the runnable
        // after 30 * 1000 = 30000 ms.
        val delaySeconds = podcastLive.followAnchorDelaySeconds ?: 0
        if (delaySeconds <= 0) return
        // Without a room owner uid above zero there is nobody to follow, so nothing is scheduled.
        val hostUid = LantaRenManager.getInstance().getRoomOwnerUid() ?: 0L
        if (hostUid <= 0) return
        handler.postDelayed(followGuideRunnable, delaySeconds * 1000L)
    }

    fun disableFollowGuide() {
        // Setting the flag as well as removing the callback also makes any later direct
        // sendFollowGuide call return at once.
        followGuideSent = true
        handler.removeCallbacks(followGuideRunnable)
    }

    fun sendFollowGuide() {
        if (followGuideSent) return
        if (!ActivityUtils.isActivityValid(activity)) return
        // The owner uid is read again at fire time rather than kept from scheduling.
        val hostUid = LantaRenManager.getInstance().getRoomOwnerUid() ?: 0L
        if (hostUid <= 0) return

        // Marked sent before building the message, so a failure further down still never causes a
        // second attempt.
        followGuideSent = true

        val logParams = JsonParams()
        logParams.put("uid", AccountManager.getUid4())
        logParams.put("to_uid", hostUid)
        AnalyticsReporter.reportViewWithExtra(
            activity, -9005,
            25,
            logParams.json.toString()
        )

        // Builds a custom chat room command carrying the host uid and this helper's avatar and
        // name, wraps it, and hands it to LantaRenManager.addMessage2.
        val attachment = FollowAnchorGuideAttachment(
            hostUid, userAvatar, userName
        )
        val command = ChatRoomMessageBuilder.createChatRoomCustomMessage(
            LantaRenManager.getInstance().getChatRoomId2(),
            MessageHelper.buildCommandAttachment(attachment)
        )
        command.content = ""
        val wrapper = ChatRoomMessageWrapper(command)
        LantaRenManager.getInstance().addMessage2(wrapper)
    }

    // ── Lifecycle ────────────────────────────────────────────────────

    fun release() {
        // Without this the manager keeps calling back into this helper and its views, and the
        // guide may still fire.
        PodcastManager.getInstance().removeListener(this)
        handler.removeCallbacks(followGuideRunnable)
    }

    // ── PlaybackListener callbacks for UI updates ────────────────────

    override fun onProgress(tick: Long, position: Long, duration: Long) {
        // 自由模式下，实时更新 currentTimeTxt 和 seekBar 进度
        if (podcastLive.playMode == "FREEDOM") {
            // Position is capped at duration, so the label never shows more time than the track
            // length.
            podcastBinding.currentTimeTxt.text =
                DateUtils.formatSecondsToClock(position.coerceAtMost(duration).toInt())
            // The bar only moves for a positive duration; for example 45 of 180 s on a 0..100 bar
            // gives 100 * 0.25 = 25.
            if (duration > 0) {
                podcastBinding.seekBar.progress =
                    ((podcastBinding.seekBar.max - podcastBinding.seekBar.min) * (position.toFloat() / duration.toFloat())).toInt()
            }
        }
    }

    override fun onBeanChanged(data: PodcastBean, hasNextTrack: Boolean) {
        // 自由模式下，将进度显示为播放结束状态
        if (podcastLive.playMode == "FREEDOM") {
            // In FREEDOM mode the finished track shows its full length, a full bar and the play
            // icon; next follows hasNextTrack while previous is left alone.
            podcastBinding.currentTimeTxt.text =
                DateUtils.formatSecondsToClock(data.totalDuration.toInt())
            podcastBinding.seekBar.progress = podcastBinding.seekBar.max
            podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_play)
            podcastBinding.nextIv.isEnabled = hasNextTrack
            podcastBinding.nextIv.alpha = if (hasNextTrack) 1.0f else 0.4f
        }
        // Cleared in every mode, so the next toggle tries to resume.
        playing = false
    }

    override fun onPlaybackStarted(
        data: PodcastBean,
        startPosition: Long,
        duration: Long,
        hasPrevTrack: Boolean,
        hasNextTrack: Boolean
    ) {
        // Time labels exist only in FREEDOM mode, but cover, navigation and title below update in
        // both modes.
        if (podcastLive.playMode == "FREEDOM") {
            podcastBinding.currentTimeTxt.text =
                DateUtils.formatSecondsToClock(startPosition.coerceAtMost(duration).toInt())
            podcastBinding.totalTimeTxt.text = DateUtils.formatSecondsToClock(duration.toInt())
        }

        if (!data.cover.isNullOrEmpty()) {
            ImageLoader.getInstance().loadImage(activity, ivBg, data.cover)
        }
        podcastBinding.previousIv.isEnabled = hasPrevTrack
        podcastBinding.previousIv.alpha = if (hasPrevTrack) 1.0f else 0.4f
        podcastBinding.nextIv.isEnabled = hasNextTrack
        podcastBinding.nextIv.alpha = if (hasNextTrack) 1.0f else 0.4f
        podcastBinding.titleTxt.text = data.beanTitle
        // A start position at or past the duration is treated as already finished, giving the play
        // icon and playing = false.
        if (startPosition >= duration) {
            podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_play)
            playing = false
        } else {
            podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_pause)
            playing = true
        }
    }

    override fun onPaused(data: PodcastBean, fromUser: Boolean) {
        // User pauses are skipped because togglePlayPause has already flipped playing and the
        // icon.
        if (fromUser) return
        playing = false
        podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_play)
    }

    override fun onError(code: Long, error: String) {
        // An empty error message falls back to the generic play-error string.
        UiUtils.showToast(if (error.isEmpty()) UiUtils.getString(SweetR.string.txt_play_error) else error)
        playing = false
        podcastBinding.playIv.setImageResource(SweetR.drawable.ic_podcast_play)
    }

    override fun onNavigationChanged(hasPrevTrack: Boolean, hasNextTrack: Boolean) {
        // Both flags are applied directly, the same way as in onPlayModeChanged.
        podcastBinding.previousIv.isEnabled = hasPrevTrack
        podcastBinding.previousIv.alpha = if (hasPrevTrack) 1.0f else 0.4f
        podcastBinding.nextIv.isEnabled = hasNextTrack
        podcastBinding.nextIv.alpha = if (hasNextTrack) 1.0f else 0.4f
    }

    override fun onPlayModeChanged(mode: Int, hasPrevTrack: Boolean, hasNextTrack: Boolean) {
        // The mode value is ignored; only the navigation flags change the buttons.
        podcastBinding.previousIv.isEnabled = hasPrevTrack
        podcastBinding.previousIv.alpha = if (hasPrevTrack) 1.0f else 0.4f
        podcastBinding.nextIv.isEnabled = hasNextTrack
        podcastBinding.nextIv.alpha = if (hasNextTrack) 1.0f else 0.4f
    }

    override fun onTimerChanged(remainingSeconds: Int) {
        // Timer display not used in LantaRen UI
    }

}
