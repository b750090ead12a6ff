/*
 * Runs the chorus singing screen: setData takes queue entries, loads lyrics, pitch and
 * accompaniment for the current song, and keeps the lyric line, pitch line, remaining time and
 * total score in step with playback. When the current user is the queue's singer, the song is
 * downloaded and played here, and progress comes from the playback callback; progress also arrives
 * as SEI info through onSeiInfo. Song loading waits until RTC is ready, which is signalled by a
 * local broadcast that is only received while the view is attached. Line scores feed a combo queue
 * that plays one PAG animation at a time and then slides the total score back in, all on the
 * main-thread handler.
 */
package cn.lannenia.peanut.module.lantaren.chorus.ui.view

import ga.ActionDispatcher
import app.chat.safe.AccountManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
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
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import chorusjoin.ChorusJoinHelper
import chorusmember.ChorusMemberDialog
import chorusscore.ChorusScoreManager
import chorussession.ChorusSessionState
import chorus.ChorusPageView
import chorusview.ChorusSeiListener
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
import cn.lannenia.im.custom.ktv.chorus.ChorusComboAttachment
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.chorus.bean.ChorusQueueBean
import cn.lannenia.peanut.module.lantaren.normalktv.bean.NormalKTVQueueBean
import cn.lannenia.peanut.view.ClickListenerWrapper
import com.ft.sdk.FTAutoTrack
import comboresource.ComboPagResources
import databinding.ChorusSingerBinding
import cn.lannenia.peanut.util.ToastUtils
import ktvplayer.KtvMusicController
import ktvplayer.KtvSongManager
import ktvsdk.RtcConfig
import ktvsdk.SongIdProvider
import ktvsdk.SongsInfoCallback
import org.libpag.PAGView
import cache.CacheStrategy
import paglistener.PagAnimationListener
import pag.PagLoader
import record.LyricTrackHelper
import songdownload.NoopSongDownloadCallback
import songdownload.SongDownloadCallback
import songstatus.SongTrackReporter
import timeformat.TimeFormatter
import tuning.ChorusDialogs
import java.util.LinkedList

/**
 * 合唱-上麦-主界面
 */
class ChorusSingerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ChorusSeiListener, ChorusPageView {

    /**
     * Inflated and attached at construction; the init block below relies on it being set first,
     * because Kotlin initializes properties in the order they are written.
     */
    private val binding = ChorusSingerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Current lead-singer entry; its singer uid and song id decide whether this device plays the
     * song and which SEI info is accepted.
     */
    private var normalQueueBean: NormalKTVQueueBean? = null
    /**
     * Members list from the previous setData call, kept so the next call can diff slot by slot for
     * joins and leaves.
     */
    private var chorusQueueBean: ChorusQueueBean? = null
    private var currentSong: KTVSong? = null
    private var accompaniment: SongAccompaniment? = null
    /**
     * Shared by local playback and SEI updates; created lazily on the first progress value, and
     * read by updateSongTime.
     */
    private var progressInfo: ProgressInfo? = null
    /**
     * True while a combo PAG animation plays; further combos wait in pendingCombos until it ends.
     */
    private var comboShowing = false
    /**
     * Only set by the singer's download callback once progress reaches 0.8; refreshRunnable
     * reports "downloading" while it is still false.
     */
    private var songDownloaded: Boolean = false // 是否下载好伴奏
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Compared with "downloading" in setSongInfoUI to decide whether the lyric loading text shows.
     */
    private var downloadStatus: String = ""
    private var joinHelper: ChorusJoinHelper? = null

    /**
     * Runs before every property declared below this block, so it must only use binding, the score
     * manager and joinHelper.
     */
    init {
        // The default hasScore=true makes the score panel visible from the start with the current
        // total.
        updateScoreDisplay()

        // 初始化 helper
        joinHelper = ChorusJoinHelper()

        bindClickListeners()
    }

    /**
     * Runs the deferred song load once RTC reports ready, then drops it so it runs at most once;
     * registered only between attach and detach.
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
     * Lets the song manager check that the view is still attached and read the song id at the time
     * of the callback, not when the request was made.
     */
    private val songIdProvider = object : SongIdProvider {
        override fun isAlive() = isAttachedToWindow
        override fun getSongId() = normalQueueBean?.song?.song_id.orEmpty()
    }

