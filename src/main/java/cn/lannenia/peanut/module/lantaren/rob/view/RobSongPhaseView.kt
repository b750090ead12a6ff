/*
 * Shows the lyric view for one rob-song round and, on the host, drives its playback. A
 * RobSongQueueBean arrives through setData or setSinger, which resets playback when the singer or
 * song changes and then loads song info and lyrics, from RobSongManager's caches when present and
 * from KtvSongManager fetches otherwise. The host plays the full song or a clip depending on
 * song_mode, and its play callbacks move the lyrics. Other users only fetch clip data, and
 * onHostSei moves their lyrics. If RTC is not ready, loading waits in a pending Runnable that runs
 * when the local "rtc_status_action" broadcast arrives, and the receiver for it is registered only
 * while the view is attached.
 */
package cn.lannenia.peanut.module.lantaren.rob.view

import a8.PlaybackHost
import a8.RtcConfig
import a8.SongsInfoCallback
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.ProgressInfo
import cn.dorlalin.rtc.zego.bean.SongAccompaniment
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment
import cn.dorlalin.rtc.zego.ktv.OnMusicPitchValueListener
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch
import cn.lannenia.im.custom.command.RobSongStartAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.rob.bean.RobSongQueueBean
import com.ft.sdk.garble.utils.TrackLog
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import jd.RobSongPhaseBinding
import ku.KtvPlayCallback
import l8.JsonBuilder2
import ss.KtvSongManager
import v00.RobSongManager
import chorus.ChorusPageView
import chorus.ChorusSeiListener

class RobSongPhaseView : FrameLayout, ChorusPageView, ChorusSeiListener {
    /**
     * Ignores SEI for any song other than the queue's current song. A missing progress counts as
     * 0, which setLyricViewProgress then raises to the start floor. It reveals the lyric layout
     * the same way onPlayProgress and setLyricInfo do.
     */
    override fun onHostSei(sei: HostSEIInfo) {
        if (!TextUtils.equals(sei.songID, queueBean?.song?.song_id)) {
            return
        }
        val progress = sei.progress ?: 0L
        if (progressInfo == null) {
            progressInfo = ProgressInfo()
        }
        progressInfo!!.progress = progress
        setLyricViewProgress(progress)
        binding.loadingView.visibility = INVISIBLE
        binding.lyricLayout.visibility = VISIBLE
        binding.lyricMaskView.visibility = View.VISIBLE
    }

    override fun refresh() {
    }

    override fun setData(data: Any?, isSinger: Boolean) {
        // Data that is not a RobSongQueueBean, including null, is silently ignored.
        if (data !is RobSongQueueBean) return
        setSinger(isSinger, data)
    }

    private val binding: RobSongPhaseBinding

    /**
     * Holds the current round's data. Song id, mode, start time and report ids are all read from
     * it when needed, so setSinger replaces it before anything reloads.
     */
    private var queueBean: RobSongQueueBean? = null

    private var currentSong: KTVSong? = null
    /**
     * Set either by the host's clip callback or by the non-host clip fetch. In clip modes it moves
     * the lyric floor to segmentBegin + preludeDuration.
     */
    private var clipAccompaniment: SongClipAccompaniment? = null
    /**
     * Created lazily on the first progress update and overwritten with the latest position.
     */
    private var progressInfo: ProgressInfo? = null
    /**
     * Posts delayed view work on the main thread; clear() removes every callback posted through
     * it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val songInfoProvider = SongInfoProvider()
    private var currentSongId = ""

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = RobSongPhaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Called when the singer or song changes and from clear(). It empties the lyrics and detaches
     * the pitch listener before releasing the manager.
     */
    fun resetPlayback() {
        binding.lyricView.reset("")
        currentSongId = ""
        KtvSongManager.setMusicPitchListener(null)
        KtvSongManager.release()
    }

    fun setupLyricStyle() {
        val lyricView = binding.lyricView
        lyricView.lineSpaceDp = 8f
        lyricView.maxDisplayLine = 3
        lyricView.highLightTextColor = ToastUtils.parseColor("#FF3CA5")
        lyricView.defaultTextColor = Color.WHITE
        lyricView.highLightTextSizeSp = 16f
        lyricView.defaultTextSizeSp = 12f
        lyricView.tagChangedTextColor = ToastUtils.parseColor("#FFB32F")
        lyricView.tagChangedTipTextSizeSp = 12f
    }

    /**
     * Only non-host views call prepareKtv here; the host starts playback later in getSongInfo.
     */
    fun ensureKtvReady() {
        val manager = LantaRenManager.getInstance()
        if (!manager.isHost()) {
            manager.prepareKtv(false, false)
        }
    }

