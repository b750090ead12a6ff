/*
 * Shows the singing phase of a song-grab round. It takes a queue entry that names a singer and a
 * song, builds the singer or audience controls, may play a success SVGA intro, and then loads song
 * details, lyrics and audio. When the local user is the singer, the view plays the song and reads
 * progress from the player. Other users get progress from host SEI messages, filtered to the same
 * song and singer. Both paths write the shared progressInfo, which drives the clamped lyric
 * position, the countdown dots and the remaining-time text. Song loading waits for the RTC join
 * through pendingAction and a local broadcast; resetPlayback and clear undo the playback and
 * handler state.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.ralvitor.image.ImageLoader
import cn.dorlalin.rtc.zego.SongsInfo
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.ProgressInfo
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.bean.HitCallPAGBean
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAVideoEntity

import app.chat.safe.AccountManager

import cache.CacheStrategy

import config.ResourceUrls

import databinding.RobSongSingPhaseBinding

import dialog.RobSongTipDialog

import hitcall.HitCallHelper

import ktv.KtvMusicManager
import ktv.KtvSongManager

import ktvplay.SongPlayListener

import pag.PagLoader

import robsong.RobSongManager

import rtc.KtvPlayHost
import rtc.ResponseListener
import rtc.RtcConfig

import chorus.ChorusPageView
import chorus.ChorusSeiListener

import svga.SvgaCallbackAdapter

import callback.SvgaLoadListener

import cn.lannenia.peanut.util.ToastUtils

class RobSongSingPhaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView, ChorusSeiListener {
    /**
     * The bound queue entry. bindSong compares its singer and song with the incoming entry to
     * decide whether playback must be reset.
     */
    private var queueBean: RobSongQueueBean? = null
    private var currentSong: KTVSong? = null
    private var progressInfo: ProgressInfo? = null
    private var clipAccompaniment: SongClipAccompaniment? = null
    /**
     * Set once an END or GIVE_UP event has been sent, so refreshTimeDisplay sends END at most once
     * per song. resetPlayback clears it.
     */
    private var reported = false
    /**
     * Flipped by toggleOriginal. While true the player is switched to track -1; while false it is
     * switched to the original track index.
     */
    private var originalEnabled = true
    private var panelVisible = true
    private var hitCallHelper: HitCallHelper? = null
    private var animatorSet: AnimatorSet? = null
    private var soundPool: SoundPool? = null
    /**
     * Deferred getSongInfo call, set when the RTC room is not joined yet. mRTCStatusReceiver runs
     * it and clears it; bindSong and clear drop it.
     */
    private var pendingAction: Runnable? = null
    /**
     * The 800 ms background load, the delayed success sound and the repeating countdown task are
     * all posted here, so clear can cancel every one with a single call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun setData(data: Any?, animate: Boolean) {
        // Any data that is not a RobSongQueueBean is ignored and leaves the view as it was.
        val bean = data as? RobSongQueueBean ?: return
        bindSong(animate, bean)
    }

    fun bindSong(changed: Boolean, bean: RobSongQueueBean) {
        // The comparison uses the entry held before this call. Only a change of singer or song
        // resets playback, so binding the same song again keeps the lyrics and audio running.
        val isNewSong = bean.singer != queueBean?.singer || bean.song != queueBean?.song
        queueBean = bean
        if (isNewSong) resetPlayback()
        // A load deferred by an earlier bind must not fire for this entry.
        pendingAction = null
        // The content stays hidden until setSingerPhaseView shows it and fades it in.
        mBinding.contentCl.visibility = INVISIBLE
        setSongInfoUI(changed)
        setupLyricView()
    }

    override fun onMusicSEI(hostSEIInfo: HostSEIInfo) {
        // SEI for any other song or singer is ignored, so another stream cannot move this view's
        // lyrics or countdown.
        if (!TextUtils.equals(hostSEIInfo.songID, queueBean?.song?.song_id)) return
        if (hostSEIInfo.uid != queueBean?.singer?.uid) return
        // A missing progress counts as 0. setLyricViewProgress then lifts it up to the singing
        // start.
        val progress = hostSEIInfo.progress ?: 0L
        if (progressInfo == null) progressInfo = ProgressInfo()
        progressInfo!!.progress = progress
        setLyricViewProgress(progress)
        mBinding.songLoadingTv.visibility = GONE
        refreshTimeDisplay()
    }

    override fun onPhaseExit() {}

    /**
     * Full teardown: playback is reset, animations stop, image requests are cleared, and the
     * hit-call helper and sound pool are released and set to null so they are created again on the
     * next use.
     */
    override fun clear() {
        resetPlayback()
        animatorSet?.cancel()
        mBinding.burstLightPagView.stop()
        ImageLoader.getInstance().clear(context, mBinding.songCoverIv)
        ImageLoader.getInstance().clear(context, mBinding.miniSongCoverIv)
        ImageLoader.getInstance().clear(context, mBinding.robSuccessSvga)
        ImageLoader.getInstance().clear(context, mBinding.praiseSvga)
        hitCallHelper?.release()
        hitCallHelper = null
        soundPool?.release()
        soundPool = null
        // Passing null removes every pending post on this handler, including the repeating
        // timeoutTask and any delayed intro steps.
        mainHandler.removeCallbacksAndMessages(null)
        pendingAction = null
    }

    /**
     * Returns the shared RobSongManager flags to their start values, clears the lyric view,
     * detaches the pitch listener set in getSongInfo, stops the player and stops the 2 s sync
     * loop.
     */
    fun resetPlayback() {
        mBinding.lyricView.reset("")
        reported = false
        with(RobSongManager) {
            setOriginalSinging(false)
            setPraiseCount(0)
            setBurstLightState(1)
            setLikeState(1)
        }
        KtvSongManager.setMusicPitchListener(null)
        KtvSongManager.stop()
        mainHandler.removeCallbacks(timeoutTask)
    }

    /**
     * Sets styling only. The lyric content arrives later through setLyricInfo.
     */
    fun setupLyricView() {
        mBinding.lyricView.run {
            setLineSpaceDp(8f)
            setMaxDisplayLine(3)
            setHighLightTextColor(ToastUtils.parseColor(""))
            setDefaultTextColor(Color.WHITE)
            setHighLightTextSizeSp(16f)
            setDefaultTextSizeSp(12f)
            setTagChangedTextColor(ToastUtils.parseColor(""))
            setTagChangedTipTextSizeSp(12f)
        }
    }

    private fun setSongInfoUI(showCountdown: Boolean) {
        mBinding.apply {
            songStyleTv.text = queueBean?.song_style
            // RobSongManager owns the seat view, which may already sit in another container. A
            // view can have only one parent, so the old parent is emptied before the view is added
            // here.
            val seatView = RobSongManager.getSeatView()
            val parent = seatView?.parent as? ViewGroup
            if ((parent?.childCount ?: 0) > 0) parent?.removeAllViews()
            seatFl.addView(seatView)

            // The singer sees the give-up and tuning controls; every other user sees the zoom and
            // like controls.
            val isSinger = queueBean?.singer?.uid == AccountManager.getUid()
            songZoomIv.visibility = if (!isSinger) VISIBLE else GONE
            likeLl.visibility = if (!isSinger) VISIBLE else GONE
            surrenderTv.visibility = if (isSinger) VISIBLE else GONE
            tuningLl.visibility = if (isSinger) VISIBLE else GONE
            songLoadingTv.visibility = VISIBLE
            praiseLampLl.visibility = VISIBLE

            updateStatusText(1, false)
            // Audience buttons start fully enabled, and a looping PAG animation plays over the
            // burst light button.
            if (!isSinger) {
                setButtonAlpha(1.0f, 1.0f)
                PagLoader.load(
                    "https://assets.example/client/animation/common/2.15.0/rob_song_bd_button.pag"
                ).bindLifecycle(this@RobSongSingPhaseView).loop(true).cacheStrategy(CacheStrategy.NONE)
                    .into(burstLightPagView)
            }

            surrenderTv.setOnClickListener { onGiveUpClick(it) }
            tipIv.setOnClickListener { onDialogClick(it) }
            miniTipIv.setOnClickListener { onDialogCloseClick(it) }
            originalSwitchIv.setOnClickListener { onOriginalClick(it) }
            originalSwitchTv.setOnClickListener { onOriginalToggleClick(it) }
            likeIv.setOnClickListener { onLeaveClick(it) }
            burstLightIv.setOnClickListener { onPrimaryClick(it) }
            songZoomIv.setOnClickListener { onPanelHideClick(this, it) }
            miniPanelExpandIv.setOnClickListener { onPanelShowClick(this, it) }

            // Only room managers see the end button, and its anchor depends on which buttons are
            // visible next to it.
            if (LantaRenManager.getInstance().isRoomManager()) {
                endRobSongTv.visibility = VISIBLE
                updateSeatConstraints(isSinger)
                endRobSongTv.setOnClickListener { onRecordClick(it) }
            } else {
                endRobSongTv.visibility = GONE
            }

            initSoundPool()
            // When showCountdown is false, the success SVGA loads after 800 ms and leads into
            // setSingerPhaseView. When it is true, the intro is skipped.
            if (!showCountdown) mainHandler.postDelayed({ loadBackground() }, 800L) else setSingerPhaseView()
        }
    }

    /**
     * Moves the end button. For the singer it sits 8 dp after the give-up button; for others it
     * sits 10 dp in from the seat frame's end. Both horizontal anchors are cleared first so that
     * an earlier anchor cannot remain.
     */
    fun updateSeatConstraints(isSinger: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.contentCl)
        constraintSet.clear(R.id.end_rob_song_tv, ConstraintSet.START)
        constraintSet.clear(R.id.end_rob_song_tv, ConstraintSet.END)
        if (isSinger) {
            constraintSet.connect(
                R.id.end_rob_song_tv, ConstraintSet.START, R.id.surrender_tv, ConstraintSet.END, ToastUtils.dp2px(8)
            )
        } else {
            constraintSet.connect(
                R.id.end_rob_song_tv, ConstraintSet.END, R.id.seat_fl, ConstraintSet.END, ToastUtils.dp2px(10)
            )
        }
        constraintSet.applyTo(mBinding.contentCl)
    }

    /**
     * Shows either the remaining-time text or the three countdown dots, never both at once.
     */
    private fun setTimeView(visible: Boolean) = with(mBinding) {
        timeTv.visibility = if (visible) VISIBLE else GONE
        timeView.visibility = if (!visible) VISIBLE else GONE
        timeView2.visibility = if (!visible) VISIBLE else GONE
        timeView3.visibility = if (!visible) VISIBLE else GONE
    }

    /**
     * An alpha of 0 or below leaves that button untouched. An alpha of 1 or more enables the
     * button and stores state 1; any value in between dims it, disables it and stores state 0.
     * Example: (0.5, 0) disables the like button and leaves burst light as it was.
     */
    fun setButtonAlpha(primaryAlpha: Float, secondaryAlpha: Float) = with(mBinding) {
        if (primaryAlpha > 0f) {
            likeIv.alpha = primaryAlpha
            likeIv.isEnabled = primaryAlpha >= 1.0f
            RobSongManager.setLikeState(if (primaryAlpha < 1.0f) 0 else 1)
        }
        if (secondaryAlpha > 0f) {
            burstLightIv.alpha = secondaryAlpha
            burstLightIv.isEnabled = secondaryAlpha >= 1.0f
            burstLightPagView.visibility = if (secondaryAlpha >= 1.0f) VISIBLE else GONE
            RobSongManager.setBurstLightState(if (secondaryAlpha < 1.0f) 0 else 1)
        }
    }

    /**
     * Phase 1 only refreshes the praise count text. Any other phase plays the praise lamp
     * animation; when force is set, it also loads the praise sound, which plays as soon as loading
     * completes.
     */
    fun updateStatusText(phase: Int, force: Boolean) {
        if (phase == 1) {
            val gift = RobSongManager.getPraiseCount()
            mBinding.praiseCountTv.text = context.getString(R.string.gift_count_holder, gift)
        } else {
            showPraiseAnimation()
            if (force) soundPool?.load(context, R.raw.rob_song_praise_md, 1)
        }
    }

    /**
     * Success intro. The flow runs load, then show, then play; the animation's end or a load
     * failure both lead to setSingerPhaseView.
     */
    fun loadBackground() {
        val b = mBinding
        ImageLoader.getInstance().loadSvga(
            context,
            b.robSuccessSvga,
            ResourceUrls.robSuccessSvgaUrl(),
            ToastUtils.defaultSvgaOptions(),
            object : SvgaLoadListener() {
                override fun onFailed() {
                    super.onFailed()
                    // If the SVGA cannot load, the intro is skipped and the singing phase starts
                    // directly.
                    setSingerPhaseView()
                }

                override fun onSuccess(entity: SVGAVideoEntity?) {
                    mBinding.robSuccessSvga.visibility = View.VISIBLE
                    // The success sound, and the vibration on the singer's device, fire 500 ms
                    // after the SVGA appears.
                    mainHandler.postDelayed(
                        { onOwnSingerLoaded(this@RobSongSingPhaseView) },
                        500L
                    )
                }
            }
        )
        // Set right after the load request. onStart fills in the singer's avatar and name, and
        // onFinished hands over to the singing phase.
        b.robSuccessSvga.callback = object : SvgaCallbackAdapter() {
            override fun onFinished() {
                super.onFinished()
                setSingerPhaseView()
            }

            override fun onRepeat() {}

            override fun onStart() {
                if (b.robSuccessSvga.drawable is SVGADrawable) {
                    showSuccessHint((b.robSuccessSvga.drawable as SVGADrawable).dynamicItem)
                }
            }
        }
    }

    fun setSingerPhaseView() {
        // Song loading needs a joined RTC room. Otherwise the load is queued until the
        // rtc_status_action broadcast arrives.
        if (RtcConfig.isJoinRoomSuccess()) getSongInfo()
        else pendingAction = Runnable { getSongInfo() }
        mBinding.contentCl.visibility = VISIBLE
        mBinding.robSuccessSvga.visibility = GONE
        playEntranceAnimation()
    }

    /**
     * The singing start is the song's start_time. In clip modes it is segmentBegin +
     * preludeDuration once the clip is known. The method does nothing before the first progress
     * value.
     */
    fun updateCountdown() {
        val song = queueBean?.song ?: return
        var startTime = song.start_time ?: 0L
        if (getIsSongClip()) {
            val clip = clipAccompaniment
            if (clip != null) {
                startTime = clip.segmentBegin + clip.preludeDuration
            }
        }
        val prog = progressInfo ?: return
        if (prog.progress >= startTime) {
            setTimeView(true)
            return
        }
        setTimeView(false)
        // Example: start 30000 ms and progress 27500 ms give diff 2500, so only timeView3 is
        // selected. At diff 800 all three dots are selected.
        val diff = startTime - prog.progress
        // The three dots light up one by one as the start of singing approaches
        mBinding.timeView.isSelected = diff < 1000L
        mBinding.timeView2.isSelected = diff < 2000L
        mBinding.timeView3.isSelected = diff < 3000L
    }

    fun playEntranceAnimation() {
        // The seat frame slides up 20 dp over 600 ms while the content fades in over 500 ms.
        val translation = ObjectAnimator.ofFloat(
            mBinding.seatFl, View.TRANSLATION_Y, ToastUtils.dp2px(20).toFloat(), 0f
        )?.apply { duration = 600 }
        val alpha = ObjectAnimator.ofFloat(mBinding.contentCl, View.ALPHA, 0f, 1f)
            ?.apply { duration = 500 }
        // Kept in a field so clear can cancel the animation.
        animatorSet = AnimatorSet().apply {
            playTogether(translation, alpha)
        }
        animatorSet?.start()
    }

    fun showHitCall() {
        // The hit-call slot lives inside the seat view. If the slot is missing, nothing plays.
        val slot = mBinding.seatFl.findViewById<FrameLayout>(R.id.singer_hit_call_fl) ?: return
        // Created on first use and reused after that, so later calls play on the same helper.
        if (hitCallHelper == null) hitCallHelper = HitCallHelper(context, slot)
        hitCallHelper?.play(
            HitCallPAGBean(
                "https://assets.example/client/animation/common/2.15.0/fit_callHD_BMP.pag",
                ""
            )
        )
    }

    fun showSuccessHint(entity: SVGADynamicEntity) {
        // Fills the success SVGA's dynamic slots with the singer's avatar and a localized hint
        // that names the singer. A missing nickname gives an empty name.
        ToastUtils.setSvgaImage(queueBean?.singer?.avatar, "", entity)
        val title = context.getString(R.string.rob_song_success_hint, queueBean?.singer?.nick_name ?: "")
        ToastUtils.setSvgaText(entity, title, null, "img_336", 32f)
    }

    /**
     * Gives one 100 ms pulse at the default amplitude. Devices without a vibrator are skipped, and
     * any exception is only printed.
     */
    fun vibrateOnce() {
        try {
            val v = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (v.hasVibrator()) v.vibrate(VibrationEffect.createOneShot(100, -1))
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    /**
     * Run by timeoutTask. startCountdown posts timeoutTask again, so the sync repeats every 2 s
     * until resetPlayback or clear removes it.
     */
    private fun onTimeout() {
        startCountdown()
    }

    /**
     * Loads everything for the bound song: the song details, the lyrics (cached or fetched), the
     * audio for the singer or the clip bounds for the audience, and the pitch listener. It does
     * nothing when there is no song id.
     */
    private fun getSongInfo() {
        val songId = queueBean?.song?.song_id
        if (songId.isNullOrEmpty()) return

        KtvSongManager.getSongsInfo(arrayListOf(songId)) { code, msg, info -> onSongsLoaded(code, msg, info) }

        // Lyrics already in RobSongManager's map, keyed by song id, are used directly without a
        // request.
        val lyric = RobSongManager.getIxtaRix()?.get(songId)
        if (lyric != null) {
            setLyricInfo(lyric)
        } else {
            KtvSongManager.getLyric(statusCallback, object : ResponseListener<ZGKTVLyric> {
                override fun onResponse(code: Int, msg: String?, data: ZGKTVLyric?) {
                    setLyricInfo(data)
                }
            }, PitchCallback(), null)
        }

        // Only the singer's device plays the audio and starts the 2 s sync loop.
        if (queueBean?.singer?.uid == AccountManager.getUid()) {
            startCountdown()
            // This listener's progress writes the same progressInfo and lyric position that SEI
            // supplies to audience members. A missing end_time is passed as 0.
            val billing = object : SongPlayListener(this, true, queueBean?.song?.end_time ?: 0L) {
                override fun onPlayStart() {
                    RobSongManager.reportPlayStart(
                        1,
                        queueBean?.rob_match_record_id,
                        queueBean?.song?.rob_song_sheet_id
                    )
                    KtvMusicManager.onSongStarted()
                }

                override fun onPlayProgress(totalDuration: Long, currentProgress: Long) {
                    super.onPlayProgress(totalDuration, currentProgress)
                    // Uses the same path as onMusicSEI, so the singer's and the audience's lyrics
                    // clamp and count down alike.
                    setLyricViewProgress(currentProgress)
                    mBinding.songLoadingTv.visibility = View.GONE
                    if (progressInfo == null) progressInfo = ProgressInfo()
                    progressInfo!!.progress = currentProgress
                    refreshTimeDisplay()
                }

                override fun onGetSongAccompaniment(song: SongAccompaniment?) {}

                override fun onGetSongClipAccompaniment(clip: SongClipAccompaniment?) {
                    // The clip bounds feed the countdown and remaining time, and the lyric view is
                    // trimmed to the segment.
                    clipAccompaniment = clip
                    clip?.let { mBinding.lyricView.clipLyric(it.segmentBegin, it.segmentEnd) }
                }

                override fun onPlayEnd() {}

                override fun onDownloadProgress(progress: Float) {}

                override fun onError(err: Int, msg: String?) {
                    // Shows a toast and reports a PLAY_ERROR event with the song name, if the name
                    // has loaded.
                    super.onError(err, msg)
                    ToastUtils.showToast(this@RobSongSingPhaseView.context.getString(R.string.play_song_error_next))
                    RobSongManager.reportSingEvent(
                        2,
                        queueBean?.rob_match_record_id,
                        queueBean?.song?.rob_song_sheet_id,
                        "PLAY_ERROR",
                        currentSong?.songName
                    )
                }
            }

            // Song modes 2 and 3 play a clip, and mode 2 passes true as the second argument. Any
            // other mode plays the full song.
            when (val songMode = queueBean?.song?.song_mode) {
                2, 3 -> RobSongManager.playSongClip(songId, songMode == 2, true, billing)
                else -> {
                    // Playback starts before_hand_time ahead of start_time. Example: 30000 - 5000
                    // = 25000. A result of 0 or below, such as 30000 - 40000, falls back to 30000.
                    var start = (queueBean?.song?.start_time ?: 0L) - (queueBean?.song?.before_hand_time ?: 0L)
                    if (start <= 0L) start = queueBean?.song?.start_time ?: 0L
                    RobSongManager.playSong(songId, true, start, billing)
                    queueBean?.song?.let {
                        // For full songs, the lyrics are trimmed to the start_time..end_time
                        // window.
                        mBinding.lyricView.clipLyric(it.start_time ?: 0L, it.end_time ?: 0L)
                    }
                }
            }
        } else {
            // Audience members need only the clip bounds, and only in clip modes. In full-song
            // mode this return also skips the pitch listener below.
            if (!getIsSongClip()) return
            KtvSongManager.getSongClip(songId, queueBean?.song?.song_mode == 2) { code, msg, clip ->
                onClipLoaded(code, msg, clip)
            }
        }

        // Reached by the singer, and by audience members in clip modes.
        KtvSongManager.setMusicPitchListener(PitchListener())
    }

    private fun getIsSongClip(): Boolean {
        // Song modes 2 and 3 are the clip modes.
        return queueBean?.song?.song_mode == 2 || queueBean?.song?.song_mode == 3
    }

    private fun setLyricInfo(data: ZGKTVLyric?) {
        // The KRC flag is set before the lyric view receives the data. The view then jumps
        // straight to the singing start, and the song name and lyric area are shown.
        data?.setHasKrcFormat(true)
        mBinding.lyricView.setupLyric(data)
        setLyricViewProgress(queueBean?.song?.start_time ?: 0L)
        mBinding.songLoadingTv.visibility = GONE
        mBinding.songNameLl.visibility = VISIBLE
        mBinding.view.visibility = VISIBLE
        // Each finished line is passed on to KtvSongManager.
        mBinding.lyricView.setOnLyricFinishLineListener(LyricFinishListener())
    }

    private fun setLyricViewProgress(progress: Long) {
        // Progress before the singing start is lifted up to it. Example: start 30000 and progress
        // 12000 give 30000, while 45000 stays 45000. In clip modes the start is segmentBegin +
        // preludeDuration.
        var adjusted = queueBean?.song?.start_time ?: 0L
        if (getIsSongClip()) {
            val clip = clipAccompaniment
            if (clip != null) {
                adjusted = clip.segmentBegin + clip.preludeDuration
            }
        }
        mBinding.lyricView.setCurrentTimeMillis(if (progress < adjusted) adjusted else progress)
    }

    fun startCountdown() {
        // Syncs once now and schedules onTimeout, which calls this method again, so the sync
        // repeats every 2 s.
        RobSongManager.syncSingState()
        mainHandler.postDelayed(timeoutTask, 2000L)
    }

    /**
     * A single instance, so removeCallbacks in resetPlayback finds exactly the posted task.
     */
    private val timeoutTask = Runnable { onTimeout() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The receiver is registered only while the view is attached, so a queued load waits for a
        // broadcast that arrives during attachment.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            mRTCStatusReceiver,
            IntentFilter("rtc_status_action")
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mRTCStatusReceiver)
    }

    /**
     * Any rtc_status_action broadcast runs the deferred getSongInfo once and then forgets it.
     */
    private val mRTCStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "rtc_status_action") {
                pendingAction?.run()
                pendingAction = null
            }
        }
    }

    /**
     * Inflated during construction and attached to this FrameLayout. Every other method reads the
     * views through it.
     */
    private val mBinding: RobSongSingPhaseBinding =
        RobSongSingPhaseBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created once. Its load-complete listener plays each sound as soon as it loads, so a load
     * call here means "play this sound".
     */
    fun initSoundPool() {
        if (soundPool == null) {
            val attrs = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            soundPool = SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(attrs)
                .build()
                .also { pool -> pool.setOnLoadCompleteListener { p, id, _ -> playSoundEffect(p, id) } }
        }
    }

    private fun playSoundEffect(pool: SoundPool, soundId: Int) {
        // Plays at volume 0.6 on both channels, priority 0, with no loop, at normal rate.
        pool.play(soundId, 0.6f, 0.6f, 0, 0, 1f)
    }

    /**
     * Sends a praise to the current singer: behavior 1 from the burst light button, 0 from the
     * like button. Nothing is sent when there is no singer.
     */
    fun reportSongEvent(behavior: Int) {
        val bean = queueBean ?: return
        if (bean.singer != null) {
            RobSongManager.sendPraise(
                bean.song?.rob_song_sheet_id ?: 0L,
                0,
                behavior,
                bean.singer?.uid ?: 0L,
                bean.singer?.nick_name ?: ""
            )
        }
    }

    /**
     * Remaining seconds are the end time (clip segmentEnd or song end_time) minus progress,
     * divided by 1000 and truncated. Example: end 90000 and progress 62500 give "27". At or past
     * the end the text is empty, and the singer's device reports END once while the game state is
     * 3.
     */
    fun refreshTimeDisplay() {
        val song = queueBean?.song ?: return
        val endTime = if (getIsSongClip()) clipAccompaniment?.segmentEnd ?: 0L else song.end_time ?: 0L
        val info = progressInfo
        val text = if (info != null && endTime - info.progress > 0L) {
            "${((endTime - info.progress) / 1000).toInt()}"
        } else {
            if (!reported && queueBean?.singer?.uid == AccountManager.getUid() && RobSongManager.getGameState() == 3) {
                RobSongManager.reportSingEvent(
                    2,
                    queueBean?.rob_match_record_id,
                    queueBean?.song?.rob_song_sheet_id,
                    "END",
                    currentSong?.songName
                )
                reported = true
            }
            ""
        }
        // The dots are updated on the same tick as the time text.
        updateCountdown()
        mBinding.timeTv.text = text
        mBinding.miniTimeTv.text = text
    }

    fun showPraiseAnimation() {
        val svgaView = mBinding.praiseSvga
        // With no singer, the lamp animation stays hidden.
        if (queueBean?.singer == null) {
            svgaView.visibility = GONE
            return
        }
        svgaView.visibility = VISIBLE
        ImageLoader.getInstance().loadSvga(
            svgaView.context,
            svgaView,
            ResourceUrls.praiseLampSvgaUrl(),
            null,
            null
        )
        // SvgaCallback hides the lamp when it finishes, so the view does not keep its last frame.
        svgaView.callback = SvgaCallback(svgaView)
    }

    fun showTipDialog() {
        (context as? FragmentActivity)?.let { activity ->
            RobSongTipDialog.show(activity.supportFragmentManager)
        }
    }

    /**
     * Reports GIVE_UP and sets reported, so refreshTimeDisplay will not send END afterwards.
     */
    fun giveUp() {
        RobSongManager.reportSingEvent(
            2,
            queueBean?.rob_match_record_id,
            queueBean?.song?.rob_song_sheet_id,
            "GIVE_UP",
            currentSong?.songName
        )
        reported = true
    }

    private fun onOwnSingerLoaded(view: RobSongSingPhaseView) {
        // Loading the sound also plays it through the sound pool's load-complete listener. Only
        // the singer's device vibrates.
        view.soundPool?.load(view.context, R.raw.rob_song_success, 1)
        if (view.queueBean?.singer?.uid == AccountManager.getUid()) view.vibrateOnce()
    }

    /**
     * Starting from true, the first tap sets false: the "on" icon is shown, original singing is
     * flagged and the player switches to the original track index. The next tap switches to track
     * -1 and clears the flag.
     */
    fun toggleOriginal() {
        originalEnabled = !originalEnabled
        val icon = if (originalEnabled) R.drawable.icon_rob_song_original_switch_off
        else R.drawable.icon_rob_song_original_switch_on
        mBinding.originalSwitchIv.setImageResource(icon)
        RobSongManager.setOriginalSinging(!originalEnabled)
        val music = KtvMusicManager
        val current = music.getOriginalTrackIndex()
        music.switchAudioTrack(if (originalEnabled) -1 else current, false)
    }

    private fun onPrimaryClick(view: View) {
        reportSongEvent(1)
    }

    private fun onPanelHideClick(b: RobSongSingPhaseBinding, view: View) {
        panelVisible = false
        b.songPanel.visibility = GONE
        b.miniPanel.visibility = VISIBLE
    }

    private fun onPanelShowClick(b: RobSongSingPhaseBinding, view: View) {
        panelVisible = true
        b.miniPanel.visibility = GONE
        b.songPanel.visibility = VISIBLE
    }

    private fun onRecordClick(view: View) {
        // Ends the grab round with the current round from RobSongManager. The button is visible
        // only to room managers.
        RobSongManager.endRobSong(
            2,
            queueBean?.rob_match_record_id,
            queueBean?.song?.rob_song_sheet_id,
            RobSongManager.getCurrentRound()
        )
    }

    private fun onGiveUpClick(view: View) {
        giveUp()
    }

    private fun onDialogClick(view: View) {
        showTipDialog()
    }

    private fun onDialogCloseClick(view: View) {
        showTipDialog()
    }

    private fun onOriginalClick(view: View) {
        toggleOriginal()
    }

    private fun onOriginalToggleClick(view: View) {
        toggleOriginal()
    }

    private fun onLeaveClick(view: View) {
        reportSongEvent(0)
    }

    /**
     * Handed to the lyric request. It reports whether this view is attached, and it returns the
     * song id, or an empty string, as the seat id.
     */
    private val statusCallback = object : KtvPlayHost {
        override fun isViewAttach(): Boolean = isAttachedToWindow

        override fun getSeatId(): String = queueBean?.song?.song_id ?: ""
    }

    private fun onSongsLoaded(code: Int, msg: String?, result: SongsInfo?) {
        // Takes the first returned song for the cover, name and artist on both the full and the
        // mini panel.
        currentSong = result?.songs?.get(0)
        with(mBinding) {
            ImageLoader.getInstance().loadImage(context, songCoverIv, currentSong?.albumImgMini)
            ImageLoader.getInstance().loadImage(context, miniSongCoverIv, currentSong?.albumImgMini)
            songNameTv.text = context.getString(
                R.string.txt_rob_song_song_name, currentSong?.songName, currentSong?.singerName
            )
            miniSongNameTv.text = context.getString(
                R.string.txt_rob_song_song_name, currentSong?.songName, currentSong?.singerName
            )
        }
    }

    private fun onClipLoaded(code: Int, msg: String?, clip: SongClipAccompaniment?) {
        // Stores the clip for audience members. The countdown and remaining time read it on the
        // next progress tick.
        clipAccompaniment = clip
    }

}
