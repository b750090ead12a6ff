/*
 * Shows a karaoke queue widget that, for a newly queued song, first displays the upcoming singer
 * and song, then after 2000 ms swaps in the singing layout with lyrics, pitch line, progress text,
 * praise buttons and a combo badge. Queue updates enter through onDataChanged and updateQueueBean,
 * which call bindSingerInfo, refreshUi and then setupSinging; setupSinging waits for the RTC login
 * broadcast if the user is not yet logged in. For the local singer, setupSinging plays the
 * accompaniment, cuts the lyrics into chunks of at least 20 seconds stored in segments, and
 * publishes the first chunk's end as a room property. Playback progress comes from the player
 * callback on the singer's side and from SEI data for others, and drives the lyric view, the pitch
 * view, the progress text and segment tracking. clear() must run before a new song is set up,
 * because it releases the managers, listeners, handler tasks and subscription shared across songs.
 */
package cn.lannenia.peanut.module.lantaren.ktv.view

import a8.RtcConfig
import rtc.RtcUser
import a8.SongsInfoCallback
import app.chat.safe.AccountManager
import am0.a_2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import au.KtvSongModel
import cm0.c_2
import cn.ralvitor.image.ImageLoader as ImageLoaders
import cn.ralvitor.retrofit.response.HttpResponse
import cn.dorlalin.rtc.zego.bean.HostSEIInfo
import cn.dorlalin.rtc.zego.bean.KRCSegment
import cn.dorlalin.rtc.zego.bean.KTVSong
import cn.dorlalin.rtc.zego.bean.PreludeEndTime
import cn.dorlalin.rtc.zego.bean.ProgressInfo
import cn.dorlalin.rtc.zego.bean.SongClipAccompaniment
import cn.dorlalin.rtc.zego.bean.SongKRCSegment
import cn.dorlalin.rtc.zego.ktv.OnMusicPitchValueListener
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.dorlalin.rtc.zego.ktv.lyric.listener.OnLyricLineFinishedListener
import cn.dorlalin.rtc.zego.ktv.lyric.model.LineInfo
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.dorlalin.rtc.zego.ktv.manager.KTVSongPreloadManager
import cn.dorlalin.rtc.zego.ktv.pitchview.ZegoPitchViewHelper
import cn.dorlalin.rtc.zego.ktv.pitchview.model.ZGKTVPitch
import cn.lannenia.im.custom.ktv.KTVSkipAttachment
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.ktv.bean.ComboRankBean
import cn.lannenia.peanut.module.lantaren.ktv.bean.KTVQueueBean
import cn.lannenia.peanut.view.ClickListenerWrapper
import fm0.h_2
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import ia.TimeFormatter
import iu.ComboRankDialog
import jd.LayoutKtvSingerInfoBinding
import jd.LayoutKtvSingingBinding
import ku.DefaultPlayCallback
import ku.KtvPlayCallback
import q9.KtvResources
import ss.KtvPlayer
import ss.KtvSongManager
import chorus.ChorusPageView
import chorus.ChorusSeiListener
import wt.KtvRoomManager
import x10.HttpResponseObserver
import xl0.b0_2
import xl0.d0_2
import z8.JsonUtil
import kotlin.math.abs
import kotlin.math.max

/**
 * K歌排麦Widget
 */
class KTVPreparingSingingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ChorusPageView, ChorusSeiListener {

    /**
     * Current queue entry; every UI path returns early while it is null.
     */
    private var queueBean: KTVQueueBean? = null
    /**
     * Entry held before the latest updateQueueBean call; refreshUi compares its singer and section
     * with the current entry to decide whether to reset the buttons and the skip vote.
     */
    private var previousQueueBean: KTVQueueBean? = null
    /**
     * Song details from KtvSongManager; they supply the name and the duration used by the progress
     * text and by updateLastSegment.
     */
    private var song: KTVSong? = null
    /**
     * Singing chunks in ascending end order, which the binarySearch in updateSegmentPosition
     * depends on. setupSinging clears it on the singer path and applySegments appends to it.
     */
    private val segments = mutableListOf<KRCSegment>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reused for each segment hint, so building a hint allocates no new builder.
     */
    private val stringBuilder = StringBuilder()
    /**
     * Null whenever the singer-info layout is shown instead of the singing layout; refreshUi
     * inflates it again on demand.
     */
    private var singingBinding: LayoutKtvSingingBinding? = null
    private val lyricLoader = KtvSongModel()
    /**
     * Latest playback position, fed by either player progress or SEI; stays null until the first
     * position arrives, and the progress text shows a placeholder until then.
     */
    private var progressInfo: ProgressInfo? = null
    /**
     * Holds the zip of lyric, clip and prelude data; it is disposed before being replaced and
     * again in clear().
     */
    private var subscription: c_2? = null
    /**
     * Clip range of the song; when present, its begin and end are added to the segment hint.
     */
    private var clipAccompaniment: SongClipAccompaniment? = null
    /**
     * Filled only on the singer path from the prelude-end response; applySegments uses it to move
     * the first chunk's start. Reset to 0 in clear().
     */
    private var preludeEndTime: Long = 0
    /**
     * Deferred setupSinging call, kept only while RTC is logged out; rtcStatusReceiver runs it
     * once a connected status arrives.
     */
    private var pendingRunnable: Runnable? = null