    private var pendingRunnable: Runnable? = null
    fun setSinger(isSinger: Boolean, queueBean: RobSongQueueBean) {
        // Compares with equals, so resending an equal singer and song skips the reset, but
        // getSongInfo still runs on every call.
        val isChanged =
            queueBean?.singer != this.queueBean?.singer || this.queueBean?.song != queueBean?.song
        this.queueBean = queueBean
        TrackLog.e("setSinger", "mode: ${queueBean?.song?.song_mode}")
        if (isChanged) {
            resetPlayback()
        }
        // Drops a runnable left by an earlier call, so a later RTC broadcast cannot start a second
        // load after a direct one.
        pendingRunnable = null
        if (RtcConfig.isRtcReady()) {
            getSongInfo()
        } else {
            // Runs once the RTC status broadcast arrives
            pendingRunnable = Runnable {
                getSongInfo()
            }
        }
        ensureKtvReady()
        setupViews()
        setupLyricStyle()
    }

    fun setupViews() {
        binding.songStyleTv.text = queueBean?.song_style
        binding.endRobSongTv.setOnClickListener {
            RobSongManager.reportEvent(
                2,
                queueBean?.rob_match_record_id,
                queueBean?.song?.rob_song_sheet_id,
                RobSongManager.getCurrentRound()
            )
        }
        // slideIn uses view.width as its start offset, so if the width is still 0 when this runs
        // there is no visible slide.
        handler.postDelayed({
            slideIn(binding.rootCl)
            binding.endRobSongTv.isVisible =
                LantaRenManager.getInstance().isHost()
        }, 100)
    }