    /**
     * Does nothing without a singer or a non-empty song id. Lyrics, pitch and song info load for
     * every viewer, but only the singer's device gets a playing download callback and the
     * heartbeat; other devices load the accompaniment (needed for the remaining time) and download
     * with a no-op callback.
     */
    private fun getSongInfo() {
        val singer = normalQueueBean?.singer ?: return
        val songId = normalQueueBean?.song?.song_id.orEmpty()
        if (android.text.TextUtils.isEmpty(songId)) {
            return
        }
        KtvSongManager.loadLyricAndPitch(
            songIdProvider,
            object : SongsInfoCallback<ZGKTVLyric> {
                override fun onResponse(code: Int, msg: String?, result: ZGKTVLyric?) {
                    // Sets the KRC flag on the result before the lyric view sets it up; a null
                    // result is still passed on, and the line count becomes 0.
                    result?.hasKrcFormat = true
                    binding.chorusLyricView.setupLyric(result)
                    binding.chorusLyricView.setOnLyricFinishLineListener(LyricLineFinishedHandler())
                    LyricTrackHelper.setLineCount(result?.lines?.size ?: 0)
                    LyricTrackHelper.setLyric(songId, result)
                }
            },
            object : SongsInfoCallback<ZGKTVPitch> {
                override fun onResponse(code: Int, msg: String?, result: ZGKTVPitch?) {
                    binding.chorusPitchView.setStandardPitch(ZegoPitchViewHelper.parsePitch(result))
                }
            },
            null,
        )
        KtvSongManager.loadSongsInfo(mutableListOf(songId)) { code, msg, songsInfo: SongsInfo? ->
            onSongsLoaded(code, msg, songsInfo)
        }

        // Resets the music controller before a new download starts, so state from the previous
        // song does not carry over.
        KtvMusicController.reset()

        // Sets up the playing callback only on the device of the user who is the current singer.
        if (singer.uid == AccountManager.uid()) {
            // Starts the 2-second heartbeat loop that runs until resetSingerUi or clear removes
            // it.
            resetSingState()
            KtvSongManager.downloadSong(songId, true, object : SongDownloadCallback(this, true) {
                override fun onPlayEnd() {
                    // 播放完成
                    ChorusSessionState.setPlayEnd(true)
                    ChorusSessionState.updateState(1)
                }

                override fun onGetSongAccompaniment(songAccompaniment: SongAccompaniment?) {
                    this@ChorusSingerView.accompaniment = songAccompaniment
                }

                override fun onPlayStart() {
                    // Duration is divided by 1000 with integer division, e.g. 215400 becomes 215;
                    // it is 0 when the accompaniment has not arrived yet.
                    ChorusSessionState.onSongStart(songId, currentSong?.songName.orEmpty(), (accompaniment?.duration ?: 0L) / 1000, normalQueueBean?.singer?.uid ?: 0L, false)
                }

                override fun onDownloadProgress(progress: Float) {
                    // The flag is set once at 80 percent and never cleared here; resetSingerUi
                    // clears it for the next song.
                    if (!songDownloaded && progress >= 0.8f) {
                        songDownloaded = true
                    }
                }

                override fun onPlayProgress(current: Long, total: Long) {
                    super.onPlayProgress(current, total)
                    binding.chorusLyricView.setCurrentTimeMillis(current)
                    // Hides the loading text as soon as any progress arrives.
                    setLyricLoadingVisible(false)
                    if (progressInfo == null) {
                        progressInfo = ProgressInfo()
                    }
                    progressInfo?.progress = current
                    updateSongTime()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    ToastUtils.showToast(ToastUtils.getString(R.string.toast_load_song_error))
                    // Reports the failure with the song id, name and singer uid that are known at
                    // that moment, using empty strings or 0 where they are missing.
                    ChorusSessionState.onSongError(normalQueueBean?.song?.song_id.orEmpty(), currentSong?.songName.orEmpty(), normalQueueBean?.singer?.uid ?: 0L)
                    ChorusScoreManager.reset()
                }
            })
        } else {
            KtvSongManager.loadAccompaniment(songId) { code, msg, songAccompaniment ->
                onAccompanimentLoaded(code, msg, songAccompaniment)
            }
            KtvSongManager.downloadSong(songId, true, NoopSongDownloadCallback())
        }

        // Registered for every viewer; resetSingerUi clears it with null.
        KtvSongManager.setMusicPitchListener(object : OnMusicPitchValueListener {
            override fun onMusicPitchValue(millisecond: Long, currentPitch: Int) {
                val pitchView = binding.chorusPitchView
                // Drops pitch samples that are not later than what the view already shows, so
                // samples arriving late or out of order cannot move the pitch line backwards.
                if (millisecond > pitchView.currentSongTime) {
                    pitchView.setCurrentSongProgress(millisecond, currentPitch)
                }
            }

            override fun onLinePitchValue(pitchValue: Int) {
                // Each finished line score drives the combo display, the session score and, for
                // high-scoring lines, the effect animation.
                showComboScore(pitchValue)
                ChorusSessionState.onLineScore(pitchValue)
                if (LyricTrackHelper.isHighScoreLine(pitchValue)) {
                    binding.chorusEffectView.play()
                }
            }
        })
    }

