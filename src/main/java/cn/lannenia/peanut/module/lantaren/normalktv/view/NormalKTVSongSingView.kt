/*
 * A FrameLayout that shows the karaoke singing panel for one queue entry: the singer cover,
 * scrolling lyrics, the pitch line, the remaining time and the song controls. bindData hands the
 * entry to updateQueue, which resets state and starts loading lyrics, pitch and song info whenever
 * the singer or song changed. If RTC is not ready, that load is held in pendingRunnable until an
 * "rtc_status_action" local broadcast arrives, which is only received while the view is attached.
 * The singer's own playback and the host SEI each feed progress into lyricView, pitchView and
 * refreshRemainingTime. A main-looper handler runs the delayed setup and the repeating heartbeat,
 * and resetState and clear take these down.
 */
package cn.lannenia.peanut.module.lantaren.normalktv.view

import app.chat.safe.AccountManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.ralvitor.image.ImageLoader
import cn.dorlalin.rtc.zego.SongsInfo
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.ProgressInfo
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.ktv.OnMusicPitchValueListener
import cn.dorlalin.rtc.zego.ktv.lyric.listener.OnLyricLineFinishedListener
import cn.dorlalin.rtc.zego.ktv.lyric.model.LineInfo
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.pitchview.ZegoPitchViewHelper
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.normalktv.bean.NormalKTVQueueBean
import cn.lannenia.peanut.view.AutoRecordTipView
import chorus.ChorusPageView
import chorus.ChorusSeiListener
import com.ft.sdk.FTAutoTrack
import config.ConfigManager
import config.UserInfoManager
import databinding.SongSingViewBinding
import dialog.ChorusPermissionHelper
import dialog.RecordGuideDialog
import format.TimeFormatter
import ktvsong.KtvSongManager
import ktvsong.SingSession
import lyric.LyricTrackHelper
import player.SongPlayListener
import report.SongTrackReporter
import rtc.RtcConfig
import rtc.SongRequestOwner
import rtc.SongsInfoCallback
import cn.lannenia.peanut.util.ToastUtils

/**
 * Serves as a ChorusPageView (bindData, onPause, clear) and as a ChorusSeiListener, so host SEI
 * frames drive it for listeners.
 */
class NormalKTVSongSingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChorusPageView, ChorusSeiListener {
    private lateinit var binding: SongSingViewBinding
    /**
     * The entry now shown; updateQueue compares its singer and song with the next entry to decide
     * whether to reload, and songIdSource reads it at call time.
     */
    private var queueBean: NormalKTVQueueBean? = null
    /**
     * Filled by the loadSongsInfo response and null until then, so reports built earlier use ""
     * for the name.
     */
    private var song: KTVSong? = null
    /**
     * Set by onGetSongAccompaniment for the singer or by loadAccompaniment for others;
     * refreshRemainingTime does nothing while it is null.
     */
    private var accompaniment: SongAccompaniment? = null
    private var progressInfo: ProgressInfo? = null
    /**
     * Written only by setStatus and cleared by resetState; bindViews shows the loading text only
     * when it equals "downloading".
     */
    private var status: String = ""
    /**
     * Turns true once download progress reaches 0.8 and back to false in resetState; while false,
     * setupSongView calls showDownloading.
     */
    private var downloadReady = false
    /**
     * Last value given to setSongOperationBtVisibility; setRecording compares against it to skip
     * repeated calls.
     */
    private var songOperationVisible = false
    /**
     * Every delayed runnable is posted here, so clear can drop them all with
     * removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    // Deferred song loading, run once the RTC status broadcast arrives
    private var pendingRunnable: Runnable? = null

    init {
        binding = SongSingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * updateQueue posts this 2 s after each call without removing an earlier post, so two calls
     * within 2 s run the setup twice.
     */
    private val initRunnable = Runnable {
        setupSongView()
    }

    /**
     * showRecordTip re-posts this each time it runs, which forms a 2 s loop that only
     * removeCallbacks in resetState or clear ends.
     */
    private val tipRunnable = Runnable {
        showRecordTip()
    }

