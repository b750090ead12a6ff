/*
 * Shows one music or video trend as a full-screen detail page: a cover banner over a blurred
 * background, song credits, lyrics and a seek bar, with audio or video playback. onCreateView
 * builds the binding, and onViewCreated then picks the visible groups from trendData.itemType and
 * sourceFrom, fills the banner and credits list, and attaches listeners. Audio goes through
 * AnalyticsTracker via playAudio, whose callbacks drive the seek bar, the play button and lyric
 * scrolling; video goes through the MusicTrendPlayerManager singleton. Taps on the root layout,
 * the banner and the seek bar, and the player start and stop hooks, all share one play/pause
 * toggle. The fields contentUrl, contentDuration and isPlaybackEnded are shared state that decides
 * whether a tap resumes the current audio or starts it again.
 */
package cn.lannenia.peanut.module.trend.ui

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import cn.ralvitor.image.ImageLoader as ImageLoaderFactory
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ITrendDetailData
import cn.lannenia.peanut.bean.trend.ImagesInfoBean
import cn.lannenia.peanut.bean.trend.MusicCover
import cn.lannenia.peanut.bean.trend.MusicTimbre
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.module.trend.adapter.SongInfoAdapter
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.LiveAvatarView
import cn.lannenia.peanut.view.OnSeekChangeListener as SeekChangeListener
import cn.lannenia.peanut.widget.CustomExpandableTextView
import com.airbnb.lottie.LottieAnimationView
import com.lannenia.work.view.barrage.BarrageView
import app.util.BlurTransformation
import app.util.JsonParams
import cn.ralvitor.image.ImageLoader
import app.observer.NetErrorSubscriber
import app.route.RouteScheme
import app.route.RouteUtil
import app.chat.safe.KeyValueManager
import app.ui.binding.MusicTrendDetailBinding
import app.video.VideoControl
import app.trend.sort.MusicTrendPlayerManager
import app.models.TrendVideoPostRenderer
import ixtarix.IxtaRix
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric as LyricContent
import callbacks.VisibilityCallback
import gv0.AnalyticsTracker
import gv0.AudioCallback
import org.greenrobot.eventbus.EventBus
import analytics2.AnalyticsReporter
import net.gardanex.ApiException

/**
 * 音乐/视频详情
 */