    private fun onSongsLoaded(code: Int, msg: String?, songsInfo: SongsInfo?) {
        // Only the first song in the result is used; an empty or null result leaves currentSong as
        // it was.
        val song = songsInfo?.songs?.getOrNull(0) ?: return
        currentSong = song
        ImageLoader.get().loadImage(
            context,
            binding.chorusSingerAvatar,
            currentSong?.albumImgMini,
        )

        updateSongInfoText()
        // Gives the track helper the song together with the queue entry id, or 0 when there is no
        // entry.
        LyricTrackHelper.setSong(song, normalQueueBean?.id ?: 0L)
    }

    private fun onAccompanimentLoaded(code: Int, msg: String?, songAccompaniment: SongAccompaniment?) {
        accompaniment = songAccompaniment
    }

    fun bindClickListeners() {
        binding.apply {
            chorusSongPeopleNumTxt.setOnClickListener { v ->
                FTAutoTrack.trackViewOnClick(v)
                ChorusMemberDialog.show()
            }
            // The wrapper with true takes part in handling the join and original-vocal taps; the
            // other buttons use plain listeners.
            chorusJoinIv.setOnClickListener(ClickListenerWrapper({ v ->
                FTAutoTrack.trackViewOnClick(v)
                startSinging()
            }, true))
            chorusQuitSingerTxt.setOnClickListener { v ->
                FTAutoTrack.trackViewOnClick(v)
                handleJoinClick()
            }
            chorusTuningLl.setOnClickListener { v ->
                FTAutoTrack.trackViewOnClick(v)
                showTuningDialog()
            }
            chorusOriginalBtn.setOnClickListener(ClickListenerWrapper({ v ->
                FTAutoTrack.trackViewOnClick(v)
                toggleOriginalVocal()
            }, true))
            // Keeps the member avatars level with the pitch view's current y coordinate.
            chorusPitchView.setOnCoordinatesChangedListener { _, y ->
                binding.chorusMemberAvatars.moveTo(y)
            }
        }
    }

    fun startSinging() {
        // 麦下不准开始合唱
        if (!LantaRenManager.getInstance().isOnSeat()) {
            ToastUtils.showToast(ToastUtils.getString(R.string.toast_join_must_on_seat))
            return
        }

        ChorusSessionState.join()
        ActionDispatcher.dispatch(context, -4311, 25)
    }

    /**
     * Holds the song load deferred until RTC is ready; setSinger replaces it, and clear and the
     * receiver null it.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * Sends a heartbeat and then reschedules itself through resetRunnable every 2000 ms. Removing
     * the pending callback first keeps repeated calls from starting parallel loops.
     */
    fun resetSingState() {
        ChorusSessionState.heartbeat()
        uiHandler.removeCallbacks(resetRunnable)
        uiHandler.postDelayed(resetRunnable, 2000)
    }

    private val resetRunnable = Runnable {
        resetSingState()
    }

    /**
     * Posted 2000 ms after each setSinger call; it reports the download status if the song is
     * still downloading, then refreshes the song text, record buttons and lyric style.
     */
    private val refreshRunnable = Runnable {
        if (!songDownloaded) {
            SongTrackReporter.report("downloading")
        }
        setSongInfoUI()
        applyLyricStyle()
    }