    /**
     * 延时切换到演唱界面
     */
    private val viewRefresher = Runnable {
        // Passing false makes refreshUi call setupSinging, so posting this runnable also starts
        // playback and lyric loading.
        refreshUi(false)
    }

    // 保存演唱片段结束时间
    private val singerBeanSaver = SingerBeanSaver(this)

    // 歌曲播放状态回调
    private val stateCallback = object : RtcUser {
        // Reports alive only while the singing layout exists and is attached, so results for a
        // layout that has been dropped or detached can be told apart by the managers that hold
        // this object.
        override fun isAlive(): Boolean =
            if (singingBinding == null) false else singingBinding!!.root.isAttachedToWindow

        // Returns an empty string when no queue entry is set.
        override fun getSongId(): String {
            return queueBean?.song_id ?: ""
        }
    }

    /**
     * Fetches segment tags for the current song; on empty tags or an error, SegmentTagsSubscriber
     * falls back to SegmentFetchTask. Either way the result goes to applySegments with the given
     * seek.
     */
    private fun loadLyric(seek: Long) {
        val songId = queueBean?.song_id ?: return
        lyricLoader.requestSongSegments(songId, SegmentTagsSubscriber(SegmentFetchTask(songId, this, seek), this, seek))
    }

    /**
     * Requires both a queue entry and the singing layout; otherwise nothing is requested or
     * played.
     */
    private fun setupSinging() {
        val bean = queueBean ?: return
        val binding = singingBinding ?: return
        val songId = bean.song_id ?: ""
        // Only the user who is currently singing plays the accompaniment with a full callback,
        // gets the next-song button and builds segments; other users only play with
        // DefaultPlayCallback.
        val canTakeSeat = LantaRenManager.instance.isSelfSinging()
        binding.lyricView.setOnLyricFinishLineListener(object : OnLyricLineFinishedListener {
            override fun onLyricLineFinished(lineNum: Int, lineInfo: LineInfo) {
                KtvRoomManager.onLyricLineFinished()
            }
        })
        // Uses preloaded lyrics when there are any, so the lyric view is filled before the network
        // response; the response then only feeds the lyric stream.
        val currentSongLyric = KTVSongPreloadManager.getNextSongLyric(stateCallback.getSongId())
        currentSongLyric?.apply {
            hasKrcFormat = true
        }?.also {
            binding.lyricView.setupLyric(it)
        }
        // The create lambdas store the values they receive here; the response callbacks below push
        // into them with ?., so nothing is pushed while a value is still null.
        var lyricSubscrbe: d0_2<ZGKTVLyric>? = null
        val lyricObservable = b0_2.create<ZGKTVLyric> {
            lyricSubscrbe = it
        }
        var preludeEndTimeSubscrbe: d0_2<Long>? = null
        val preludeEndTimeObservable = b0_2.create<Long> {
            preludeEndTimeSubscrbe = it
        }
        val getLyricResponseCallback = object : SongsInfoCallback<ZGKTVLyric> {
            override fun onResponse(errno: Int, errmsg: String?, result: ZGKTVLyric?) {
                if (result != null) {
                    lyricSubscrbe?.onNext(result)
                } else {
                    // A missing lyric result goes out as an error, which sends the zip to its
                    // second lambda and so to loadLyric(0).
                    lyricSubscrbe?.onError(IllegalStateException(errmsg))
                }
                // 没有预加载的歌词时使用接口返回的歌词
                if (currentSongLyric == null) {
                    result?.hasKrcFormat = true
                    binding.lyricView.setupLyric(result)
                }
            }
        }
        val pitch = object : SongsInfoCallback<ZGKTVPitch> {
            override fun onResponse(errno: Int, errmsg: String?, result: ZGKTVPitch?) {
                val list = ZegoPitchViewHelper.parsePitch(result)
                binding.pitchView.setStandardPitch(list)
            }
        }
        // Requested only for the current singer, because only the singer path waits on the
        // prelude-end stream.
        val preludeEnd = if (canTakeSeat) object : SongsInfoCallback<PreludeEndTime> {
            override fun onResponse(errno: Int, errmsg: String?, result: PreludeEndTime?) {
                preludeEndTime = result?.prelude_end_time ?: 0L
                preludeEndTimeSubscrbe?.onNext(preludeEndTime)
            }
        } else null
        KtvRoomManager.getLyricAndPitch(stateCallback, getLyricResponseCallback, pitch, preludeEnd)

        // Both this response and applySegments call updateLastSegment, so the last chunk ends at
        // the song duration whichever of the two arrives last.
        KtvSongManager.getKtvSong(songId, object : SongsInfoCallback<KTVSong> {
            override fun onResponse(errno: Int, errmsg: String?, result: KTVSong?) {
                song = result
                updateLastSegment()
                refreshProgressText()
            }
        })
        if (canTakeSeat) {
            // Drops chunks of an earlier song before applySegments appends new ones.
            segments.clear()
            binding.nextSongBt.visibility = View.VISIBLE
            binding.nextSongBt.setOnClickListener(ClickListenerWrapper {
                KtvRoomManager.switchToNext(bean.next_game_id, true)
                ActionDispatcher.onEvent(context, -7415L, 25)
            })
            var songClipSubscrbe: d0_2<SongClipAccompaniment>? = null
            val clipOb = b0_2.create<SongClipAccompaniment> { emitter ->
                songClipSubscrbe = emitter
            }

            val clipCallback = object : SongsInfoCallback<SongClipAccompaniment> {
                override fun onResponse(errno: Int, errmsg: String?, result: SongClipAccompaniment?) {
                    // Kept even when null; the segment hint then leaves out the clip range.
                    clipAccompaniment = result
                    if (result != null) {
                        songClipSubscrbe?.onNext(result)
                    } else {
                        songClipSubscrbe?.onError(IllegalStateException(errmsg))
                    }
                }
            }
            KtvSongManager.getClipAccompaniments(songId, true, clipCallback)
            // Playback callback for the singer; errors and the end of the song both hand over to
            // the next game.
            val httpResponseObserver = object : KtvPlayCallback(this, true) {

                // One comparator per playback, reused on every progress tick.
                val segmentEndComparator = SegmentEndComparator()

                override fun onPlayStart() {
                    KtvPlayer.mute()
                }

                override fun onError(code: Int, errorMsg: String?) {
                    super.onError(code, errorMsg)
                    // This error code also shows a download-failure toast; every error then
                    // switches to the next game.
                    if (code == 1017098) {
                        ToastUtils.showToast(R.string.ktv_down_load_fail)
                    }
                    KtvRoomManager.switchToNext(bean.next_game_id)
                }

                override fun onPlayEnd() {
                    KtvRoomManager.switchToNext(bean.next_game_id)
                }

                // Player progress moves the lyric highlight, hides the static song name, updates
                // the segment tracking and refreshes the progress text, in that order.
                override fun onPlayProgress(duration: Long, seek: Long) {
                    super.onPlayProgress(duration, seek)
                    binding.lyricView.currentTimeMillis = seek
                    binding.songNameTv.visibility = View.GONE
                    updateSegmentPosition(seek, segmentEndComparator)
                    if (progressInfo == null) {
                        progressInfo = ProgressInfo()
                    }
                    progressInfo?.progress = seek
                    refreshProgressText()
                }
            }
            KtvRoomManager.playAccompaniment(songId, true, httpResponseObserver)
            // Disposed before reassigning, so an earlier song's zip cannot write into segments.
            subscription?.dispose()
            // 歌词、高潮片段、前奏结束时间都返回后再切分片段
            subscription = b0_2.zip(
                lyricObservable,
                clipOb,
                preludeEndTimeObservable,
                CombineFunction()
            ).b4(a_2.c()).F5(
                {
                    // it.first holds the chunks from CombineFunction and it.second the prelude end
                    // time, which applySegments treats as the seek. The chunks are then saved
                    // through singerBeanSaver.
                    applySegments(it.first, it.second)
                    singerBeanSaver.run()
                }, {
                    // If combining fails, segments are fetched from the segment endpoints instead,
                    // starting from 0.
                    loadLyric(0)
                }
            )
        } else {
            KtvRoomManager.playAccompaniment(songId, true, DefaultPlayCallback())
        }

        // Pitch updates go to the combo badge, the room manager and the pitch view until clear()
        // removes the listener.
        KtvSongManager.setMusicPitchListener(MusicPitchListener(binding, this))
    }