    /**
     * For example, a 1080 px wide view starts at translationX 1080 and eases to 0 over 500 ms.
     */
    fun slideIn(view: View) {
        view.translationX = view.width.toFloat()
        view.animate().translationX(0f).setDuration(500L)
            .setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    // Song modes 2 and 3 play only a clip of the song
    private fun getIsSongClip(): Boolean {
        val songMode = queueBean?.song?.song_mode
        return songMode == 2 || songMode == 3
    }

    private fun getSongInfo() {
        val songId = queueBean?.song?.song_id ?: ""
        // An empty song id stops everything here, including playback, the pitch listener and
        // setSongMode.
        if (TextUtils.isEmpty(songId)) return
        val headerMap = RobSongManager.getSongCache()
        // A cache hit skips the network fetch. Song info and lyrics are resolved independently, so
        // either may arrive first.
        if (headerMap != null && headerMap[songId] != null) {
            setSongInfo(headerMap[songId]!!)
        } else {
            KtvSongManager.fetchSongInfo(songId) { code, _, song ->
                setSongInfo(song)
            }
        }
        // A lyric fetched here goes to setLyricInfo, which passes it to cacheLyric for later calls
        // with the same id.
        RobSongManager.getIxtaRix(songId)?.let {
            setLyricInfo(it)
        } ?: run {
            KtvSongManager.fetchLyric(songInfoProvider, object : SongsInfoCallback<ZGKTVLyric> {
                override fun onResponse(code: Int, msg: String?, data: ZGKTVLyric?) {
                    setLyricInfo(data)
                }
            }, PitchResponseHandler(), null)
        }
        // Only the host starts audio; other users follow the host's progress through onHostSei.
        val isKtvPlaying = LantaRenManager.getInstance().isHost()
        if (isKtvPlaying) {
            val mKtvPlayCallback: KtvPlayCallback = object : KtvPlayCallback() {
                override fun onGetSongAccompaniment(p0: SongAccompaniment?) {

                }

                // Stores the segment for setLyricViewProgress and trims the lyric view to
                // segmentBegin..segmentEnd.
                override fun onGetSongClipAccompaniment(p0: SongClipAccompaniment?) {
                    clipAccompaniment = p0
                    p0?.also {
                        binding.lyricView.clipLyric(p0.segmentBegin, p0.segmentEnd)
                    }
                }

                override fun onPlayStart() {
                    RobSongManager.reportEvent(
                        5,
                        queueBean?.rob_match_record_id,
                        queueBean?.song?.rob_song_sheet_id,
                        RobSongManager.getCurrentRound()
                    )
                    LantaRenManager.getInstance()
                        .sendCustomMessage(RobSongStartAttachment())
                    ActionDispatcher.report(
                        context,
                        -4228,
                        25,
                        JsonBuilder2.build().add("song_id", queueBean?.song?.song_id).create().toString()
                    )
                }

                // The second argument is used as the playback position. It moves the lyrics first
                // and is then stored in progressInfo.
                override fun onPlayProgress(p0: Long, p1: Long) {
                    setLyricViewProgress(p1)
                    binding.loadingView.visibility = View.INVISIBLE
                    binding.lyricLayout.visibility = View.VISIBLE
                    binding.lyricMaskView.visibility = View.VISIBLE
                    if (progressInfo == null) {
                        progressInfo = ProgressInfo()
                    }
                    progressInfo!!.progress = p1
                }

                override fun onDownloadProgress(p0: Float) {
                }

                // Shows a toast and reports the failure; nothing here retries playback.
                override fun onError(p0: Int, p1: String?) {
                    super.onError(p0, p1)
                    ToastUtils.showToast(context.getString(R.string.play_song_error_next))
                    RobSongManager.reportEvent(
                        3,
                        queueBean?.rob_match_record_id,
                        queueBean?.song?.rob_song_sheet_id,
                        RobSongManager.getCurrentRound(),
                        "PLAY_ERROR"
                    )
                }

                override fun onPlayEnd() {
                }
            }
            // Modes 2 and 3 both play clips and differ only in the second argument to
            // playSongClip. Other modes play from start_time and clip the lyrics to
            // start_time..end_time, with missing values treated as 0.
            when (queueBean?.song?.song_mode) {
                2 -> {
                    RobSongManager.playSongClip(
                        songId,
                        true,
                        false,
                        mKtvPlayCallback
                    )
                }

                3 -> {
                    RobSongManager.playSongClip(
                        songId,
                        false,
                        false,
                        mKtvPlayCallback
                    )
                }

                else -> {
                    RobSongManager.playSong(
                        songId,
                        false,
                        queueBean?.song?.start_time ?: 0L,
                        mKtvPlayCallback
                    )
                    queueBean?.song?.also {
                        binding.lyricView.clipLyric(
                            it.start_time ?: 0L,
                            it.end_time ?: 0L
                        )
                    }
                }
            }
        } else {
            // A non-host in a full-song mode returns here, so it never installs the pitch listener
            // or calls setSongMode.
            if (!getIsSongClip()) {
                return
            }
            KtvSongManager.fetchSongClip(
                songId,
                queueBean?.song?.song_mode == 2
            ) { code, _, info ->
                clipAccompaniment = info
            }
        }
        KtvSongManager.setMusicPitchListener(MusicPitchListener())
        RobSongManager.setSongMode(queueBean?.song?.song_mode)
    }

    private fun setSongInfo(song: KTVSong) {
        currentSong = song
        binding.songNameTv.text = context.getString(R.string.txt_normal_song_name, currentSong?.songName)
        binding.singerNameTv.text = currentSong?.singerName
    }

    /**
     * A null lyric is still passed to the view and the cache. The position starts at start_time,
     * which setLyricViewProgress raises to the clip floor once the clip is known.
     */
    private fun setLyricInfo(lyric: ZGKTVLyric?) {
        lyric?.setHasKrcFormat(true)
        binding.lyricView.setupLyric(lyric)
        setLyricViewProgress(queueBean?.song?.start_time ?: 0L)
        binding.loadingView.visibility = INVISIBLE
        binding.lyricLayout.visibility = VISIBLE
        binding.lyricMaskView.visibility = VISIBLE
        RobSongManager.cacheLyric(queueBean?.song?.song_id, lyric)
    }

    /**
     * Keeps the lyric position from going below a floor. With start_time 30000 and progress 12000,
     * the view shows 30000. In clip mode with segmentBegin 60000 and preludeDuration 5000, the
     * floor becomes 65000 instead. Until the clip data arrives, start_time is the floor even in
     * clip modes.
     */
    private fun setLyricViewProgress(progress: Long) {
        var progress = progress
        var startTime = queueBean?.song?.start_time ?: 0L
        if (getIsSongClip()) {
            clipAccompaniment?.also {
                startTime = it.segmentBegin + it.preludeDuration
            }
        }
        if (progress < startTime) {
            progress = startTime
        }
        binding.lyricView.setCurrentTimeMillis(progress)
    }

    class MusicPitchListener : OnMusicPitchValueListener {
        override fun onMusicPitchValue(p0: Long, p1: Int) {
        }

        override fun onLinePitchValue(p0: Int) {
        }
    }

    class PitchResponseHandler : SongsInfoCallback<ZGKTVPitch> {
        override fun onResponse(code: Int, s: String?, data: ZGKTVPitch?) {
        }
    }

    /**
     * Being inner, it reads the current queueBean on every call. isActive follows attachment to
     * the window.
     */
    private inner class SongInfoProvider : PlaybackHost {
        override fun isActive(): Boolean {
            return isAttachedToWindow
        }

        override fun getSongId(): String {
            return queueBean?.song?.song_id ?: ""
        }
    }

    /**
     * Cancels the delayed slide-in and any pending load; receiver registration stays tied to
     * attach and detach.
     */
    override fun clear() {
        resetPlayback()
        handler.removeCallbacksAndMessages(null)
        pendingRunnable = null
    }

    private val rtcStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs the pending load once and drops it; a broadcast with nothing pending does
            // nothing.
            if (intent.action == "rtc_status_action") {
                pendingRunnable?.run()
                pendingRunnable = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregisterReceiver in onDetachedFromWindow, so a pending load can only fire
        // while the view is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            rtcStatusReceiver,
            IntentFilter("rtc_status_action")
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rtcStatusReceiver)
    }

}