    /**
     * Runs the deferred load at most once and then drops it, so later status broadcasts do not
     * reload the song. A broadcast sent while the view is detached is missed, and the load stays
     * pending.
     */
    private val rtcStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "rtc_status_action") {
                pendingRunnable?.run()
                pendingRunnable = null
            }
        }
    }

    /**
     * getSongId reads queueBean when it is called, not when the request starts, and returns ""
     * when there is no entry; isAlive reports window attachment.
     */
    private val songIdSource = object : SongRequestOwner {
        override fun getSongId(): String {
            return queueBean?.song?.song_id ?: ""
        }

        override fun isAlive(): Boolean {
            return isAttachedToWindow
        }
    }

    /**
     * Runs from initRunnable: it reports the download state if the song is not ready, starts the
     * cover fade-out, then rebinds the views and styles the lyrics.
     */
    private fun setupSongView() {
        if (!downloadReady) {
            showDownloading()
        }
        fadeOutLyric()
        bindViews()
        setupLyricView()
    }

    /**
     * Runs on every setup, so each click listener is replaced rather than added to, and the time
     * text returns to its initial string until progress arrives.
     */
    fun bindViews() {
        val binding = binding
        setSongOperationBtVisibility(LantaRenManager.getInstance().isSongOperationEnabled())
        // onPlayProgress and onSeiReceived hide this again as soon as any progress arrives.
        binding.songLoadingTv.visibility = if (TextUtils.equals(status, "downloading")) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.songTime.text = context.getString(R.string.txt_init_time)
        ImageLoader.getInstance().loadImage(context, binding.ivSinger, queueBean?.singer?.avatar)
        ImageLoader.getInstance().loadImage(context, binding.ivSecondSingButton, ConfigManager.getKtvIcon())
        ImageLoader.getInstance().loadImageWithPlaceholder(
            context, binding.ivFirstSingButton, UserInfoManager.getAvatar(),
            ToastUtils.getAvatarPlaceholder(), null
        )
        binding.ivFirstSingButton.setOnClickListener { onFirstButtonClick(it) }
        binding.ivSecondSingButton.setOnClickListener { onSecondButtonClick(it) }
        binding.ivSingButton.setOnClickListener { onSingButtonClick(it) }
        binding.tvRecordTip.setOnClickListener { onRecordTipClick(it) }
        // The first lambda turns auto record on and the second turns it off; both also track the
        // click.
        binding.recordButton.setOnSwitchOpenListener(
            {
                FTAutoTrack.trackViewOnClick(it)
                LyricTrackHelper.openAutoRecord()
            },
            {
                FTAutoTrack.trackViewOnClick(it)
                LyricTrackHelper.closeAutoRecord()
            }
        )
    }

    private fun onRecordTipClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        // With a context that is not a FragmentActivity, the click is tracked but no dialog opens.
        val activity = context as? FragmentActivity ?: return
        RecordGuideDialog.show(activity.supportFragmentManager)
    }

    /**
     * The first and second buttons lead to the same permission dialog.
     */
    private fun onFirstButtonClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        openSongDialog()
    }

    private fun onSecondButtonClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        openSongDialog()
    }

    /**
     * Reports the song as finished and as cut; with no entry the id and name fall back to "" and
     * the uid to 0.
     */
    private fun onSingButtonClick(view: View) {
        FTAutoTrack.trackViewOnClick(view)
        SongTrackReporter.reportSingFinish(song?.songName, song?.singerName)
        SongTrackReporter.cutSong(
            queueBean?.song?.song_id ?: "", song?.songName ?: "",
            queueBean?.singer?.uid ?: 0L
        )
    }

    fun openSongDialog() {
        val activity = context as? FragmentActivity ?: return
        ChorusPermissionHelper.show(activity)
    }

    // Reports the singing state and repeats every 2 seconds
    fun showRecordTip() {
        SongTrackReporter.sendHeartbeat()
        // Each call starts a new 2 s chain; updateQueue calls resetState before getSongInfo, which
        // removes the previous chain, so only one runs per loaded song.
        handler.postDelayed(tipRunnable, 2000)
    }

    /**
     * Only reports the status; it does not change any view.
     */
    fun showDownloading() {
        SongTrackReporter.updateStatus("downloading")
    }

    /**
     * Returns early when the entry has no singer or an empty song id. Otherwise it starts the
     * lyric and pitch request, the song info request, the play or accompaniment request and the
     * pitch listener. The callbacks may return in any order, so song and accompaniment can still
     * be null when playback events arrive.
     */
    private fun getSongInfo() {
        val singer = queueBean?.singer ?: return
        val songId = queueBean?.song?.song_id ?: ""
        if (TextUtils.isEmpty(songId)) return
        KtvSongManager.loadLyricAndPitch(songIdSource, object : SongsInfoCallback<ZGKTVLyric> {
            override fun onResponse(
                errorCode: Int, message: String?, resp: ZGKTVLyric?
            ) {
                // The lyric is flagged as KRC before the lyric view reads it; a null response goes
                // to setupLyric as null.
                resp?.setHasKrcFormat(true)
                binding.lyricView.apply {
                    setupLyric(resp)
                    setOnLyricFinishLineListener(LyricLineFinishedListener())
                }
                // With no lyric the line count is recorded as 0.
                LyricTrackHelper.setLyricLineCount(resp?.lines?.size ?: 0)
                LyricTrackHelper.setLyric(songId, resp)
            }
        }, object : SongsInfoCallback<ZGKTVPitch> {
            override fun onResponse(
                errorCode: Int, message: String?, resp: ZGKTVPitch?
            ) {
                binding.pitchView.setStandardPitch(ZegoPitchViewHelper.parsePitch(resp))
            }
        }, null)
        KtvSongManager.loadSongsInfo(arrayListOf(songId), object :
            SongsInfoCallback<SongsInfo> {
            override fun onResponse(errorCode: Int, message: String?, response: SongsInfo?) {
                // Takes the first song of the response, or null when the list is empty or missing.
                song = response?.songs?.firstOrNull()
                binding.tvSongNameSinger.text = context.getString(
                    R.string.txt_normal_song_name, song?.songName
                )
                LyricTrackHelper.setSong(song, queueBean?.id ?: 0L)
            }
        })
        // Only the account that owns the entry plays the song locally, sees the record button and
        // sends the heartbeat; others load just the accompaniment, for the remaining-time display.
        if (singer.uid == AccountManager.getUid()) {
            binding.recordButton.visibility = View.VISIBLE
            showRecordTip()
            KtvSongManager.playSong(songId, true, object : SongPlayListener(
                binding.root, true
            ) {
                override fun onPlayStart() {
                    // The duration is divided by 1000 for the report, e.g. 215000 gives 215; if
                    // the accompaniment has not arrived yet, 0 is reported.
                    SongTrackReporter.reportSingState(
                        songId, song?.songName ?: "", (accompaniment?.duration ?: 0L) / 1000,
                        queueBean?.singer?.uid ?: 0L, false
                    )
                    SingSession.onSingStart()
                }

                override fun onError(errorCode: Int, errorString: String?) {
                    super.onError(errorCode, errorString)
                    SongTrackReporter.cutSong(
                        queueBean?.song?.song_id ?: "", song?.songName ?: "",
                        queueBean?.singer?.uid ?: 0L
                    )
                }

                override fun onPlayEnd() {
                    // At the end it reports the finish and then a final state with the extra flags
                    // true and 1, unlike onPlayStart's false.
                    SongTrackReporter.reportSingFinish(song?.songName, song?.singerName)
                    SongTrackReporter.reportSingState(
                        songId, song?.songName ?: "", (accompaniment?.duration ?: 0L) / 1000,
                        queueBean?.singer?.uid ?: 0L, true, 1
                    )
                }

                override fun onPlayProgress(duration: Long, position: Long) {
                    super.onPlayProgress(duration, position)
                    // The player position moves the lyric highlight and, through progressInfo, the
                    // remaining time.
                    binding.lyricView.setCurrentTimeMillis(position)
                    binding.songLoadingTv.visibility = View.GONE
                    if (progressInfo == null) {
                        progressInfo = ProgressInfo()
                    }
                    progressInfo?.progress = position
                    refreshRemainingTime()
                }

                override fun onDownloadProgress(progress: Float) {
                    // This is a one-way latch: 0.79 leaves it false and 0.8 sets it. setupSongView
                    // reads it 2 s after updateQueue, so showDownloading is skipped only if 0.8
                    // was reached by then.
                    if (!downloadReady && progress >= 0.8f) {
                        downloadReady = true
                    }
                }

                override fun onGetSongAccompaniment(accompaniment: SongAccompaniment?) {
                    // Qualified with the outer this because the parameter has the same name as the
                    // field.
                    this@NormalKTVSongSingView.accompaniment = accompaniment
                }
            })
        } else {
            binding.recordButton.visibility = View.GONE
            KtvSongManager.loadAccompaniment(songId, object : SongsInfoCallback<SongAccompaniment> {
                override fun onResponse(
                    errorCode: Int, message: String?, resp: SongAccompaniment?
                ) {
                    this@NormalKTVSongSingView.accompaniment = resp
                }
            })
        }
        // Only forward progress is applied: if the pitch view is at 12000 and 11800 arrives, it is
        // ignored. onSeiReceived uses the same rule, so neither source can move the line back.
        KtvSongManager.setMusicPitchListener(object : OnMusicPitchValueListener {
            override fun onMusicPitchValue(progress: Long, pitch: Int) {
                val curProgress = binding.pitchView.currentSongTime
                if (progress > curProgress) {
                    binding.pitchView.setCurrentSongProgress(progress, pitch)
                }
            }

            // Each line score is reported; when LyricTrackHelper accepts it, the AutoRecordTipView
            // is looked up in the host activity, since it lies outside this view, and shown.
            override fun onLinePitchValue(currentLineScore: Int) {
                SongTrackReporter.reportLineScore(currentLineScore)
                if (LyricTrackHelper.checkLineScore(currentLineScore)) {
                    val activity = context
                    if (activity is FragmentActivity) {
                        val autoTv =
                            activity.findViewById<AutoRecordTipView>(R.id.autoRecordTipView)
                        autoTv?.show()
                    }
                }
            }
        })
    }

    fun setupLyricView() {
        binding.lyricView.apply {
            setLineSpaceDp(8f)
            setMaxDisplayLine(3)
            setHighLightTextColor(ToastUtils.parseColor("#74F9FF"))
            setDefaultTextColor(Color.WHITE)
            setHighLightTextSizeSp(16f)
            setDefaultTextSizeSp(12f)
            setTagChangedTextColor(ToastUtils.parseColor("#FFB32F"))
            setTagChangedTipTextSizeSp(12f)
        }
    }

    /**
     * Shows the front cover with the singer avatar and hides the back one, then fades the front
     * in; fadeOutLyric later swaps them.
     */
    fun showSingerCover() {
        val binding = binding
        binding.ivSingerCover.visibility = View.VISIBLE
        ImageLoader.getInstance().loadImage(context, binding.ivSingerCoverFront, queueBean?.singer?.avatar)
        binding.ivSingerCoverBack.visibility = View.INVISIBLE
        fadeInLyric()
    }

    /**
     * Fades the front cover from transparent to opaque over 350 ms.
     */
    fun fadeInLyric() {
        val animation = AlphaAnimation(0f, 1f).apply {
            duration = 350
        }
        binding.ivSingerCover.startAnimation(animation)
    }

    /**
     * The two fades run in sequence, about 700 ms in all. The front fades out; at its end it is
     * removed, the back is shown and fades in. The back is made visible only in onAnimationEnd, so
     * it never shows during the fade-out.
     */
    fun fadeOutLyric() {
        val binding = binding
        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 350
        }
        val animation1 = AlphaAnimation(0f, 1f).apply {
            duration = 350
        }
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                binding.ivSingerCover.visibility = View.GONE
                binding.ivSingerCoverBack.visibility = View.VISIBLE
                binding.ivSingerCoverBack.startAnimation(animation1)
            }

            override fun onAnimationStart(animation: Animation) {

            }

        })
        binding.ivSingerCover.startAnimation(animation)
    }

    /**
     * The first and second buttons follow visible. The singer gets the bottom bar, the sing button
     * and a record tip that follows visible. A room admin gets the bar and sing button but no tip.
     * For anyone else the whole bar is hidden and its children are left as they are.
     */
    private fun setSongOperationBtVisibility(visible: Boolean) {
        val binding = binding
        if (visible) {
            binding.ivSecondSingButton.visibility = View.VISIBLE
            binding.ivFirstSingButton.visibility = View.VISIBLE
        } else {
            binding.ivSecondSingButton.visibility = View.GONE
            binding.ivFirstSingButton.visibility = View.GONE
        }
        val singer = queueBean?.singer
        if (singer != null && singer.uid == AccountManager.getUid()) {
            binding.llBottomSongOperate.visibility = View.VISIBLE
            binding.ivSingButton.visibility = View.VISIBLE
            binding.tvRecordTip.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            if (LantaRenManager.getInstance().isRoomAdmin()) {
                binding.llBottomSongOperate.visibility = View.VISIBLE
                binding.ivSingButton.visibility = View.VISIBLE
                binding.tvRecordTip.visibility = View.GONE
            } else {
                binding.llBottomSongOperate.visibility = View.GONE
            }
        }
        songOperationVisible = visible
    }

    /**
     * Resets and loads the song only when singer or song differ (compared with !=), so re-sending
     * the same entry keeps lyrics, pitch state and playback. The cover shows at once and the song
     * view is set up 2 seconds later.
     */
    fun updateQueue(isInit: Boolean, bean: NormalKTVQueueBean) {
        val originSinger = queueBean?.singer
        val newSinger = bean.singer
        val originSong = queueBean?.song
        val newSong = bean.song
        val isSingerChange = newSinger != originSinger
        val isSongChange = newSong != originSong
        queueBean = bean
        if (isSingerChange || isSongChange) {
            resetState()
            // Drops any earlier deferred load first, so after the broadcast only the newest entry
            // is loaded.
            pendingRunnable = null
            if (RtcConfig.isReady()) {
                getSongInfo()
            } else {
                pendingRunnable = Runnable {
                    getSongInfo()
                }
            }
        }
        // The cover and the delayed setup run even when nothing changed, so an unchanged entry
        // still replays the cover animations.
        showSingerCover()
        handler.postDelayed(initRunnable, 2000)
    }

    /**
     * Clears the lyric, pitch, title, status and download latch, and detaches the pitch listener
     * before stopping playback. It also ends the heartbeat loop. progressInfo, song, accompaniment
     * and a posted initRunnable are left as they are.
     */
    fun resetState() {
        val binding = binding
        binding.lyricView.reset("")
        binding.pitchView.reset()
        binding.tvSongNameSinger.text = ""
        status = ""
        downloadReady = false
        KtvSongManager.setMusicPitchListener(null)
        KtvSongManager.stop()
        handler.removeCallbacks(tipRunnable)
    }

    override fun bindData(bean: Any?, isInitView: Boolean) {
        (bean as? NormalKTVQueueBean)?.let { updateQueue(isInitView, it) }
    }

    override fun onSeiReceived(sei: HostSEIInfo) {
        // SEI for another song is ignored; TextUtils.equals treats two nulls as equal, so a null
        // id passes when the entry has no song id.
        if (!TextUtils.equals(sei.songID, queueBean?.song?.song_id)) return
        // Missing progress and pitch count as 0, and the pitch line ignores them under the
        // forward-only rule.
        val progress = sei.progress ?: 0L
        if (progressInfo == null) {
            progressInfo = ProgressInfo()
        }
        progressInfo?.progress = progress
        binding.lyricView.setCurrentTimeMillis(progress)
        binding.songLoadingTv.visibility = View.GONE
        refreshRemainingTime()
        val pitch = sei.pitch ?: 0
        val curProgress = binding.pitchView.currentSongTime
        if (progress > curProgress) {
            binding.pitchView.setCurrentSongProgress(progress, pitch)
        }
    }

    override fun onPause() {
    }

    /**
     * With a duration of 200000 and progress at 50000, it formats 150000. When progress reaches or
     * passes the duration, or there is no progress yet, it shows the initial time string.
     */
    private fun refreshRemainingTime() {
        val accompaniment = accompaniment ?: return
        val progressInfo = progressInfo
        val time = if (progressInfo != null && accompaniment.duration - progressInfo.progress > 0) {
            TimeFormatter.formatDuration(accompaniment.duration - progressInfo.progress)
        } else {
            context.getString(R.string.txt_init_time)
        }
        binding.songTime.text = time
    }

    /**
     * Does nothing when the value matches the current visibility. Turning recording off hides the
     * record button and closes auto record; turning it on does not show the button again.
     */
    fun setRecording(recording: Boolean) {
        if (songOperationVisible == recording) return
        if (!recording) {
            binding.recordButton.visibility = View.GONE
            LyricTrackHelper.closeAutoRecord()
        }
        setSongOperationBtVisibility(recording)
    }

    /**
     * Does more than resetState: it also releases the three images and removes every posted
     * runnable, including initRunnable, and the deferred load.
     */
    override fun clear() {
        resetState()
        ImageLoader.getInstance().clear(context, binding.ivSinger)
        ImageLoader.getInstance().clear(context, binding.ivSecondSingButton)
        ImageLoader.getInstance().clear(context, binding.ivFirstSingButton)
        handler.removeCallbacksAndMessages(null)
        pendingRunnable = null
    }

    /**
     * Only stores the value; it takes effect at the next bindViews.
     */
    fun setStatus(status: String) {
        this.status = status
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The receiver is live only between attach and detach, which matches songIdSource's
        // isAlive.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(rtcStatusReceiver, IntentFilter("rtc_status_action"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rtcStatusReceiver)
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the view and only
     * forwards each finished line to the two managers.
     */
    private class LyricLineFinishedListener : OnLyricLineFinishedListener {
        override fun onLyricLineFinished(pos: Int, lineInfo: LineInfo) {
            KtvSongManager.onLyricLineFinished()
            LyricTrackHelper.onLineFinished(lineInfo)
        }
    }
}