    /**
     * 显示连击表情
     */
    private fun showCombo(value: Int) {
        // Scores below 30 show nothing. From 85 up the combo icon shows, from 70 to 84 the greet
        // icon, and from 30 to 69 the good icon. For example, 72 shows the greet icon.
        val binding = singingBinding ?: return
        if (value >= 30) {
            // Cancels a pending hide, so each qualifying score keeps the badge up for a full 1000
            // ms after that score.
            handler.removeCallbacks(comboHider)
            TransitionManager.beginDelayedTransition(binding.root, Fade(Fade.IN))
            binding.comboView.visibility = View.VISIBLE
            handler.postDelayed(comboHider, 1000)
            when {
                value >= 85 -> binding.comboView.setImageResource(R.drawable.icon_combo)
                value >= 70 -> binding.comboView.setImageResource(R.drawable.icon_greet)
                else -> binding.comboView.setImageResource(R.drawable.icon_good)
            }
        }
    }

    /**
     * 点赞歌曲
     */
    private fun onPraiseClick(view: View) {
        // Type 1 marks a praise in reportPraise.
        reportPraise(1)
    }

    /**
     * 取消赞歌曲
     */
    private fun onUnpraiseClick(view: View) {
        // Type 0 marks an unpraise in reportPraise.
        reportPraise(0)
    }

    /**
     * 切歌
     */
    private fun onSkipClick(view: View) {
        // Disabled right away so repeated taps do not send more skip requests; the skip is both
        // applied through the room manager and broadcast as an attachment.
        view.isEnabled = false
        KtvRoomManager.skipSong()
        LantaRenManager.instance.sendAttachment(KTVSkipAttachment(KTVSkipAttachment.SKIP_TYPE_USER_SKIP))
    }

    /**
     * 投票切歌
     */
    private fun onVoteClick(view: View) {
        KtvRoomManager.voteSkip()
    }

    /**
     * 显示榜单面板
     */
    private fun onShowDialogClick(view: View) {
        // Opens the rank dialog only when hosted in a FragmentActivity; in any other context the
        // tap does nothing.
        val activity = context as? FragmentActivity
        if (activity != null) {
            ComboRankDialog.show(activity.supportFragmentManager)
            ActionDispatcher.onEvent(activity, -7413L, 25)
        }
    }