    /**
     * Inside with(data), this is data itself, so each when branch matches only when the safe cast
     * returns data unchanged, that is, when data has that type. For null data the cast gives null,
     * null equals null, and the first branch returns at the following null check.
     */
    override fun setData(data: Any?, isRefresh: Boolean) {
        with(data) {
            when (data as? NormalKTVQueueBean) {
                this -> {
                    val newData = data as? NormalKTVQueueBean ?: return
                    // Compares the singer and the song with their equals, so a refresh with the
                    // same singer and song keeps the lyric and pitch state.
                    val isTabChanged = normalQueueBean?.singer != newData.singer || normalQueueBean?.song != newData.song
                    this@ChorusSingerView.normalQueueBean = newData
                    setSinger(isTabChanged)
                    // Shows the quit controls only when the current user is this entry's singer.
                    setStatus(newData.singer?.uid == AccountManager.uid())

                    // 展示合唱发言麦位人员
                    binding.chorusSingers.updateSinger(isTabChanged, newData)

                    // 展示成员头像
                    val avatar = newData.singer?.avatar + "|join"
                    showMemberAvatar(avatar)
                }

                else -> {
                    when (data as? ChorusQueueBean) {
                        this -> {
                            val newQueue = data as? ChorusQueueBean ?: return
                            // Membership is checked in both the old list and the new list, so the
                            // status changes only when the current user's presence actually flips.
                            val joinedUid = chorusQueueBean?.members?.find { it == AccountManager.uid() }
                            val isJoined = newQueue.members?.find { it == AccountManager.uid() }

                            // 参唱加入
                            if (joinedUid == null && isJoined != null) {
                                setStatus(true)
                            }
                            // 参唱退出
                            if (joinedUid != null && isJoined == null) {
                                setStatus(false)
                                LyricTrackHelper.stopRecord()
                            }

                            // 展示参唱人员
                            binding.chorusSingers.updateMembers(newQueue)

                            // 成员数量
                            val memberNum = (newQueue.members?.count { it > 0L } ?: 0) + 1
                            binding.chorusSongPeopleNumTxt.apply {
                                text = context.getString(R.string.txt_chorus_member_num, memberNum)
                                visibility = if (memberNum > 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }

                            val vrMgr = LantaRenManager.getInstance()

                            // 成员参唱退出
                            val seatChanged = mutableListOf<String>()
                            // On the first members list there is nothing to diff, so each non-zero
                            // member with a non-blank seat avatar is collected as a plain avatar,
                            // with the current user's avatar placed first.
                            if (chorusQueueBean == null) {
                                newQueue.members?.filter { it > 0L }?.forEach { value ->
                                    val seat = vrMgr.getCurrentUserSeat(value)
                                    val avatar = seat?.user?.avatar ?: ""
                                    if (!avatar.isBlank()) {
                                        if (AccountManager.uid() == value) {
                                            seatChanged.add(0, avatar)
                                        } else {
                                            seatChanged.add(avatar)
                                        }
                                    }
                                }
                            } else {
                                val newSize = newQueue.members?.size
                                val oldSize = chorusQueueBean?.members?.size
                                // The diff below compares slot by slot, so both lists must be the
                                // same size. On a size change nothing is shown, and the new list
                                // is stored before returning.
                                if (newSize != oldSize) {
                                    chorusQueueBean = newQueue
                                    return
                                }
                                // 参唱发生变化
                                chorusQueueBean?.members?.forEachIndexed { index, i ->
                                    val newSeat = newQueue.members?.getOrNull(index) ?: 0L
                                    if (i != 0L && newSeat == 0L) {
                                        val seat = vrMgr.getCurrentUserSeat(i)
                                        val avatar = seat?.user?.avatar
                                        seatChanged.add(avatar + "|leave")
                                    }
                                    if (i == 0L && newSeat != 0L) {
                                        val seat = vrMgr.getCurrentUserSeat(newSeat)
                                        val avatar = seat?.user?.avatar
                                        seatChanged.add(avatar + "|join")
                                    }
                                }
                            }

                            // 将自己推到头像组第一位
                            val jointIdx = seatChanged.indexOf(AccountManager.avatar() + "|join")
                            if (jointIdx > 0) {
                                seatChanged.removeAt(jointIdx)
                                seatChanged.add(0, AccountManager.avatar() + "|join")
                            }

                            if (seatChanged.isNotEmpty()) {
                                // When the user's own join entry is present, every avatar in this
                                // batch is added with canLeave true; otherwise all are added with
                                // false.
                                seatChanged.forEach { item ->
                                    showMemberAvatar(item, jointIdx != -1)
                                }
                            }

                            // Stored only after the diff, because the diff reads the old list
                            // above.
                            chorusQueueBean = newQueue
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty avatars are ignored, so callers can pass values that may be missing.
     */
    fun showMemberAvatar(avatar: String? = "", canLeave: Boolean = false) {
        if (avatar.isNullOrEmpty()) return
        binding.chorusMemberAvatars.addAvatar(avatar, canLeave)
    }

    /**
     * Clears the old song's UI only when the singer or the song changed, then loads the new song
     * now or defers it until the RTC broadcast. Setting pendingRunnable to null first makes sure
     * only the latest song is loaded.
     */
    private fun setSinger(isTabChanged: Boolean) {
        if (isTabChanged) {
            resetSingerUi()
        }
        pendingRunnable = null
        if (RtcConfig.isReady()) {
            getSongInfo()
        } else {
            pendingRunnable = Runnable {
                getSongInfo()
            }
        }
        showLyricLoading()
        // Not removed before being posted again, so each setData call for a lead entry adds
        // another refresh.
        uiHandler.postDelayed(refreshRunnable, 2000)
    }

    fun handleJoinClick() {
        // Chooses by the entry's singer uid: the singer gets the quit dialog, and anyone else
        // leaves the session directly with quit(false).
        val isSinger = normalQueueBean?.singer?.uid == AccountManager.uid()
        if (isSinger) {
            joinHelper?.showQuitDialog(binding.chorusJoinIv.context)
            ActionDispatcher.dispatch(context, -4315, 25)
        } else {
            ChorusSessionState.quit(false)
        }
    }

    override fun onSeiInfo(info: HostSEIInfo) {
        // Ignores SEI info for any song other than the current one; two null ids count as equal.
        if (!TextUtils.equals(info.songID, normalQueueBean?.song?.song_id)) {
            return
        }
        if (progressInfo == null) {
            progressInfo = ProgressInfo()
        }
        val progress = info.progress ?: 0L
        // Same forward-only rule for pitch as the local listener; the lyric view still takes every
        // progress value.
        progressInfo!!.progress = progress
        binding.chorusLyricView.setCurrentTimeMillis(progress)
        setLyricLoadingVisible(false)
        updateSongTime()
        val pitch = info.pitch ?: 0
        binding.chorusPitchView.apply {
            if (progress > currentSongTime) setCurrentSongProgress(progress, pitch)
        }
    }

    override fun onStateReset() {
    }

    /**
     * Drops every posted callback on the handler, including the heartbeat, the refresh, the combo
     * hide and the score slide-in, and cancels the deferred load.
     */
    override fun clear() {
        resetSingerUi()
        ImageLoader.get().clear(context, binding.chorusSingerAvatar)
        uiHandler.removeCallbacksAndMessages(null)
        pendingRunnable = null
    }

    /**
     * Stops playback and pitch callbacks and zeroes the score and download flags, so the next song
     * starts from a clean state.
     */
    fun resetSingerUi() {
        binding.chorusLyricView.reset("")
        binding.chorusPitchView.reset()
        binding.chorusSongInfoTxt.text = ""
        binding.chorusTimeTxt.text = ""
        binding.chorusSumScoreTxt.text = ToastUtils.getString(R.string.txt_zero)
        binding.chorusSongPeopleNumTxt.visibility = View.GONE
        downloadStatus = ""
        songDownloaded = false
        KtvSongManager.setMusicPitchListener(null)
        KtvSongManager.stop()
        uiHandler.removeCallbacks(resetRunnable)
        ChorusScoreManager.reset()
    }

    private fun setLyricLoadingVisible(visible: Boolean = true) {
        binding.chorusLyricLoadingTxt.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLyricLoading() {
        setLyricLoadingVisible()
    }

    fun hideLyricLoading() {
        binding.chorusSingers.clear()
    }

    fun setDownloadStatus(status: String) {
        downloadStatus = status
    }

    fun setSongInfoUI() {
        // Shows the loading text only while the status set through setDownloadStatus is exactly
        // "downloading".
        setLyricLoadingVisible("downloading" == downloadStatus)
        updateSongInfoText()

        // The first listener starts recording and the second stops it; both are tracked as clicks.
        binding.recordButton.setClickListeners(
            { v ->
                FTAutoTrack.trackViewOnClick(v)
                LyricTrackHelper.startRecord()
            },
            { v ->
                FTAutoTrack.trackViewOnClick(v)
                LyricTrackHelper.stopRecord()
            },
        )
    }

    fun updateSongInfoText() {
        // Missing song fields are passed to the format string as null.
        binding.chorusSongInfoTxt.text = context.getString(
            R.string.txt_chorus_singer_song_info,
            currentSong?.songName,
            currentSong?.singerName,
        )
    }

    /**
     * Applied on every refresh, so the lyric view keeps these sizes and colors even after it has
     * been reset.
     */
    fun applyLyricStyle() {
        binding.chorusLyricView.apply {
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
     * Swaps the join icon for the quit or end text and the operator row; the text reads "end" for
     * the lead singer and "quit" for other joined members.
     */
    fun setStatus(isSinger: Boolean) {
        if (isSinger) {
            binding.chorusJoinIv.visibility = View.GONE
            binding.chorusQuitSingerTxt.visibility = View.VISIBLE
            binding.chorusQuitSingerTxt.text = if (ChorusSessionState.isLeadSinger()) {
                ToastUtils.getString(R.string.txt_end_singer)
            } else {
                ToastUtils.getString(R.string.txt_quit_singer)
            }
            binding.chorusTurnOperatorLl.visibility = View.VISIBLE
        } else {
            binding.chorusJoinIv.visibility = View.VISIBLE
            binding.chorusQuitSingerTxt.visibility = View.GONE
            binding.chorusTurnOperatorLl.visibility = View.GONE
        }
        binding.recordButton.visibility = if (isSinger) View.VISIBLE else View.GONE
    }

    fun showTuningDialog() {
        // Does nothing when the context is not a FragmentActivity, since the dialog needs its
        // fragment manager.
        val activity = context as? FragmentActivity ?: return
        ChorusDialogs.show(activity.supportFragmentManager)
    }

    // combo && scores
    private var scoreAnimating = false // 是否有分数动画
    private var titleAnim: AnimatorSet? = null
    private var scoreAnim: AnimatorSet? = null
    private var titleFadeAnim: AnimatorSet? = null
    private var scoreFadeAnim: AnimatorSet? = null

    /**
     * isl is true for a fresh line score, which is counted and broadcast once. Requeued or
     * replayed calls pass false, so they skip the broadcast and the slide-out step and only play
     * the animation.
     */
    private fun showComboScore(score: Int?, isl: Boolean = true) {
        if (score == null) return

        // Picks a level and a PAG resource by threshold, e.g. 72 gives level 2 with the great
        // animation, and 20 gives level 0 with no animation.
        val (scoreLevel, comboUrl) = when {
            score >= 85 -> Pair(3, ComboPagResources.perfectUrl())
            score >= 70 -> Pair(2, ComboPagResources.greatUrl())
            score >= 30 -> Pair(1, ComboPagResources.goodUrl())
            else -> Pair(0, null)
        }

        // Any positive fresh score, even one below 30, is counted and broadcast with its combo
        // value before the below-30 return.
        val comboMult = let {
            if (score > 0 && isl) {
                val combo = ChorusScoreManager.getCombo(scoreLevel)
                LantaRenManager.getInstance().sendAttachment(ChorusComboAttachment(AccountManager.uid(), combo, score))
                combo
            } else {
                0
            }
        }

        if (score < 30) return

        // When the total score is visible or still animating, it is slid out first; the animation
        // end calls this method again with isl false, which then plays the combo.
        if (comboMult > 0 && isl) {
            // 如果有分数动画，立即取消
            uiHandler.removeCallbacks(showScoreRunnable)

            if (scoreAnimating || binding.chorusSumScoreLl.visibility == View.VISIBLE) {
                if (titleAnim?.isRunning == true) {
                    titleAnim?.cancel()
                }
                if (scoreAnim?.isRunning == true) {
                    scoreAnim?.cancel()
                }
                // Set after the cancels, because cancelling scoreAnim ends it, and its end
                // listener clears the flag.
                scoreAnimating = true

                if (binding.chorusTuningLl.visibility != View.VISIBLE) {
                    binding.chorusTuningLl.visibility = View.VISIBLE
                }
                titleFadeAnim = SlideOutAnimFactory.invoke(binding.chorusSumTitleTxt)
                titleFadeAnim?.start()
                scoreFadeAnim = SlideOutAnimFactory.invoke(binding.chorusSumScoreTxt)
                scoreFadeAnim?.apply {
                    startDelay = 100
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            scoreAnimating = false
                            binding.chorusSumScoreLl.visibility = View.GONE
                            showComboScore(score, false)
                        }
                    })
                    start()
                }
                return
            }
        }

        // 正在播放，则加入队列
        if (comboShowing) {
            pendingCombos.add(score)
            return
        }

        // 获取资源
        uiHandler.removeCallbacks(comboHideRunnable)
        binding.chorusSumScoreLl.visibility = View.GONE
        comboShowing = true
        // Cache strategy NONE, with the loader tied to this view so onDetachedFromWindow can
        // cancel it through PagLoader.cancel.
        PagLoader.load(comboUrl).attach(this).setAutoPlay(true).cacheStrategy(CacheStrategy.NONE).into(binding.chorusComboPag)
        // The multiplier text comes from the score manager for the same level as the animation.
        binding.chorusComboNumTxt.text = context.getString(R.string.txt_num_mult, ChorusScoreManager.getComboMultiple(scoreLevel))

        // 播放动画
        binding.chorusComboPag.setAnimationListener(object : PagAnimationListener {
            // At the end the combo is hidden, the total score slides back 1000 ms later, and the
            // flag is cleared so the next queued combo can play.
            override fun onAnimationEnd(view: PAGView?) {
                super.onAnimationEnd(view)
                uiHandler.post(comboHideRunnable)
                uiHandler.postDelayed(showScoreRunnable, 1000)
                comboShowing = false
            }
        })

        TransitionManager.beginDelayedTransition(
            binding.root,
            Fade(Fade.IN),
        )
        binding.chorusComboNumTxt.visibility = View.VISIBLE
        binding.chorusComboPag.visibility = View.VISIBLE
    }

    /**
     * Fades the combo out and replays the next queued score; poll gives null on an empty queue,
     * and the null check at the top of showComboScore ends the chain.
     */
    private val comboHideRunnable = Runnable {
        TransitionManager.beginDelayedTransition(
            binding.root,
            Fade(Fade.OUT),
        )
        binding.chorusComboPag.visibility = View.GONE
        binding.chorusComboNumTxt.visibility = View.GONE
        showComboScore(pendingCombos.poll(), false)
    }

    /**
     * Slides a view in from its measured width to 0 over 150 ms while fading it in over 100 ms; a
     * view not yet measured (width 0) only fades.
     */
    object SlideInAnimFactory {
        private val instance: (View) -> AnimatorSet = { view: View ->
            view.translationX = view.measuredWidth.toFloat()
            val slide = ObjectAnimator
                .ofFloat(view, "translationX", view.measuredWidth.toFloat(), 0f)
                .apply { duration = 150 }
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                duration = 100
            }
            AnimatorSet().apply {
                playTogether(slide, alpha)
            }
        }

        operator fun invoke(view: View) = instance(view)
    }

    /**
     * Mirror of the slide-in: from 0 to the measured width over 150 ms while fading out over 100
     * ms, starting from translation 0.
     */
    object SlideOutAnimFactory {
        private val instance: (View) -> AnimatorSet = { view: View ->
            view.translationX = 0f
            val slide = ObjectAnimator
                .ofFloat(view, "translationX", 0f, view.measuredWidth.toFloat())
                .apply { duration = 150 }
            val alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                duration = 100
            }
            AnimatorSet().apply {
                playTogether(slide, alpha)
            }
        }

        operator fun invoke(view: View) = instance(view)
    }

    /**
     * Clears the animating flag when the score slide-in ends, which happens both on completion and
     * on cancel.
     */
    private class ScoreAnimEndListener(private val view: ChorusSingerView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            view.scoreAnimating = false
        }
    }

    /**
     * Slides in the title and then the score 100 ms later, and marks the panel visible right away
     * so that the next combo sees it and slides it out first.
     */
    private val showScoreRunnable = Runnable {
        scoreAnimating = true
        titleAnim = SlideInAnimFactory.invoke(binding.chorusSumTitleTxt)
        titleAnim?.start()
        scoreAnim = SlideInAnimFactory.invoke(binding.chorusSumScoreTxt)
        scoreAnim?.apply {
            startDelay = 100
            addListener(ScoreAnimEndListener(this@ChorusSingerView))
            start()
        }
        binding.chorusSumScoreLl.visibility = View.VISIBLE
    }

    /**
     * FIFO of line scores waiting while a combo animation plays; it is emptied on detach.
     */
    private val pendingCombos = LinkedList<Int>()

    /**
     * Callers that only update the number pass false, so the panel's visibility is not forced on.
     */
    fun updateScoreDisplay(hasScore: Boolean = true) {
        if (hasScore) {
            binding.chorusSumScoreLl.visibility = View.VISIBLE
        }
        binding.chorusSumScoreTxt.text = ChorusScoreManager.getTotalScore().toString()
    }

    /**
     * Reports each finished lyric line to both the song manager and the track helper.
     */
    class LyricLineFinishedHandler : OnLyricLineFinishedListener {
        override fun onLyricLineFinished(index: Int, lineInfo: LineInfo) {
            KtvSongManager.onLineFinished()
            LyricTrackHelper.onLineFinished(lineInfo)
        }
    }

    /**
     * Shows the remaining time as duration minus progress, e.g. 180000 - 60000 passes 120000 to
     * the formatter. It does nothing until the accompaniment is known, and falls back to the
     * initial-time text when there is no progress or nothing is left.
     */
    private fun updateSongTime() {
        val songAccompaniment = accompaniment ?: return
        binding.chorusTimeTxt.text = if (progressInfo != null) {
            val progress = songAccompaniment.duration - progressInfo!!.progress
            if (progress > 0) {
                TimeFormatter.formatTime(progress)
            } else {
                context.getString(R.string.txt_init_time)
            }
        } else {
            context.getString(R.string.txt_init_time)
        }
    }

    fun toggleOriginalVocal() {
        // The icon's selected state holds the toggle; the new value is stored in the session
        // before the track switch.
        val isOriginal = !binding.chorusOriginalIv.isSelected
        ChorusSessionState.setOriginalVocal(isOriginal)
        binding.chorusOriginalIv.let {
            it.isSelected = isOriginal
            val volume = KtvMusicController.getOriginalTrack()
            // Switches to the original track when turning it on and passes -1 otherwise.
            KtvMusicController.switchTrack(
                if (isOriginal) {
                    volume
                } else {
                    -1
                },
                false,
            )
            // The label shows the action that the next tap will take, so it reads "off" while the
            // original vocal plays.
            binding.chorusOriginalTxt.text = ToastUtils.getString(if (isOriginal) R.string.txt_original_singer_off else R.string.txt_original_singer_on)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach so the deferred song load can run only while the view is on screen.
        LocalBroadcastManager.getInstance(context).registerReceiver(rtcStatusReceiver, IntentFilter("rtc_status_action"))
    }

    /**
     * Turns the original vocal off, releases the PAG view, cancels pending PAG loads, stops
     * listening for RTC status and resets the combo state and score, before the superclass call.
     */
    override fun onDetachedFromWindow() {
        ChorusSessionState.setOriginalVocal(false)
        joinHelper = null
        binding.chorusComboPag.release()
        PagLoader.cancel(this)
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rtcStatusReceiver)
        ChorusScoreManager.reset()
        comboShowing = false
        pendingCombos.clear()

        super.onDetachedFromWindow()
    }

    fun onSeatChanged(seat: LantaRenSeat) {
        binding.chorusSingers.updateSeat(seat)
    }

    /**
     * Every received score is added to the total, while the combo is only shown on the singers row
     * for a positive count and a score of at least 30.
     */
    fun onComboReceived(attachment: ChorusComboAttachment?) {
        if (attachment == null) return
        if (attachment.count > 0 && attachment.score >= 30) {
            binding.chorusSingers.showCombo(attachment)
        }
        ChorusScoreManager.addScore(attachment.score.toLong())
        updateScoreDisplay(hasScore = false)
    }
}