class MusicTrendDetailFragment : SlideTrendDetailBaseFragment(),
    View.OnClickListener {
    /**
     * Set only in onCreateView. Every other method reads it, so none may run before the view is
     * created.
     */
    private lateinit var mBinding: MusicTrendDetailBinding

    /**
     * Created in onViewCreated. Its data holds the MusicTimbre and MusicCover entries that
     * refreshSongAnimation and the click listeners look up by position.
     */
    private var songAdapter: SongInfoAdapter? = null

    //是否是视频
    private var isVideo = false
    //播放结束
    private var isPlaybackEnded = false

    /**
     * The URL last passed to playAudio. A root-layout tap compares it with
     * AnalyticsTracker.currentUrl to choose between resume and restart.
     */
    private var contentUrl: String? = ""
    /**
     * The duration in seconds: playAudio's progress math multiplies it by 1000 to compare it with
     * positions in milliseconds.
     */
    private var contentDuration: Long? = 0L

    /**
     * Build instances through newInstance so the arguments Bundle is always filled.
     */
    companion object {
        /**
         * Stores the item under "object" only when it is a TrendListInfoBean. Any other
         * ITrendDetailData is stored as null, because the as? cast fails.
         */
        fun newInstance(
            item: ITrendDetailData?,
            from: String?="",
            scene: Int
        ): MusicTrendDetailFragment {
            val args = Bundle()
            val fragment = MusicTrendDetailFragment()
            args.putParcelable("object", item as? TrendListInfoBean)
            args.putString("from", from)
            args.putInt("scene", scene)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shows the right-hand info column and the bottom layout while playing and removes both from
     * layout otherwise.
     */
    override fun setPlaying(playing: Boolean) {
        mBinding.rightInfoLayout.root.visibility = if (playing) View.VISIBLE else View.GONE
        mBinding.bottomLayout.visibility = if (playing) View.VISIBLE else View.GONE
    }

    /**
     * Builds a new VideoControl around the play button, the banner and the video layout on each
     * call. No instance is cached.
     */
    override fun getMusicController(): VideoControl? {
        return VideoControl(
            mBinding.playButtonIv,
            mBinding.banner,
            mBinding.videoLayout
        )
    }

    override fun getContentTextView(): CustomExpandableTextView {
        return mBinding.desTv
    }

    override fun getFollowButton(): ImageView {
        return mBinding.rightInfoLayout.followIv
    }

    override fun getFollowAnimationView(): LottieAnimationView {
        return mBinding.rightInfoLayout.followLottie
    }

    /**
     * Returns false, so this page does not start playback on its own.
     */
    override fun isAutoPlayEnabled() = false

    override fun getAvatarView(): LiveAvatarView {
        return mBinding.rightInfoLayout.liveAvatar
    }

    override fun getPraiseCountView(): TextView {
        return mBinding.rightInfoLayout.likeTv
    }

    override fun getPraiseAnimationView(): LottieAnimationView {
        return mBinding.rightInfoLayout.likeLottie
    }

    override fun getPraiseButton(): View {
        return mBinding.rightInfoLayout.likeLayout
    }

    override fun getPraiseIcon(): View {
        return mBinding.rightInfoLayout.likeIv
    }

    override fun getCommentEntryView(): View {
        return mBinding.rightInfoLayout.commentLayout
    }

    override fun getCommentCountView(): TextView {
        return mBinding.rightInfoLayout.commentTv
    }

    override fun getNickNameView(): TextView {
        return mBinding.nickNameTv
    }

    override fun getBarrageView(): BarrageView {
        return mBinding.barrageView
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the base class has set up trendData and sourceFrom, which everything below
        // reads.
        super.onViewCreated(view, savedInstanceState)
        val trendDetail = trendData?.content
        var itemType = trendData?.itemType ?: ""
        isVideo = TextUtils.equals(itemType, "VIDEO")
        // A page opened from "ai_song_detail" shows only the work-detail group. It hides the right
        // column, and the bottom info is INVISIBLE rather than GONE, so its space is kept.
        val isRawFrom = TextUtils.equals(sourceFrom, "ai_song_detail")
        if (isRawFrom) {
            updateGroupVisibility("ai_song_detail")
            mBinding.rightInfoLayout.root.visibility = View.GONE
            mBinding.bottomInfoLayout.visibility = View.INVISIBLE
        } else {
            mBinding.rightInfoLayout.root.visibility = View.VISIBLE
            mBinding.bottomInfoLayout.visibility = View.VISIBLE
            updateGroupVisibility(itemType)
        }

        val coverLayout = mBinding.coverLayout
        val layout = mBinding.topLayout
        // Copies the current constraints of topLayout, changes only the cover's aspect ratio, and
        // writes them back. HIGHLIGHT_KTV covers are square (311:311); all others use 311:275,
        // slightly wider than tall.
        val set = ConstraintSet()
        set.clone(layout)
        val ratio = if (TextUtils.equals(itemType, "HIGHLIGHT_KTV")) "311:311" else "311:275"
        set.setDimensionRatio(coverLayout.id, ratio)
        set.applyTo(layout)
        val bannerList = arrayListOf<ImagesInfoBean>()
        val images = trendDetail?.images
        // When there are no images, a single bean carrying coverUrl is added instead. bannerList
        // therefore always has an element 0 for the blurred background below.
        if (images?.isNotEmpty() == true) {
            bannerList.addAll(images)
        } else {
            val bean = ImagesInfoBean()
            bean.url = trendData?.coverUrl
            bannerList.add(bean)
        }
        setupBanner(bannerList)

        ImageLoaderFactory.getInstance().loadTransformed(
            mContext, mBinding.bgCoverIv, bannerList[0].url,
            ImageLoader.ImageOptions.defaults(),
            BlurTransformation(50, 8)
        )

        mBinding.songNameTv.text = trendData?.songTitle

        val musicTag = trendDetail?.musicTag
        // The rank badge is shown and loaded only for a non-empty musicTag. A null or empty tag
        // hides it.
        val isTag = musicTag?.isNotEmpty() == true
        mBinding.rankIv.visibility = if (isTag) View.VISIBLE else View.GONE
        if (isTag) {
            ImageLoaderFactory.getInstance().loadInto(mContext, mBinding.rankIv, trendDetail?.musicTag, UiUtils.defaultImageOptions())
        }

        val praiseIcon = trendData?.praiseIcon
        val isPraise = praiseIcon?.isNotEmpty() == true
        mBinding.praiseIconIv.visibility = if (isPraise) View.VISIBLE else View.GONE
        if (isPraise) {
            ImageLoaderFactory.getInstance().loadBasic(mContext, mBinding.praiseIconIv, trendData?.praiseIcon)
        }
        // Timbre is added before cover, so when both exist the timbre entry is at position 0. The
        // list is hidden when neither exists.
        val songAdapterList = arrayListOf<Any>()
        songAdapter = SongInfoAdapter(arrayListOf())
        mBinding.songInfoRv.adapter = songAdapter
        mBinding.songInfoRv.addItemDecoration(
            UiUtils.createItemDecoration(
                requireContext(),
                4,
                includeTopEdge = false,
                includeBottomEdge = false
            )
        )

        trendDetail?.musicTimbre?.let {
            songAdapterList.add(it)
        }
        trendDetail?.musicCover?.let {
            songAdapterList.add(it)
        }
        mBinding.songInfoRv.visibility = if (songAdapterList.isNotEmpty()) View.VISIBLE else View.GONE
        songAdapter?.setNewData(songAdapterList)

        mBinding.songNameLyricTv.text = trendData?.songTitle
        // The lyric-header title is hidden for videos and for the work-detail entry. The lyric
        // view is styled only for audio.
        mBinding.songNameLyricTv.visibility = if (isVideo || isRawFrom) View.GONE else View.VISIBLE
        if (!isVideo) {
            setupLyricView()
        }
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts audio and reloads lyrics. song_ai wins over highlight_ktv when both
        // are present, and nothing plays when both are null.
        if (!isVideo) {
            val trendDetail = trendData?.content
            val song_ai = trendDetail?.song_ai
            val knt = trendDetail?.highlight_ktv
            if (song_ai != null) {
                loadLyric(song_ai.lyricUrl ?: "")
                playAudio(song_ai.contentUrl ?: "", song_ai.contentDuration)
            } else if (knt != null) {
                loadLyric(knt.lyricUrl ?: "")
                playAudio(knt.contentUrl ?: "", knt.contentDuration)
            }
        } else {
            AnalyticsTracker.onResume()
        }

    }

    /**
     * Runs when the page becomes the visible one in the slider.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        mBinding.banner.V()

        if (isVideo) {
            // The manager is a singleton with one listener slot, so this replaces whatever page
            // registered last. Progress is a percentage, for example position 15 of 60 gives 25,
            // and the first tick hides the play button and the banner.
            MusicTrendPlayerManager.getInstance().progressListener =
                object : MusicTrendPlayerManager.PlayerProgressListener {
                    override fun onProgress(currentPosition: Long, duration: Long) {
                        mBinding.seekBar.progress = (currentPosition.toFloat() / duration * 100).toInt()
                        mBinding.playButtonIv.visibility = View.GONE
                        mBinding.banner.visibility = View.GONE
                    }
                }
        }
        // Passing false lets the credit items animate while the page is visible.
        refreshSongAnimation(false)
    }

    /**
     * The opposite of onPageVisible: audio is paused, the video banner comes back, the play button
     * is shown and credit animations stop.
     */
    override fun onPageInVisible() {
        super.onPageInVisible()
        mBinding.banner.W()
        if (isVideo) {
            mBinding.banner.visibility = View.VISIBLE
        } else {
            AnalyticsTracker.pause()
        }
        mBinding.playButtonIv.visibility = View.VISIBLE
        refreshSongAnimation(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MusicTrendDetailBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * For AI songs, the nickname gets a suffix: the cover-version label when coverId is above 0,
     * otherwise the original label. A null coverId counts as 0.
     */
    override fun initViews() {
        val author = trendData?.author
        val song_ai = trendData?.content?.song_ai
        if (song_ai != null) {
            val isCover = (song_ai.coverId ?: 0L) > 0L
            mBinding.nickNameTv.text = "@${author?.nick_name}" +
                    "（${getString(if (isCover) R.string.ai_song_cover_version_button else R.string.txt_original)}）"
        } else {
            mBinding.nickNameTv.text = "@${author?.nick_name}"
        }
    }

    /**
     * The credits list is redrawn only after a successful follow change, so follow buttons reflect
     * the new state.
     */
    override fun onFollowStateChanged(followed: Boolean, success: Boolean) {
        if (success) {
            refreshSongList()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            //翻唱
            R.id.goCoverTv -> {
                // Acts only when highlight_ktv has a songId. The same room-creation scheme goes
                // either to RouteScheme.navigate or to a web activity, depending on the
                // KeyValueManager prompt flag.
                trendData?.apply {
                    val knt = content?.highlight_ktv
                    knt?.songId?.let { songId ->
                        val schema = "wlpeanut://voice/room/create?room_type=KTV&song_id=${songId}&quick_create=true"
                        if (KeyValueManager.isHighlightCreateKtvRoomNotPrompted()) {
                            RouteScheme.navigate(
                                schema, null
                            )
                        } else {
                            RouteUtil.openWebActivity(schema)
                        }
                    }
                }
            }
            //点击layout
            R.id.rootLayout -> {
                // The mask is cleared first and shown again only in the branches below that leave
                // playback paused.
                mBinding.maskView.visibility = View.GONE
                if (isVideo) {
                    val instance = MusicTrendPlayerManager.getInstance()
                    // isPlaying() is compared with true, so a null result takes the hidePlayer
                    // branch.
                    if (instance.isPlaying() == true) {
                        instance.showPlayer()
                        mBinding.maskView.visibility  = View.VISIBLE
                        mBinding.playButtonIv.visibility = View.VISIBLE
                    } else {
                        instance.hidePlayer()
                        mBinding.playButtonIv.visibility = View.GONE
                    }
                } else {
                    if (!AnalyticsTracker.isPlaying) {
                        // Resumes only when the player still holds this page's URL and playback
                        // has not ended. Otherwise it calls playAudio again from the start with
                        // the stored URL and duration.
                        if (AnalyticsTracker.currentUrl == contentUrl && !isPlaybackEnded) {
                            AnalyticsTracker.resume()
                        } else {
                            playAudio(contentUrl ?: "", contentDuration)
                        }
                        mBinding.playButtonIv.visibility = View.GONE
                    } else {
                        AnalyticsTracker.pause()
                        mBinding.playButtonIv.visibility = View.VISIBLE
                        mBinding.maskView.visibility = View.VISIBLE
                    }
                }
            }
            R.id.downloadLayout -> {
                // The layout is disabled while the report is sent and enabled again right after.
                // The report carries from=2.
                mBinding.downloadLayout.isEnabled = false

                //上报
                val params = JsonParams()
                params.put("from", 2)
                AnalyticsReporter.reportClickWithExtra(mContext,-203, 31, params.params.toString())

                mBinding.downloadLayout.isEnabled = true
            }
        }

    }

    /**
     * 播放音乐
     */
    fun playAudio(url: String, duration: Long?) {
        // Stores url and duration first, so later taps and playCurrentAudio can restart the same
        // track.
        contentUrl = url
        contentDuration = duration
        val analyticsTracker = AnalyticsTracker
        analyticsTracker.play(url, object : AudioCallback() {

            override fun onStart() {
                // A fresh start clears the ended flag and rewinds the seek bar to 0.
                isPlaybackEnded = false
                mBinding.seekBar.progress = 0
                mBinding.playButtonIv.visibility = View.GONE
            }

            override fun onStop() {
                // Marking playback ended makes the next root tap restart rather than resume. The
                // event is posted on the default EventBus for other subscribers.
                isPlaybackEnded = true
                mBinding.playButtonIv.visibility = View.VISIBLE
                EventBus.getDefault().post(TrendVideoPostRenderer(0))
            }

            override fun onProgress(position: Long, total: Long) {
                if (mBinding.playButtonIv.visibility == View.VISIBLE) {
                    mBinding.playButtonIv.visibility = View.GONE
                }
                // Uses the duration argument, not the field. For example, a position of 30000 ms
                // with a duration of 120 s gives 30000 / 120000 * 100 = 25.
                val progress =
                    (position.toFloat() / ((duration
                        ?: 0L) * 1000) * 100).toInt()
                mBinding.seekBar.progress = progress
                // Also moves the lyric view to the same millisecond position.
                seekLyric(position)
            }

            override fun onPause() {
                // A pause is not an end, so the next tap resumes from the same spot.
                isPlaybackEnded = false
                mBinding.playButtonIv.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 刷新歌曲信息动效的状态
     */
    fun refreshSongAnimation(stop: Boolean) {
        // Sets stopAnimation on each MusicCover or MusicTimbre, then notifies every index with the
        // "REFRESH_PLAY" payload, so the adapter can rebind just that part.
        songAdapter?.data?.run {
            forEachIndexed { index, obj ->
                if (obj is MusicCover) {
                    obj.stopAnimation = stop
                }
                if (obj is MusicTimbre) {
                    obj.stopAnimation = stop
                }
                songAdapter?.notifyItemChanged(index, "REFRESH_PLAY")
            }
        }
    }

    /**
     * 刷新歌曲-包含动效
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshSongList() {
        // Full rebind of all rows, used after follow changes.
        songAdapter?.notifyDataSetChanged()
    }

    /**
     * 重新播放当前音频
     */
    fun playCurrentAudio() {
        // Does nothing only when contentUrl is null. Before any playAudio call, the field holds
        // "".
        val url = contentUrl ?: return
        playAudio(url, contentDuration)
    }

    /**
     * 更新各分组显隐
     *
     * @param type 类型
     */
    fun updateGroupVisibility(type: String) {
        // All three groups are reset first, so at most one is visible afterwards. Any type not
        // matched below leaves all of them hidden.
        mBinding.mvDetailGroup.visibility = View.GONE
        mBinding.highLightGroup.visibility = View.GONE
        mBinding.videoOrSongAIGroup.visibility = View.GONE
        when (type) {
            "HIGHLIGHT_KTV" -> {//高光
                mBinding.highLightGroup.visibility = View.VISIBLE
            }
            "VIDEO" -> {//视频
                // A video shows the group of its content: song_ai maps to "SONG_AI", otherwise
                // highlight_ktv maps to "HIGHLIGHT_KTV". With neither, every group stays hidden.
                val trendDetail = trendData?.content
                val song_ai = trendDetail?.song_ai
                val knt = trendDetail?.highlight_ktv
                if (song_ai != null) {
                    updateGroupVisibility("SONG_AI")
                } else if (knt != null) {
                    updateGroupVisibility("HIGHLIGHT_KTV")
                }
            }
            "SONG_AI" -> {//视频与AI歌曲
                mBinding.videoOrSongAIGroup.visibility = View.VISIBLE
            }
            "ai_song_detail" -> {//作品详情
                mBinding.mvDetailGroup.visibility = View.VISIBLE
            }
        }
    }

    private fun bindListeners() {
        mBinding.rootLayout.setOnClickListener(this)
        mBinding.songCoverTv.setOnClickListener(this)
        mBinding.songUseTv.setOnClickListener(this)
        mBinding.goCoverTv.setOnClickListener(this)
        mBinding.downloadLayout.setOnClickListener(this)
        mBinding.shareLayout.setOnClickListener(this)
        // Hides the background panel while the description is expanded and shows it again when the
        // description collapses.
        mBinding.desTv.setOnExpandListener(object : VisibilityCallback {
            override fun onShow() {
                mBinding.bgLayout.visibility = View.GONE
            }

            override fun onHide() {
                mBinding.bgLayout.visibility = View.VISIBLE
            }
        })

        mBinding.seekBar.setOnSeekChangeListener(object : SeekChangeListener {
            override fun update(progress: Int) {
                val trendDetail = trendData?.content
                if (!isVideo) {
                    // While audio is not playing, a seek acts as a root tap, so it starts or
                    // resumes playback instead of seeking.
                    if (!AnalyticsTracker.isPlaying) {
                        mBinding.rootLayout.performClick()
                    } else {
                        // The duration is taken from song_ai, and from highlight_ktv when that
                        // gives 0. Progress 0–100 maps to milliseconds: 200 s at 25 gives 200 *
                        // 1000 * 25 / 100 = 50000.
                        var contentDuration = trendDetail?.song_ai?.contentDuration ?: 0L
                        if (contentDuration == 0L) {
                            contentDuration = trendDetail?.highlight_ktv?.contentDuration ?: 0L
                        }
                        val position = (contentDuration * 1000 * progress / 100)
                        AnalyticsTracker.seekTo(position)
                    }
                } else {
                    val instance = MusicTrendPlayerManager.getInstance()
                    // Seeks when isPlaying() is true or null. The position is video_duration
                    // seconds scaled the same way, handed to the video view when there is one.
                    if (instance.isPlaying() != false) {
                        val videoDuration = trendData?.videoInfo?.video_duration ?: 0L
                        val position = videoDuration * 1000 * progress / 100
                        instance.getVideoView()?.K(position)
                    }
                }
            }
        })
        // A timbre row only reports event -144 with from=1. A cover row with a uid opens that
        // user's profile and reports from=2, and a cover row without a uid does nothing.
        songAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = songAdapter?.getItem(position)
            if (item is MusicTimbre) {
                val params = JsonParams()
                params.put("uid", item.uid)
                params.put("from", 1)
                reportClickEvent(-144, params.params.toString())
            } else if (item is MusicCover) {
                item.uid?.apply {
                    RouteUtil.openUserProfileById(item.uid)
                    val params = JsonParams()
                    params.put("uid", item.uid)
                    params.put("from", 2)
                    reportClickEvent(-144, params.params.toString())
                }
            }
        }

        songAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.addUserIv -> {
                    val item = songAdapter?.getItem(position)
                    // uid and attention default to 0 when the row has no value. The follow flag
                    // passed on is true unless attention is 1.
                    var uid: Long = 0
                    var attention = 0

                    if (item is MusicTimbre) {
                        uid = item.uid ?: 0
                        attention = item.attention ?: 0
                    } else if (item is MusicCover) {
                        uid = item.uid ?: 0
                        attention = item.attention ?: 0
                    }
                    UiUtils.followUser(
                        this@MusicTrendDetailFragment, requireActivity(), requireActivity(),
                        uid, attention != 1, view
                    )
                }
                // Same uid/from reporting as a row tap, but with event -145.
                R.id.countTv -> {
                    val item = songAdapter?.getItem(position)
                    if (item is MusicTimbre) {
                        val params = JsonParams()
                        params.put("uid", item.uid)
                        params.put("from", 1)
                        reportClickEvent(-145, params.params.toString())
                    } else if (item is MusicCover) {
                        val params = JsonParams()
                        params.put("uid", item.uid)
                        params.put("from", 2)
                        reportClickEvent(-145, params.params.toString())
                    }
                }
            }
        }
    }


    /**
     * 设置Banner
     */
    private fun setupBanner(bannerList: ArrayList<ImagesInfoBean>) {
        val banner = mBinding.banner
        // A banner tap is forwarded to rootLayout, so tapping the image toggles playback in the
        // same way.
        banner.Q {
            mBinding.rootLayout.performClick()
        }
        banner.x(true)
            .H(
                bannerList
            ).U()
    }

    /**
     * 设置歌词播放视图
     */
    fun setupLyricView() {
        // Styles the lyric view: 12 dp line spacing, 15 sp text, white highlight, translucent
        // white for other lines, at most 5 lines, left-aligned.
        val lyricView = mBinding.lyricView.findViewById<ZegoLyricView>(R.id.lyricView)
        lyricView?.run {
            lineSpaceDp = 12f
            setHighLightTextSizeSp(15f)
            defaultTextSizeSp = 15f
            setTagChangedTextColor(UiUtils.parseColor("#FFFFFF"))
            tagChangedTipTextSizeSp = 15f
            maxDisplayLine = 5
            setHighLightTextColor(UiUtils.parseColor("#FFFFFF"))
            defaultTextColor = UiUtils.parseColor("#b3FFFFFF")
            textAlign = Paint.Align.LEFT
        }
    }

    /**
     * 加载歌词文件
     */
    fun loadLyricFile() {
        // Only prefetches lyrics into the IxtaRix cache, song_ai first, then highlight_ktv. It
        // does not touch the view, and it skips videos and pages with no lyric URL.
        if (isVideo) return
        val trendDetail = trendData?.content
        val song_ai = trendDetail?.song_ai
        val knt = trendDetail?.highlight_ktv
        var lyricUrl = ""
        if (song_ai != null) {
            lyricUrl = song_ai.lyricUrl ?: ""
        } else if (knt != null) {
            lyricUrl = knt.lyricUrl ?: ""
        }
        if (lyricUrl.isNotEmpty()) {
            var lyric = IxtaRix.getLyric(lyricUrl)
            // Fetches only when the cache has nothing for this URL or holds an empty string.
            if (lyric == null || lyric.isEmpty()) {
                IxtaRix.fetchLyric(mContext, lyricUrl, object : NetErrorSubscriber<String>() {
                    override fun onNext(content: String?) {
                        IxtaRix.putLyric(lyricUrl, content ?: "")
                    }
                })
            }
        }
    }

    /**
     * 加载歌词
     */
    fun loadLyric(url: String, mediaType: Int? = -1, start: Long? = -1L, end: Long? = -1L, retry: Int = 3) {
        val lyricView = mBinding.lyricView.findViewById<ZegoLyricView>(R.id.lyricView)
        lyricView?.run {
            // mediaType 0 or an empty URL means there are no lyrics: the view is cleared and
            // setLyricVisible(true) shows pureMusicTv instead.
            if (mediaType != null && mediaType == 0
                || TextUtils.isEmpty(url)
            ) {
                setupLyric(null)
                setLyricVisible(true)
                return
            }
            // setLyricVisible(false) shows the lyric view. A non-empty cached lyric is applied at
            // once and scrolled to the view's lyricTime.
            setLyricVisible(false)
            val lyric = IxtaRix.getLyric(url)
            if (lyric != null && lyric.isNotEmpty()) {
                val lyricContent = LyricContent()
                lyricContent.lyric = lyric
                setupLyric(lyricContent)
                seekLyric(lyricTime)
            } else {
                IxtaRix.fetchLyric(mContext, url, object : NetErrorSubscriber<String>() {
                    override fun onNext(content: String?) {
                        // Caches the fetched text, using "" for null, before applying it, so later
                        // calls and loadLyricFile find it.
                        IxtaRix.putLyric(url, content ?: "")
                        val lyricContent = LyricContent()
                        lyricContent.lyric = content
                        setupLyric(lyricContent)
                        //skip剪切
                        if (mediaType != null
                            && mediaType == 1
                            && (start ?: 0L) > 0
                            && (end ?: 0L) > 0
                        ) {
                            setRange(start ?: 0L, end ?: 0L)
                        }
                        seekLyric(lyricTime)
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        // Each failure retries with retry reduced by one, so the default of 3
                        // allows up to four attempts.
                        if (retry > 0) {
                            loadLyric(url, retry = retry - 1)
                        }
                    }
                })
            }
        }
    }

    /**
     * 设置歌词的显示与隐藏
     */
    fun setLyricVisible(visible: Boolean) {
        // true hides lyricView and shows pureMusicTv; false does the reverse. loadLyric uses true
        // for the no-lyrics case.
        mBinding.lyricView.visibility =
            if (visible) View.GONE else View.VISIBLE
        mBinding.pureMusicTv.visibility =
            if (!visible) View.GONE else View.VISIBLE
    }

    /**
     * 歌词定位
     */
    fun seekLyric(position: Long) {
        val lyricView = mBinding.lyricView.findViewById<ZegoLyricView>(R.id.lyricView)
        lyricView?.run {
            // Positions earlier than the view's lyricTime are ignored. Later positions in
            // milliseconds move the highlight.
            if (position >= lyricTime) {
                setCurrentTimeMillis(position)
            }
        }
    }

    override fun onDestroyView() {
        // Releases listeners, banner children, lyric content and the background image while
        // mBinding is still usable, then lets the base class finish.
        mBinding.desTv.setOnExpandListener(null)
        mBinding.banner.W()
        mBinding.banner.removeAllViews()
        val lyricView = mBinding.lyricView.findViewById<ZegoLyricView>(R.id.lyricView)
        lyricView?.run {
            setupLyric(null)
        }
        mBinding.bgCoverIv.setImageDrawable(null)
        ImageLoaderFactory.getInstance().clearView(mContext, mBinding.bgCoverIv)
        super.onDestroyView()
    }

    override fun onPlayerStart() {
        // Player start only warms the lyric cache. Lyrics are applied to the view in loadLyric.
        loadLyricFile()
    }

    override fun onPlayerStop() {
        // A player stop is routed through the root-layout tap, so the same toggle logic decides
        // the next state.
        mBinding.rootLayout.performClick()
    }
}