    /**
     * Sends the vote with the queue's game id and section, using uid 0 and an empty nick name when
     * there is no singer. A type of 1 logs one event id and any other type logs the other.
     */
    fun reportPraise(type: Int) {
        val bean = queueBean ?: return
        KtvRoomManager.sendPraise(
            bean.next_game_id,
            bean.section,
            type,
            bean.singer?.uid ?: 0L,
            bean.singer?.nick_name ?: ""
        )
        ActionDispatcher.onEvent(context, if (type == 1) -7410L else -7411L, 25)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProgressText() {
        // Needs both song details and the singing layout; it is called again from the song
        // response and from progress updates, so a skipped refresh is caught up later.
        val song = song ?: return
        val binding = singingBinding ?: return
        val songName = song.songName
        // Prefers the saved segment end over the full song duration, so after SingerBeanSaver runs
        // the total shows the singer's chunk end.
        val end = queueBean?.segement_end_time ?: song.duration
        val endTimeStr = TimeFormatter.formatTime(end)
        val endProgress = if (progressInfo != null) TimeFormatter.formatTime(progressInfo!!.progress) else context.getString(R.string.txt_init_time)
        binding.progressView.visibility = View.VISIBLE
        binding.progressTv.setText(context.getString(R.string.ktv_progress_name, songName, endProgress, endTimeStr))
        // The tag records the loaded SVGA URL, so the animation is loaded only on the first
        // refresh of an inflated layout.
        val tag = binding.progressSvga.tag as? String
        if ((tag ?: "").isEmpty()) {
            ImageLoaders.get().loadSvga(context, binding.progressSvga, KtvResources.getSingingSvgaUrl(), ToastUtils.defaultSvgaOption(), null)
            binding.progressSvga.tag = KtvResources.getSingingSvgaUrl()
        }
    }

    /**
     * 刷新进度或得分
     */
    override fun onSeiReceived(sei: HostSEIInfo) {
        val binding = singingBinding ?: return
        // Role 2 carries progress and role 1 carries pitch and score; role 3 carries both, so both
        // blocks below run for it.
        val progress = sei.progress ?: 0L

        if ((sei.role == 2) || (sei.role == 3)) {
            if (progressInfo == null) {
                progressInfo = ProgressInfo()
            }
            progressInfo?.progress = progress
            binding.lyricView.currentTimeMillis = progress
            binding.songNameTv.visibility = View.GONE
            refreshProgressText()
        }

        if ((sei.role == 1) || (sei.role == 3)) {
            val pitch = sei.pitch ?: 0
            val score = sei.score ?: 0
            // The pitch view only moves forward, so an SEI frame older than its current time is
            // ignored.
            if (progress > binding.pitchView.currentSongTime) {
                binding.pitchView.setCurrentSongProgress(progress, pitch)
            }
            // A score of 0, which also stands for a missing score, shows no combo.
            if (score != 0) {
                showCombo(score) // 显示连击表情
            }
        }
    }

    override fun onRelease() {
    }

    override fun onDataChanged(data: Any?, isUseInPlaying: Boolean) {
        // Data that is not a KTVQueueBean is ignored.
        val bean = data as? KTVQueueBean ?: return
        updateQueueBean(isUseInPlaying, bean)
    }

    fun updateQueueBean(isUseInPlaying: Boolean, queueBean: KTVQueueBean) {
        // Cancels a pending switch to the singing layout from an earlier update before deciding
        // again.
        handler.removeCallbacks(viewRefresher)
        previousQueueBean = this.queueBean
        // Compared by equality, so receiving the same entry again counts as unchanged.
        val setSongChanged = previousQueueBean != queueBean
        this.queueBean = queueBean
        // A new song outside playing mode resets everything, shows the singer info, and after 2000
        // ms swaps to the singing layout. clear() runs before postDelayed because it removes every
        // handler callback.
        if (setSongChanged && !isUseInPlaying) {
            resetSingingView()
            clear()
            removeAllViews()
            bindSingerInfo()
            handler.postDelayed(viewRefresher, 2000)
        } else {
            // An unchanged entry only refreshes the UI (isInit true skips setupSinging); a changed
            // entry in playing mode sets up singing at once.
            refreshUi(!setSongChanged)
        }
    }

    override fun clear() {
        // Re-enables voting and skipping (1), detaches the pitch listener, drops every handler
        // callback including viewRefresher and comboHider, and resets the prelude and pending
        // state so the next song starts clean.
        singingBinding?.singerAvatarView?.releasePag()
        KtvRoomManager.setVoteEnable(1)
        KtvRoomManager.setSkipEnable(1)
        KtvSongManager.setMusicPitchListener(null)
        KtvSongManager.release()
        handler.removeCallbacksAndMessages(null)
        lyricLoader.release()
        subscription?.dispose()
        preludeEndTime = 0L
        pendingRunnable = null
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi(isInit: Boolean) {
        val bean = queueBean ?: return
        var binding = singingBinding
        // True only when the layout was just inflated, so click listeners and the rank view are
        // set once per inflation.
        val needInit = binding == null
        if (binding == null) {
            removeAllViews()
            binding = LayoutKtvSingingBinding.inflate(LayoutInflater.from(context), this, true)
            singingBinding = binding
            // 歌词区域宽度取两侧麦位之间的距离
            val activity = context as? Activity
            if (activity != null) {
                val seatZero = activity.findViewById<View>(R.id.seat_0)
                val seatEight = activity.findViewById<View>(R.id.seat_8)
                if (seatZero != null && seatEight != null) {
                    // The lyric width is the gap between the right edge of seat 0 and the left of
                    // seat 8. For example, seat 0 at x 40 with width 120 and seat 8 at x 900 gives
                    // 740. A width of zero or less, as before layout, leaves the width unchanged.
                    val deltaX = (seatEight.x - seatZero.x) - seatZero.measuredWidth.toFloat()
                    val width = deltaX.toInt()
                    if (width > 0) {
                        binding.lyricLayout.layoutParams.width = width
                    }
                }
            }
        }

        if (needInit) {
            setLyricViewUI(binding.lyricView)
            binding.praiseBt.setOnClickListener(ClickListenerWrapper { v ->
                onPraiseClick(v)
            })
            binding.unpraiseBt.setOnClickListener(ClickListenerWrapper { v ->
                onUnpraiseClick(v)
            })
            binding.skipBt.setOnClickListener(ClickListenerWrapper { v ->
                onSkipClick(v)
            })

            binding.rankEntryView.setOnClickListener(ClickListenerWrapper { v ->
                onShowDialogClick(v)
            })
            showComboRank()
        }

        // isInit true means an unchanged entry, so the song name and setupSinging are skipped.
        if (!isInit) {
            binding.songNameTv.text = bean.song_name
            binding.songNameTv.visibility = View.VISIBLE

            // Drops any earlier deferred setup, so at most one setup waits for the RTC login.
            pendingRunnable = null
            if (RtcConfig.isLoggedIn()) {
                setupSinging()
            } else {
                pendingRunnable = Runnable {
                    setupSinging()
                }
            }

        }

        val singer = bean.singer
        val nextSinger = bean.next_singer

        if (singer != null) {
            // The singer sees the singer action panel and everyone else sees the audience panel;
            // with no singer, both are hidden.
            val isMe = singer.uid == AccountManager.getUid()
            binding.audienceView.visibility = if (isMe) View.GONE else View.VISIBLE
            binding.singerActionView.visibility = if (isMe) View.VISIBLE else View.GONE
        } else {
            binding.audienceView.visibility = View.GONE
            binding.singerActionView.visibility = View.GONE
        }

        binding.singerAvatarView.setSingers(singer, nextSinger)
        binding.singerAvatarView.bindQueue(bean)

        if (nextSinger != null) {
            val nextSoundTip = context.getString(R.string.hint_next_singer_holder, nextSinger.nick_name)
            // The lyric view shows the next-singer tip at the next singer's start_time.
            binding.lyricView.setTagChangedTip(nextSoundTip, nextSinger.start_time)
        }
        setPraiseLampView(1)
        // A different singer or section counts as a new turn: the praise buttons are fully enabled
        // again and the skip vote is reset.
        val setSongChanged = previousQueueBean?.singer != queueBean?.singer || previousQueueBean?.section != queueBean?.section
        if (setSongChanged) {
            updateButtonAlpha(1F, 1F)
            KtvRoomManager.resetSkipVote()
        }
    }

    /**
     * Two visible lines with 8 dp spacing; the highlighted line uses a larger size than the
     * others.
     */
    private fun setLyricViewUI(lyricView: ZegoLyricView) {
        lyricView.setLineSpaceDp(8f)
        lyricView.setMaxDisplayLine(2)
        lyricView.setHighLightTextColor(ToastUtils.parseColor("#74F9FF"))
        lyricView.setDefaultTextColor(Color.WHITE)
        lyricView.setHighLightTextSizeSp(15f)
        lyricView.setDefaultTextSizeSp(12f)
        lyricView.setTagChangedTextColor(ToastUtils.parseColor("#FFB32F"))
        lyricView.setTagChangedTipTextSizeSp(12f)
    }

    /** 稍后隐藏连击表情的 Runnable */
    private val comboHider = Runnable {
        // Fades the combo badge out; showCombo posts this 1000 ms after the latest qualifying
        // score.
        singingBinding?.run {
            TransitionManager.beginDelayedTransition(root, Fade(Fade.OUT))
            comboView.visibility = View.GONE
        }
    }

    /** 接收RTC登录状态 修改ui 处理未登录时延后的演唱准备 */
    private val rtcStatusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs any deferred setupSinging once on connect, then clears it so a later connect
            // broadcast does not set up again. The status text follows each broadcast.
            if (intent.action == "rtc_status_action") {
                val connect = intent.getBooleanExtra("rtc_status_params", false)
                //已登录并且有等待执行的任务 执行演唱的前置操作
                if (connect) {
                    pendingRunnable?.run()
                    pendingRunnable = null
                }
                singingBinding?.rtcStatusTv?.text = if (connect) "已登录" else "未登录"
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The receiver is only registered while attached, so a deferred setup waits for a connect
        // broadcast that arrives while the view is attached.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(rtcStatusReceiver, IntentFilter("rtc_status_action"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rtcStatusReceiver)
    }

    /**
     * 绑定歌手信息
     */
    @SuppressLint("SetTextI18n")
    fun bindSingerInfo() {
        // Replaces whatever is shown with the singer-info layout, fading the change in. The
        // singing binding is not touched here; updateQueueBean resets it first.
        TransitionManager.beginDelayedTransition(this)
        removeAllViews()
        val binding = LayoutKtvSingerInfoBinding.inflate(LayoutInflater.from(context), this, true)
        queueBean?.run {
            val singer = this.singer
            if (singer != null) {
                ImageLoaders.get()
                    .loadAvatar(context, binding.singerAvatarIv, ToastUtils.formatImageUrl(singer.avatar))
                // The local user sees the "you" text with "you" highlighted; other users see the
                // singer's nickname highlighted.
                val data = if (AccountManager.getUid() == singer.uid) {
                    getHighlightText(
                        context.getString(R.string.singer_you_holder),
                        context.getString(R.string.singer_you)
                    )
                } else {
                    val nickName = singer.nick_name
                    getHighlightText(context.getString(R.string.singer_other_holder, nickName), nickName)
                }
                binding.singerNameTv.text = data
            }
            binding.songNameTv.text = song_name
            // The random icon is hidden when song_type is 1 and shown for any other value.
            binding.iconRandom.visibility = if (song_type == 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * 高亮span文本
     * @param spanStr 原始的全文本
     * @param span 要高亮部分文本
     *
     * 如原文本是:"《曲目名称：七里香》"
     * 参数：
     * 1. spanStr "《曲目名称：七里香》"
     * 2. span： "七里香"
     */
    fun getHighlightText(spanStr: String, span: String?): CharSequence {
        // A null or empty span returns the text without styling.
        if (span.isNullOrEmpty()) {
            return spanStr
        }
        val spanbule = SpannableString(spanStr)
        // Highlights the first occurrence. In the documented example, "七里香" starts at index 6 and
        // the span covers 6 until 9. With INCLUSIVE_EXCLUSIVE, text inserted at the start is
        // colored and text inserted at the end is not.
        val start = spanStr.indexOf(span)
        val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        spanbule.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#99FFFF")
            ), start, start + span.length, flag
        )
        return spanbule
    }

    /**
     * 更新片段位置显示
     */
    private fun updateSegmentPosition(
        seek: Long,
        segmentEndComparator: Comparator<KRCSegment>
    ) {
        // With no chunks yet, the hint reports none and no segment progress is sent to the room
        // manager.
        if (segments.isEmpty()) {
            showHint("片段:无")
            return
        }

        // A probe that carries only an end value, so the comparator can search by end.
        val segmentItem = KRCSegment()
        segmentItem.end = seek

        try {
            //计算当前seek的位置在片段中的所在片段
            var index = segments.binarySearch(segmentItem, segmentEndComparator)
            // binarySearch returns -(insertionPoint + 1) when seek falls between segment ends, so
            // abs(index) - 1 is the segment containing seek. Example: ends [20000, 45000, 70000]
            // with seek 30000 gives -2, which becomes index 1, the segment ending at 45000. An exact
            // hit is the segment ending at seek, and a seek past the last end stays on the last one.
            index = if (index >= 0) index else abs(index) - 1
            index = index.coerceAtMost(segments.lastIndex)
            if (index >= 0) {
                // The 1-based number of the current chunk; the following chunk is end + 1, and
                // next is null on the last chunk.
                val end = index + 1
                val content = segments[index]
                val next = if (end < segments.size) segments[end] else null
                KtvRoomManager.onSegmentProgress(
                    seek,
                    end,
                    segments.size,
                    content,
                    end + 1,
                    next
                )
            }

            //更新片段提示
            stringBuilder.apply {
                this.clear()
                // For example, the second of five chunks with a clip from 60000 to 90000 builds
                // "片段2/5" followed by the formatted clip range.
                append("片段${index + 1}/${segments.size}")
                clipAccompaniment?.apply {
                    val startString = TimeFormatter.formatTime(segmentBegin)
                    val endString = TimeFormatter.formatTime(segmentEnd)
                    append("高潮部分：$startString-$endString")
                }
                val hint = toString()
                showHint(hint)
            }
        } catch (e: Exception) {
        }
    }

    /** 显示片段提示 */
    fun showHint(tips: String) {
    }

    /** 更改连击榜展示 */
    fun showComboRank() {
        // Needs both room details and the singing layout. When there is no combo_rank, the room
        // owner is shown with a count of 0; if neither is available, the rank view is left
        // unchanged.
        val detailsBean = KtvRoomManager.getRoomDetails()
        val binding = singingBinding ?: return
        detailsBean ?: return
        val comboRankData = detailsBean.combo_rank ?: run {
            val roomInfo = LantaRenManager.instance.getRoomInfo()
            val owner = roomInfo?.room_owner
            owner?.let { ComboRankBean(0, owner.getNickName(), owner.getUid()) }
        }

        if (comboRankData != null) {
            binding.comboRankView.visibility = View.VISIBLE
            binding.comboRankNameTv.text = comboRankData.nick_name
            binding.comboCountTv.text = context.getString(R.string.combo_count_holder, comboRankData.number)
        }
    }

    /** 按钮透明度及可用状态 */
    @SuppressLint("DefaultLocale")
    fun updateButtonAlpha(
        skipAlpha: Float,
        voteAlpha: Float
    ) {
        val binding = singingBinding ?: return
        // A value of 0 or less leaves that button alone. A value below 1 dims and disables the
        // button and sends 0 to the room manager; 1 or more fully enables it. For example,
        // skipAlpha 0.5 shows unpraiseBt at half alpha, disabled, with setSkipEnable(0).
        if (skipAlpha > 0F) {
            binding.unpraiseBt.alpha = skipAlpha
            binding.unpraiseBt.isEnabled = skipAlpha >= 1F
            KtvRoomManager.setSkipEnable(if (skipAlpha >= 1F) 1 else 0)
        }
        if (voteAlpha > 0F) {
            binding.praiseBt.alpha = voteAlpha
            binding.praiseBt.isEnabled = voteAlpha >= 1F
            KtvRoomManager.setVoteEnable(if (voteAlpha >= 1F) 1 else 0)
        }
    }

    /** 更新切歌状态 */
    fun setSkipState(skipType: String, enable: Boolean) {
        // Does nothing while the singer-info layout is shown.
        singingBinding?.singerAvatarView?.setSkipState(skipType, enable)
    }

    fun stopAvatarAnimation() {
        singingBinding?.singerAvatarView?.stopAnimation()
    }

    /** 清空演唱界面并释放绑定 */
    fun resetSingingView() {
        // Clearing the binding makes the next refreshUi inflate a fresh singing layout. The
        // pending setup is dropped so it cannot run against the old layout.
        singingBinding?.let {
            it.lyricView.reset("")
            it.songNameTv.text = ""
            it.singerAvatarView.setSingers(null, null)
        }
        singingBinding = null
        pendingRunnable = null
    }

    /**
     *  根据礼物数点亮 轻赞 重赞 超重 灯
     */
    fun setPraiseLampView(dataSource: Int) {
        //数据源 1 礼物 其他刷新头像区域
        singingBinding?.run {
            // For gifts (1), three or more light all lamps, two light light and heavy, and one
            // lights light only; zero or fewer hide the lamps and the count.
            if (dataSource == 1) {
                val giftCount = KtvRoomManager.getGiftCount()
                if (giftCount > 0) {
                    if (giftCount >= 3) {//轻赞 重赞 超重 全亮
                        lightPraiseIv.isSelected = true
                        heavyPraiseIv.isSelected = true
                        superPraiseIv.isSelected = true
                    } else if (giftCount == 2) {//轻赞 重赞 其他未亮
                        lightPraiseIv.isSelected = true
                        heavyPraiseIv.isSelected = true
                        superPraiseIv.isSelected = false
                    } else {//轻赞 其他未亮
                        lightPraiseIv.isSelected = true
                        heavyPraiseIv.isSelected = false
                        superPraiseIv.isSelected = false
                    }
                    praiseLampLayout.visibility = View.VISIBLE
                    giftCountTv.visibility = View.VISIBLE
                    giftCountTv.text = context.getString(R.string.gift_count_holder, giftCount)
                    return
                }
                lightPraiseIv.isSelected = false
                heavyPraiseIv.isSelected = false
                superPraiseIv.isSelected = false
                praiseLampLayout.visibility = View.GONE
                giftCountTv.visibility = View.GONE
            } else {
                singerAvatarView.refreshPraise()
            }
        }
    }

    /** 上传歌曲数据 */
    private class SingerBeanSaver(val view: KTVPreparingSingingView) : Runnable {
        override fun run() {
            // The saved end is the first chunk's end, else the song duration; when both are
            // missing the end is 0 and nothing is published. The entry is sent as JSON under the
            // KTV_SONG room property with type cleared.
            val bean = view.queueBean ?: return
            val watchedSong = view.song
            val end = view.segments.firstOrNull()?.end ?: watchedSong?.duration ?: 0L
            if (end == 0L) {
                return
            }
            bean.segement_end_time = end
            bean.type = ""
            LantaRenManager.instance.updateRoomProperty("KTV_SONG", JsonUtil.objToJsonString(bean))
        }
    }

    // 数据合并
    private class CombineFunction :
        h_2<
                ZGKTVLyric,
                SongClipAccompaniment,
                Long,
                Pair<List<KRCSegment>, Long>
                > {
        /**
         * Builds chunks from lyric lines: lines gather until a chunk lasts at least 20 * 1000, and
         * a chunk that spans the clip start is stretched to the clip end. With no lines it returns
         * an empty list and 0; otherwise it returns the prelude time unchanged.
         */
        override fun a(lyrics: ZGKTVLyric, segmentInfo: SongClipAccompaniment, time: Long): Pair<List<KRCSegment>, Long> {
            val segments = ArrayList<KRCSegment>()
            val lines = lyrics.lines
            if (lines.isNullOrEmpty()) {
                return Pair(segments, 0L)
            }
            var optSeg: KRCSegment? = null
            for (line in lines) {
                val end = segments.lastOrNull()
                // Lines that end inside the last saved chunk, such as those covered by a clip
                // stretch, are skipped.
                val isIgnored = end != null && end.end >= line.endTime //忽略被纳入上一段的歌词
                if (!isIgnored) {
                    optSeg =
                        optSeg ?: KRCSegment().apply { begin = line.beginTime }
                    optSeg.end = line.endTime
                    // Example: a chunk from 22000 whose end reaches 31000 while the clip runs from
                    // 30000 to 60000 is stretched to end at 60000, so the clip stays in one chunk.
                    if ((optSeg.begin <= segmentInfo.segmentBegin)
                        && (optSeg.end > segmentInfo.segmentBegin)
                    ) {
                        optSeg.end = segmentInfo.segmentEnd
                    }

                    if (optSeg.segmentDuration() >= 20 * 1000) {
                        segments.add(optSeg)
                        optSeg = null
                    }

                    // A short leftover at the final line joins the previous chunk, or becomes the
                    // only chunk when none exists.
                    if (line == lines.last() && optSeg != null) {
                        // 最后一句，合并到前一句
                        if (segments.isNotEmpty()) {
                            val pre = segments.last()
                            pre.end = optSeg.end
                        } else {
                            segments.add(optSeg)
                        }
                        break
                    }
                }
            }
            return Pair(segments, time)
        }
    }

    private inner class MusicPitchListener(
        val binding: LayoutKtvSingingBinding,
        val view: KTVPreparingSingingView
    ) : OnMusicPitchValueListener {
        override fun onLinePitchValue(pitch: Int) {
            // The per-line pitch value doubles as the combo score and is also forwarded to the
            // room manager.
            view.showCombo(pitch)
            KtvRoomManager.onLinePitch(pitch)
        }

        override fun onMusicPitchValue(time: Long, pitch: Int) {
            val pitchView = binding.pitchView
            // Only moves the pitch view forward, matching the SEI path.
            if (time > pitchView.currentSongTime) {
                pitchView.setCurrentSongProgress(time, pitch)
            }
        }
    }

    private inner class SegmentFetchTask(val songId: String, val view: KTVPreparingSingingView, val seek: Long) :
        Runnable {
        /**
         * Second source of segment tags, used when the first request returns no tags or fails.
         */
        override fun run() {
            val callback = SegmentFetchCallback(view, seek)
            KtvRoomManager.getSongSegments(songId, callback)
        }
    }


    private inner class SegmentFetchCallback(val view: KTVPreparingSingingView, val seek: Long) :
        SongsInfoCallback<SongKRCSegment> {
        override fun onResponse(errno: Int, errmsg: String?, result: SongKRCSegment?) {
            // Called even with a null result: applySegments then adds nothing, and the saver falls
            // back to the song duration.
            view.applySegments(result?.tags, seek)
            view.singerBeanSaver.run()
        }
    }


    private inner class SegmentTagsSubscriber(
        val task: SegmentFetchTask,
        val view: KTVPreparingSingingView,
        val seek: Long
    ) : HttpResponseObserver<SongKRCSegment>() {
        override fun onNext(t: HttpResponse<SongKRCSegment>) {
            super.onNext(t)
            // Empty or missing tags switch to the other segment request instead of saving nothing.
            if (t.data.tags.isNullOrEmpty()) {
                // 接口没有片段信息时改用另一种方式获取
                task.run()
            } else {
                view.applySegments(t.data.tags, seek)
                view.singerBeanSaver.run()
            }
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            task.run()
        }
    }

    private class SegmentEndComparator : Comparator<KRCSegment> {
        /**
         * Orders chunks by end only, ascending; chunks with equal ends compare as equal.
         */
        override fun compare(seg1: KRCSegment, seg2: KRCSegment): Int {
            return if (seg2.end < seg1.end) {
                1
            } else if (seg2.end > seg1.end) {
                -1
            } else {
                0
            }
        }
    }

    private fun applySegments(segList: List<KRCSegment>?, seek: Long) {
        // Null or empty input leaves segments and the last chunk's end untouched.
        if (segList.isNullOrEmpty()) {
            return
        }
        // Normalizes the tags in place: the first starts at 0, and a gap before the next tag is
        // closed by pulling its begin back to the previous end. Overlaps are left as they are.
        segList.forEachIndexed { index, segment ->
            if (index == 0) {
                segment.begin = 0
            }
            val nextIndex = index + 1
            if (nextIndex < segList.size) {
                val segmentNext = segList[nextIndex]
                if (segmentNext.begin != segment.end) {
                    if (segmentNext.begin > segment.end) {
                        //时间大于上段结束 强行拉到上段结束
                        segmentNext.begin = segment.end
                    }
                }
            }
        }

        // Start offset is max(seek, prelude end) minus 5000, never below 0. For example, a prelude
        // end of 12000 and seek 0 give 7000, while seek 3000 with no prelude gives 0.
        var segStart = max(
            seek.coerceAtLeast(max(preludeEndTime, preludeEndTime)) - 5000,
            0L
        )
        var optSeg: KRCSegment? = null
        segList.forEachIndexed { index, item ->
            if (optSeg == null) {
                optSeg = KRCSegment()
                // With a nonzero offset, the first chunk's 20-second length is measured from the
                // offset, which also overwrites that tag's begin. The stored chunk is reset to
                // begin at 0, and the offset is used only once.
                if (segStart != 0L) {//片段跳转为开始时间应为seek值
                    item.begin = segStart
                }
                optSeg?.begin = item.begin
            }
            optSeg?.end = item.end
            // Tags gather into a chunk until it lasts at least 20 * 1000; then it is appended and
            // a new chunk begins.
            if (optSeg?.segmentDuration()!! >= 20 * 1000) {
                if (segStart != 0L) {
                    optSeg!!.setBegin(0)//seek修正第一段联句
                }
                segments.add(
                    optSeg!!
                )

                optSeg = null
                segStart = 0L
            }
            // A short leftover at the last tag extends the previous chunk, or is added alone when
            // no chunk exists.
            if (index == segList.lastIndex && optSeg != null) {
                // 最后一句，合并到前一句
                if (segments.isNotEmpty()) {
                    val pre = segments[segments.size - 1]
                    pre.end = optSeg!!.end
                } else {
                    segments.add(optSeg!!)
                }
            }
        }
        // The last chunk always ends at the song duration once song details are known.
        updateLastSegment()
    }

    private fun updateLastSegment() {
        // Does nothing until song details arrive; the song response calls it again to cover that
        // order.
        val watchedSong = song ?: return
        segments.lastOrNull()?.end = watchedSong.duration
    }

}
