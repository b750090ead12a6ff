/*
 * Previews and saves a music video (MV) for one song. The screen offers up to three style tabs
 * (IMAGE_AUTO, VIDEO_COMMON, VIDEO_ADVANCE), plays either the song or a chosen video with synced
 * lyrics, and sends generate and save requests through the presenter. onCreate reads song_id and
 * asks the presenter for model info. The success callback builds the tab pager and binds the song,
 * and that leads to opdatePlay, which swaps one cached preview layout into flRootContainer and
 * rebinds every widget in it. Tab fragments report selections through event-bus events; each
 * handler updates the shared mvBody and selection fields and then restarts the preview. Song and
 * video playback share playState and the main-thread handler, which runs a slideshow runnable and
 * a once-per-second progress runnable.
 */
package cn.lannenia.peanut.module.ai.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import cn.ralvitor.image.ImageLoader
import cn.ralvitor.media.view.RendaLorImageView
import cn.dorlalin.rtc.zego.ktv.lyric.ZegoLyricView
import cn.dorlalin.rtc.zego.ktv.lyric.model.ZGKTVLyric
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.common.view.TypeFontTextView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.trend.ModelTabListInfoBean
import cn.lannenia.peanut.bean.trend.VideoInfoBean
import cn.lannenia.peanut.dialog.RechargeDialog as InsufficientBalanceDialog
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBean
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBody
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVBodyBean
import cn.lannenia.peanut.module.ai.bean.AIMusicMakeMVSaveBody
import cn.lannenia.peanut.module.ai.bean.AIMusicWorksListBean

import com.alibaba.android.arouter.facade.annotation.Route
import com.ft.sdk.FTAutoTrack
import com.lannenia.base.activity.MVPBaseActivity

import eventbus.EventBusHelper
import cache.CacheStrategy
import b20.PageTracker
import ixtarix.IxtaRix
import ff.MvDialogHelper
import g20.MagicIndicatorHelper
import cn.lannenia.peanut.util.ToastUtils
import ga.ActionDispatcher
import gf.TrendMusicModelEvent
import app.trend.MvGenerateEvent as TrendMusicModelGenerateEvent
import h9.BaseCallback
import `in`.MvPlayerHelper
import app.trend3.TrendVideoPlayerManager as VideoPlayerManager
import jd.ActivityAiMusicMakeMvBinding
import kf.AIMusicMakeMvPresenter
import kg0.MusicPlayer
import kg0.MusicPlayerListener
import json.JsonBuilder2
import app.util.ResultCallback
import l8.RoundedTransformation
import app.dialog.support.ScreenUtils
import mf.AIMusicMakeMvView
import cn.lannenia.peanut.module.trend.ui.TrendModelAutoListFragment as ImageModelFragment
import cn.lannenia.peanut.module.trend.ui.TrendModelAutoMVListFragment as VideoAdvanceFragment
import cn.lannenia.peanut.module.trend.ui.TrendModelVideoListFragment as VideoCommonFragment
import bus.EventSubscribe
import q9.PagConfig
import qf.VideoEmptyEvent
import cn.ralvitor.image.ImageLoader.ImageOptions
import threading.ThreadMode2 as ThreadMode
import pag.PagLoader
import app.dialog.support.DialogLauncher as DialogHelper
import pager.FragmentPagerItemAdapter as FragmentPageAdapter
import pager.FragmentPagerItems as FragmentPageList

/**
 * Presenter results arrive through the AIMusicMakeMvView overrides below (on...Success and
 * on...Failed). Every preview widget is looked up inside binding.flRootContainer, so those lookups
 * return null until opdatePlay has added a layout.
 */
@Route(path = "/me/ai_music_make_mv")
class AIMusicMakeMVActivity : MVPBaseActivity<AIMusicMakeMvPresenter, AIMusicMakeMvView>(), AIMusicMakeMvView {
    /**
     * Assigned first in onCreate; every other member reads views through it, so nothing may touch
     * it before onCreate runs.
     */
    private lateinit var binding: ActivityAiMusicMakeMvBinding

    // 0: idle, 1: loading, 2: playing
    private var playState = 0
    /**
     * Index into mvBody.image_list for the slideshow. It is reset to 0 by opdatePlay and on idle,
     * and it wraps back to 0 after the last image.
     */
    private var imageIndex = 0
    /**
     * Compared against a count of elapsed seconds in progressTask and multiplied by 1000 for the
     * seek bar maximum. For example, 180 gives a bar range of 0 to 180000.
     */
    private var contentDuration = 0L
    /**
     * Lyric position restored each time song playback returns to idle, so the lyric view rests on
     * the first sung line instead of time 0.
     */
    private var firstLyricStartMs = 0L
    private var songInfo: AIMusicWorksListBean? = null
    private var extraImageList: List<String>? = null
    /**
     * Image list of the IMAGE_AUTO tab, kept apart from mvBody so it can be written back into the
     * request when that tab is selected again.
     */
    private var imageList: List<String>? = null

    /**
     * Each preview layout is inflated once and reused; opdatePlay only swaps which cached view
     * sits in the container. normalLeftView and normalBottomView inflate the same layout resource
     * but stay separate instances.
     */
    private var partView: View? = null
    private var normalLeftView: View? = null
    private var normalBottomView: View? = null
    private var normalCenterView: View? = null
    private var defaultView: View? = null
    /**
     * Shared layout used whenever getCurrentVideo returns a video, whichever tab supplied it.
     */
    private var currentView: View? = null

    /**
     * Animators are created lazily and reused. stopRotateAnimations nulls them so the next play
     * builds new ones bound to whatever views the newly swapped layout holds.
     */
    private var avatarAnimator: ObjectAnimator? = null
    private var gunForwardAnimator: ObjectAnimator? = null
    private var gunBackAnimator: ObjectAnimator? = null

    /**
     * One selected video per tab. getCurrentVideo picks among them by modelType, so a selection on
     * one tab survives while another tab is shown.
     */
    private var imageVideoInfo: VideoInfoBean? = null
    private var commonVideoInfo: VideoInfoBean? = null
    private var advanceVideoInfo: VideoInfoBean? = null

    private var videoDurationMs = 0L
    private var elapsedSeconds = 0L
    /**
     * Read from the intent with a default of 0, so a missing extra sends id 0 to the presenter.
     */
    private var songId: Long? = 0L
    /**
     * Accumulates the generate request. Events and tab changes fill image_list and video_id as
     * they happen, and id, model and model_style are written just before posting.
     */
    private var mvBody = AIMusicMakeMVBody()
    private var contentUrl = ""
    /**
     * Type of the selected tab: "IMAGE_AUTO", "VIDEO_COMMON" or "VIDEO_ADVANCE", or empty until
     * the tab list arrives.
     */
    private var modelType = ""
    /**
     * Chooses the preview layout, lyric styling and cover. "DEFAULT" shows the song cover, and the
     * video tabs force "NORMAL_BOTTOM" or "NORMAL_LEFT".
     */
    private var modelStyle = "DEFAULT"
    /**
     * Last style chosen on the IMAGE_AUTO tab. It is restored into modelStyle when that tab is
     * reselected, because the video tabs overwrite modelStyle.
     */
    private var modelStyleLabel = ""
    /**
     * Style that imageVideoInfo was produced for. getCurrentVideo only returns the image video
     * while modelStyle still equals it.
     */
    private var modelStyleSub = ""
    /**
     * Main-looper handler holding both runnables; onDestroy clears every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Passed into each tab fragment's arguments, so it must be set before setViewPagerAdapter
     * runs.
     */
    private var createSongType = ""

    // Cycles through the image list while playing
    private val imageTickTask: Runnable = Runnable {
        setImageViewRes(mvBody.image_list?.getOrNull(imageIndex))
        imageIndex++
        if (imageIndex >= (mvBody.image_list?.size ?: 0)) {
            imageIndex = 0
        }
        handler.postDelayed(imageTickTask, 3000)
    }

    // Advances the progress bar once per second while a video plays
    private val progressTask: Runnable = Runnable {
        elapsedSeconds++
        if (elapsedSeconds >= contentDuration) {
            initPlay()
            handler.removeCallbacks(progressTask)
        } else {
            // The seek bar works in milliseconds, so 5 elapsed seconds sets progress 5000.
            setSeekProgress((elapsedSeconds * 1000).toInt())
            val it = if (elapsedSeconds < contentDuration) 1000L else 200L
            handler.postDelayed(progressTask, it)
        }
    }

    /**
     * Receives selections from the tab fragments. Calls arriving after finish are dropped, so they
     * cannot rebuild views of a closing screen.
     */
    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onTrendMusicModelEvent(e: TrendMusicModelEvent) {
        if (isFinishing || isDestroyed) return
        if (e.isGenerate == true) {
            // A generate result disables the player of the fragment for that type.
            setVideoChildEnable(e.modelType ?: "", false)
        }
        if (!e.imageList.isNullOrEmpty()) {
            imageList = e.imageList
            mvBody.image_list = e.imageList
        }
        // Applied after the image list above, so when an event carries both lists, extraImageList
        // is what goes into the request.
        if (!e.extraImageList.isNullOrEmpty()) {
            extraImageList = e.extraImageList
            mvBody.image_list = e.extraImageList
        }
        // The video checks run in order image, common, advance, so if several are present the last
        // one's video_id stays in mvBody.
        if (e.imageVideo != null) {
            modelStyleSub = e.modelStyle ?: ""
            imageVideoInfo = e.imageVideo
            mvBody.video_id = imageVideoInfo?.video_id
        }
        if (e.commonVideo != null) {
            commonVideoInfo = e.commonVideo
            mvBody.video_id = commonVideoInfo?.video_id
        }
        if (e.advanceVideo != null) {
            advanceVideoInfo = e.advanceVideo
            mvBody.video_id = advanceVideoInfo?.video_id
        }
        // Only a non-empty style rebuilds the preview. The IMAGE_AUTO label is kept only while
        // that tab is current, so styles sent for other tabs don't overwrite it.
        if (!e.modelStyle.isNullOrEmpty()) {
            if (modelType == "IMAGE_AUTO") {
                modelStyleLabel = e.modelStyle ?: ""
            }
            modelStyle = e.modelStyle ?: ""
            restartPlay()
        }
        // Saving needs a video matching the current tab and style; without one the button stays
        // dimmed.
        setSaveEnable(getCurrentVideo() != null)
    }

    /**
     * Completes the shared mvBody just before posting, so the images and video_id gathered by
     * earlier events go out in the same request.
     */
    @EventSubscribe(thread = ThreadMode.MAIN_THREAD)
    fun onTrendMusicModelGenerateEvent(e: TrendMusicModelGenerateEvent) {
        mvBody.id = songId
        mvBody.model = modelType
        mvBody.model_style = modelStyle
        presenter.postSongAIModelMV(mvBody)
    }

    override fun onSaveModelMVFailed(msg: String?) {
        ToastUtils.showToast(msg ?: getString(R.string.server_error))
    }

    /**
     * Closes the screen, since nothing else loads the tabs or the song info.
     */
    override fun onGetModelInfoFailed(tips: String?) {
        ToastUtils.showToast(tips ?: getString(R.string.server_error))
        finish()
    }

    override fun onPostModelMVFailed(type: String, msg: String?, code: String) {
        // The server code is compared as a string; "6600" opens the balance dialog instead of a
        // toast. In both cases the player for that type is disabled.
        if (code == "6600") {
            showDiamondNotEnoughTip()
        } else {
            ToastUtils.showToast(msg ?: getString(R.string.server_error))
        }
        setVideoChildEnable(type, false)
    }

    override fun shouldShowTitleBar(): Boolean = false

    override fun shouldAdjustForStatusBar(): Boolean = false

    /**
     * Order matters here. createSongType must be set before the fragments' bundles are built, and
     * the tab list sets modelType, modelStyle and the selected videos before bindSongInfo runs
     * opdatePlay, which reads them to pick the layout and cover.
     */
    override fun onGetModelInfoSuccess(bean: AIMusicMakeMVBean?) {
        if (bean == null) return
        updateGenerateStatusView(bean.draft?.generate_status)
        createSongType = bean.info?.createSongType ?: ""
        bean.model_tab_list?.let { setViewPagerAdapter(it) }
        bean.info?.let { bindSongInfo(it) }
    }

    /**
     * With a video in the response, the player for that type is disabled and a
     * TrendMusicModelEvent carrying the video is posted, which this activity also receives.
     * Without one, the screen shows the in-progress overlay and announces an empty video.
     */
    override fun onPostModelMVSuccess(type: String, modelBean: AIMusicMakeMVBodyBean?) {
        if (modelBean?.video != null) {
            setVideoChildEnable(type, false)
            EventBusHelper.post(TrendMusicModelEvent(null, null, modelBean.video, null, null, type, true))
        } else {
            updateGenerateStatusView("PROGRESS")
            setVideoChildEnable(type, false)
            EventBusHelper.post(VideoEmptyEvent())
        }
    }

    /**
     * Does nothing when no video matches the current tab and style. Otherwise it shows the result
     * dialog, and the page reports and closes when that dialog completes.
     */
    override fun onSaveModelMVSuccess() {
        val current = getCurrentVideo() ?: return
        MvDialogHelper.show(current.mv_cover, current.video_url, supportFragmentManager,
            object : MvDialogHelper.Callback {
                override fun onComplete() {
                    PageTracker.report("SONG_AI", songInfo)
                    finish()
                }
            })
        ActionDispatcher.trackClick(this, -202, 31)
    }

    override fun getViewClass(): Class<AIMusicMakeMvView> = AIMusicMakeMvView::class.java

    override fun getPresenterClass(): Class<AIMusicMakeMvPresenter> = AIMusicMakeMvPresenter::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiMusicMakeMvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read before loadSongInfo, which sends it to the presenter.
        songId = intent.getLongExtra("song_id", 0L)
        initView()
        loadSongInfo()
        reportExposure()
        // Registered last, after the views and the first request are set up; onDestroy unregisters
        // it.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        // Clears the overlay's looping animation and releases the video player before the handler
        // and bus cleanup.
        binding.generateStatusInc.generatePag.clearComposition()
        VideoPlayerManager.getInstance().release()
        handler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
        super.onDestroy()
    }

    /**
     * Leaving the screen stops the animations, resets the video preview to idle and stops the
     * song. The shared MV player helper is only released when the activity is finishing, not on an
     * ordinary pause.
     */
    override fun onPause() {
        super.onPause()
        stopRotateAnimations()
        initPlay()
        MusicPlayer.stop()
        if (isFinishing) {
            MvPlayerHelper.release()
        }
    }

    private fun initView() {
        // With no title bar and no status-bar adjustment, the title area is sized to the status
        // bar height.
        binding.clTitleLayout.layoutParams.height = ScreenUtils.getStatusBarHeight(this)
        binding.tvSave.setCornerRadius(ToastUtils.dp2px(25).toFloat())
        // Starts disabled; it is recomputed from getCurrentVideo or the generate status later on.
        setSaveEnable(false)
        binding.ivBackBtn.setOnClickListener {
            finish()
        }
        binding.tvSave.setOnClickListener {
            val current = getCurrentVideo()
            // Built from the currently matching video. Without one, the video fields are sent as
            // null.
            val saveBody = AIMusicMakeMVSaveBody().apply {
                id = songId
                model = modelType
                model_style = modelStyle
                video_cover = current?.video_cover
                mv_cover = current?.mv_cover
                video_duration = current?.video_duration
                video_id = current?.video_id
                video_url = current?.video_url
            }
            presenter.postSongAIModelMVSave(saveBody)
        }
    }

    private fun loadSongInfo() {
        presenter.getAIMusicMakeMVModelInfo(songId ?: 0L)
    }

    /**
     * Copies playback fields before opdatePlay, which reads contentDuration for the seek bar and
     * time label.
     */
    private fun bindSongInfo(info: AIMusicWorksListBean) {
        contentDuration = info.contentDuration
        contentUrl = info.contentUrl ?: ""
        firstLyricStartMs = info.firstLyricStartMs ?: 0L
        songInfo = info
        opdatePlay()
    }

    /**
     * Rebuilds the whole preview. It resets the play state and animators, swaps in the layout for
     * the current video or style, then rebinds every widget, since each lookup now resolves inside
     * the new layout. It returns early until song info exists.
     */
    private fun opdatePlay() {
        val info = songInfo ?: return
        playState = 0
        imageIndex = 0
        stopRotateAnimations()
        val contentView = inflateContentView()
        // The chosen view was already detached inside inflateContentView; this clears whatever
        // layout was showing before.
        if (binding.flRootContainer.childCount > 0) {
            binding.flRootContainer.removeAllViews()
        }
        binding.flRootContainer.addView(contentView)
        // Applies only to layouts that contain this id; for the others the lookup is null and
        // nothing happens.
        binding.flRootContainer.findViewById<ConstraintLayout>(R.id.musicModelPartCl)?.setBackgroundResource(
            R.drawable.shape_111019_r16
        )
        setAvatarImageRes(info.songCover)
        var cover: String? = null
        // Cover precedence: DEFAULT uses the song cover; a matching video uses its mv_cover,
        // falling back to video_cover when that is empty; otherwise the first image (imageIndex
        // was just reset to 0); otherwise the song cover.
        if (modelStyle == "DEFAULT") {
            cover = info.songCover
        } else if (getCurrentVideo() != null) {
            cover = if (!getCurrentVideo()?.mv_cover.isNullOrEmpty()) {
                getCurrentVideo()?.mv_cover
            } else {
                getCurrentVideo()?.video_cover
            }
        } else if (!mvBody.image_list.isNullOrEmpty()) {
            cover = mvBody.image_list?.get(imageIndex)
        } else {
            cover = info.songCover
        }
        setImageViewRes(cover)
        setSongNameView(info.songName ?: "")
        setSongSingerName(getString(R.string.original, info.singerNickName))
        setLrcView()
        setLrcText(info.lyricUrl ?: "")
        setPlayTimeView(info.contentDuration)
        setSeekBar()
        setOnPlayClickListener()
    }

    /**
     * Builds one page per tab of a known type and skips unknown types, so pager positions index
     * pageItems rather than the incoming list. For example, with [unknown, IMAGE_AUTO,
     * VIDEO_COMMON selected], pageItems holds two entries and selectIndex becomes 1.
     */
    private fun setViewPagerAdapter(c: ArrayList<ModelTabListInfoBean>) {
        val fragmentPageList = FragmentPageList.FragmentPagerItemsBuilder(this)
        val stringList = ArrayList<String>()
        val pageItems = ArrayList<ModelTabListInfoBean>()
        var selectIndex = 0
        c.forEachIndexed { index, item ->
            val type = item.type ?: ""
            if (item.select == 1) {
                modelType = type
                // pageItems.size at this moment is the position this item will take, because it is
                // added below only if its type is known.
                selectIndex = pageItems.size
            }
            val bundle = Bundle()
            bundle.putParcelable("object", item)
            bundle.putString("from", "SONG_AI")
            bundle.putString("CREATE_TYPE", createSongType)
            val cls = when (type) {
                "IMAGE_AUTO" -> {
                    // The image list is applied whether or not this tab is selected, so switching
                    // to IMAGE_AUTO later has images to show.
                    if (!item.image_list.isNullOrEmpty()) {
                        imageList = item.image_list
                        mvBody.image_list = imageList
                    }
                    if (item.select == 1) {
                        // Within the selected image tab, the selected style becomes both the
                        // current style and the remembered label. If that style already has a
                        // video, it is recorded together with the style it belongs to.
                        item.model_list?.forEach {
                            if (it.select == 1) {
                                modelStyle = it.style ?: ""
                                modelStyleLabel = it.style ?: ""
                                if (it.video != null) {
                                    imageVideoInfo = it.video
                                    modelStyleSub = it.style ?: ""
                                }
                            }
                        }
                    }
                    ImageModelFragment()
                    ImageModelFragment::class.java
                }

                "VIDEO_COMMON" -> {
                    if (item.select == 1) {
                        // The selected entry of the tab's video list becomes that tab's current
                        // video; if none is selected it stays null until the tab is opened.
                        item.video_list?.forEach {
                            if (it.select == 1) {
                                commonVideoInfo = it
                            }
                        }
                    }
                    VideoCommonFragment()
                    VideoCommonFragment::class.java
                }

                "VIDEO_ADVANCE" -> {
                    if (item.select == 1) {
                        item.video_list?.forEach {
                            if (it.select == 1) {
                                advanceVideoInfo = it
                            }
                        }
                    }
                    VideoAdvanceFragment()
                    VideoAdvanceFragment::class.java
                }

                else -> null
            }
            if (cls != null) {
                // Only tabs with a fragment class get a page, a title and a pageItems entry, which
                // keeps the three lists aligned by position.
                fragmentPageList.add(item.name, cls, bundle)
                stringList.add(item.name ?: "")
                pageItems.add(item)
            }
        }
        MagicIndicatorHelper.setup(
            this,
            binding.dressIndicator,
            binding.dressViewPager,
            stringList,
            R.color.white_90,
            R.color.white_70,
            R.color.white_90,
            15f,
            16f,
            ToastUtils.dp2px(1),
            paddingRes = R.dimen.dimen_10_dp
        )
        binding.dressViewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragmentPageList.create())
        binding.dressViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // The position comes from the pager, so it indexes pageItems, which holds only the
            // tabs that got pages.
            override fun onPageSelected(position: Int) {
                FTAutoTrack.trackViewPagerChange(this.javaClass, position)
                modelType = pageItems[position].type ?: ""

                when (modelType) {
                    "VIDEO_COMMON" -> {
                        // The video tabs force a fixed layout style. If nothing was selected yet,
                        // the first video in the list is used. The preview only restarts when a
                        // video exists; otherwise the old layout stays.
                        modelStyle = "NORMAL_BOTTOM"
                        val list = pageItems[position].video_list
                        val item = list?.getOrNull(0)
                        if (commonVideoInfo == null && item != null) {
                            commonVideoInfo = item
                        }
                        if (commonVideoInfo != null) {
                            mvBody.video_id = commonVideoInfo?.video_id
                            restartPlay()
                        }
                    }

                    "VIDEO_ADVANCE" -> {
                        modelStyle = "NORMAL_LEFT"
                        val list = pageItems[position].video_list
                        val item = list?.getOrNull(0)
                        if (advanceVideoInfo == null && item != null) {
                            advanceVideoInfo = item
                        }
                        if (advanceVideoInfo != null) {
                            mvBody.video_id = advanceVideoInfo?.video_id
                            restartPlay()
                        }
                    }

                    "IMAGE_AUTO" -> {
                        // Restores the image tab's own style and images, which the video tabs may
                        // have replaced in modelStyle and mvBody. It always restarts, even with no
                        // video.
                        modelStyle = modelStyleLabel
                        if (!imageList.isNullOrEmpty()) {
                            mvBody.image_list = imageList
                        }
                        val list = pageItems[position].model_list
                        val item = list?.getOrNull(0)
                        val video = item?.video
                        if (imageVideoInfo == null && video != null) {
                            imageVideoInfo = video
                            modelStyleSub = item?.style ?: ""
                        }
                        restartPlay()
                    }
                }
                setSaveEnable(getCurrentVideo() != null)
                val kv = JsonBuilder2.build().add("type", modelType).create().toString()
                ActionDispatcher.trackClickWithArgs(this@AIMusicMakeMVActivity, -201, 31, kv)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Keeps up to two pages on each side alive, so with three tabs no fragment is destroyed
        // while swiping.
        binding.dressViewPager.offscreenPageLimit = 2
        // Set after the listener is attached, so moving to a page other than 0 goes through
        // onPageSelected and restarts the preview for that tab.
        binding.dressViewPager.currentItem = selectIndex
    }

    /**
     * The bar is only draggable while playing, so dragging during load or idle cannot seek.
     */
    private fun updateSeekBarState() {
        val sb = binding.flRootContainer.findViewById<SeekBar>(R.id.progressSeek)
        sb?.isEnabled = playState == 2
    }

    private fun stopRotateAnimations() {
        avatarAnimator?.cancel()
        avatarAnimator = null
        gunForwardAnimator?.cancel()
        gunForwardAnimator = null
        gunBackAnimator?.cancel()
        gunBackAnimator = null
    }

    /**
     * Playing swings the arm from 0 to 30 degrees with a slight overshoot and spins the avatar one
     * turn every 6000 ms without end. Idle swings the arm back and cancels the spin, which leaves
     * the avatar at its current angle. Loading (state 1) changes nothing.
     */
    private fun updateRotateAnimations() {
        if (playState == 2) {
            binding.flRootContainer.findViewById<ImageView>(R.id.heiJiaoGunIv)?.let {
                if (gunForwardAnimator == null) {
                    gunForwardAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 30f)
                }
                gunForwardAnimator?.apply {
                    duration = 500
                    interpolator = OvershootInterpolator(0.6f)
                    start()
                }
            }
            binding.flRootContainer.findViewById<RoundedImageView>(R.id.newTrendMusicAvatarTv)?.let {
                if (avatarAnimator == null) {
                    avatarAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
                }
                avatarAnimator?.apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    interpolator = LinearInterpolator()
                    duration = 6000
                    start()
                }
            }
        } else if (playState == 0) {
            binding.flRootContainer.findViewById<ImageView>(R.id.heiJiaoGunIv)?.let {
                if (gunBackAnimator == null) {
                    gunBackAnimator = ObjectAnimator.ofFloat(it, "rotation", 30f, 0f)
                }
                gunBackAnimator?.apply {
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            }
            avatarAnimator?.cancel()
        }
    }

    /**
     * Resets the video path to idle: the cover is shown, the progress task is removed and the
     * counters are cleared. It does not stop the song; restartPlay and onPause stop MusicPlayer
     * separately.
     */
    private fun initPlay() {
        setCoverVisible(true)
        updateVideoPlayStatus(0)
        videoDurationMs = 0L
        elapsedSeconds = 0L
        VideoPlayerManager.getInstance().detachVideo()
    }

    /**
     * Stops both kinds of playback before the rebuild, so no callback updates widgets from the old
     * layout.
     */
    private fun restartPlay() {
        MusicPlayer.stop()
        initPlay()
        opdatePlay()
    }

    /**
     * The state stays loading (1) until onStart. The loading animation appears through onLoading
     * and is cleared on start or error. Progress drives both the seek bar and the lyric time from
     * the same position value.
     */
    private fun playSong() {
        updatePlayStatus(1)
        MusicPlayer.play(contentUrl, object : MusicPlayerListener() {
            override fun onStart() {
                super.onStart()
                updatePlayStatus(2)
                setVideoControlPagState(false)
            }

            override fun onPaused() {
                updatePlayStatus(0)
            }

            override fun onCompleted() {
                updatePlayStatus(0)
            }

            override fun onError() {
                super.onError()
                updatePlayStatus(0)
                setVideoControlPagState(false)
            }

            override fun onLoading() {
                setVideoControlPagState(true)
            }

            override fun onProgress(currentPos: Long, duration: Long) {
                setSeekProgress(currentPos.toInt())
                setLrcTime(currentPos)
            }
        })
    }

    /**
     * Handles state changes on the song path. playState only changes when the play button exists
     * in the current layout. Idle also rewinds the seek bar and lyrics.
     */
    private fun updatePlayStatus(status: Int) {
        val ivPlay = binding.flRootContainer.findViewById<ImageView>(R.id.playButtonIv)
        ivPlay?.let {
            playState = status
            it.visibility = View.VISIBLE
            when (playState) {
                0 -> {
                    ivPlay.setImageResource(R.drawable.icon_new_play_on)
                    setSeekProgress(0)
                    setLrcTime(firstLyricStartMs)
                }
                1 -> ivPlay.visibility = View.INVISIBLE
                2 -> ivPlay.setImageResource(R.drawable.icon_new_play_off)
            }
        }
        updateSeekBarState()
        updateRotateAnimations()
        // The slideshow runs only for a non-DEFAULT style with at least two images. On idle it
        // stops and shows the first image again, and get(0) is in range because the size check
        // above guarantees at least two entries.
        if (modelStyle != "DEFAULT" && (mvBody.image_list?.size ?: 0) > 1) {
            when (playState) {
                2 -> handler.postDelayed(imageTickTask, 3000)
                0 -> {
                    handler.removeCallbacks(imageTickTask)
                    imageIndex = 0
                    setImageViewRes(mvBody.image_list?.get(imageIndex))
                }
            }
        } else {
            handler.removeCallbacks(imageTickTask)
        }
    }

    /**
     * Handles state changes on the video path. Unlike updatePlayStatus, it leaves the lyrics, seek
     * bar enablement and animations alone and only starts or stops the once-per-second progress
     * task.
     */
    private fun updateVideoPlayStatus(status: Int) {
        val ivPlay = binding.flRootContainer.findViewById<ImageView>(R.id.playButtonIv)
        ivPlay?.let {
            playState = status
            it.visibility = View.VISIBLE
            when (playState) {
                0 -> {
                    ivPlay.setImageResource(R.drawable.icon_new_play_on)
                    setSeekProgress(0)
                }
                1 -> ivPlay.visibility = View.INVISIBLE
                2 -> ivPlay.setImageResource(R.drawable.icon_new_play_off)
            }
        }
        when (playState) {
            2 -> handler.postDelayed(progressTask, 1000)
            0 -> handler.removeCallbacks(progressTask)
        }
    }

    /**
     * Needs both a URL and the video container from the video layout; without either it returns
     * before touching the state.
     */
    private fun playVideo() {
        val current = getCurrentVideo()
        val url = current?.video_url ?: ""
        videoDurationMs = current?.video_duration ?: 0L
        if (url.isEmpty()) return
        val containerFl = binding.flRootContainer.findViewById<FrameLayout>(R.id.trendVideoFl) ?: return

        updateVideoPlayStatus(1)
        setVideoControlPagState(true)
        // The player is tied to the activity lifecycle. Success hides the cover and sets the state
        // to playing only if the activity is still alive; failure returns to idle.
        VideoPlayerManager.getInstance().playVideo(this, containerFl, url, lifecycle, object : ResultCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                if (!isFinishing && !isDestroyed) {
                    setCoverVisible(false)
                    setVideoControlPagState(false)
                    updateVideoPlayStatus(2)
                }
            }

            override fun onFail() {
                setVideoControlPagState(false)
                updateVideoPlayStatus(0)
            }
        })
    }

    /**
     * Any matching video selects the shared video layout; otherwise modelStyle selects among the
     * cached style layouts, with anything unlisted falling back to the default layout. Views are
     * inflated with no parent and cached on first use.
     */
    private fun inflateContentView(): View {
        val view: View
        val current = getCurrentVideo()
        view = if (current != null) {
            if (currentView != null) {
                currentView!!
            } else {
                layoutInflater.inflate(R.layout.item_new_trend_content_music_model_video, null).also {
                    currentView = it
                }
            }
        } else {
            when (modelStyle) {
                "NORMAL_BOTTOM" -> {
                    if (normalBottomView != null) {
                        normalBottomView!!
                    } else {
                        layoutInflater.inflate(R.layout.item_new_trend_content_music_model_normal, null)
                            .also { normalBottomView = it }
                    }
                }

                "NORMAL_CENTER" -> {
                    if (normalCenterView != null) {
                        normalCenterView!!
                    } else {
                        layoutInflater
                            .inflate(R.layout.item_new_trend_content_music_model_normal_center, null)
                            .also { normalCenterView = it }
                    }
                }

                "PART" -> {
                    if (partView != null) {
                        partView!!
                    } else {
                        layoutInflater.inflate(R.layout.item_new_trend_content_music_model_part, null)
                            .also { partView = it }
                    }
                }

                "NORMAL_LEFT" -> {
                    if (normalLeftView != null) {
                        normalLeftView!!
                    } else {
                        layoutInflater.inflate(R.layout.item_new_trend_content_music_model_normal, null)
                            .also { normalLeftView = it }
                    }
                }

                else -> {
                    if (defaultView != null) {
                        defaultView!!
                    } else {
                        layoutInflater.inflate(R.layout.item_new_trend_content_music_model_default, null)
                            .also { defaultView = it }
                    }
                }
            }
        }
        (view.parent as? ViewGroup)?.removeAllViews()
        // A reused view still sits in the container, and adding a child that already has a parent
        // throws, so the parent is cleared first. Once detached, rootView is the view itself.
        return view.rootView
    }

    /**
     * The tab type decides which video counts. The image video counts only while the chosen style
     * equals the one it was made for. For example, a video made for style A stops counting once
     * style B is picked, so the preview falls back to images and saving is disabled.
     */
    private fun getCurrentVideo(): VideoInfoBean? {
        if (modelType == "IMAGE_AUTO" && modelStyle == modelStyleSub && imageVideoInfo != null) {
            return imageVideoInfo
        }
        if (modelType == "VIDEO_COMMON" && commonVideoInfo != null) {
            return commonVideoInfo
        }
        if (modelType == "VIDEO_ADVANCE" && advanceVideoInfo != null) {
            return advanceVideoInfo
        }
        return null
    }

    /**
     * Applies a base lyric look first, then per-style overrides: more lines for NORMAL_CENTER and
     * PART, left alignment for NORMAL_LEFT, and a dimmer default color for PART.
     */
    private fun setLrcView() {
        val lrcView = binding.flRootContainer.findViewById<ZegoLyricView>(R.id.lyricView)
        lrcView?.apply {
            setLineSpaceDp(8f)
            setHighLightTextSizeSp(16f)
            setDefaultTextSizeSp(15f)
            setTagChangedTextColor(ToastUtils.parseColor("#FFB32F"))
            setTagChangedTipTextSizeSp(12f)
            setMaxDisplayLine(5)
            setHighLightTextColor(ToastUtils.parseColor("#E6FFFFFF"))
            setDefaultTextColor(ToastUtils.parseColor("#B7FFFFFF"))
            setTextAlign(Paint.Align.CENTER)

            when (modelStyle) {
                "NORMAL_CENTER" -> setMaxDisplayLine(10)
                "NORMAL_LEFT" -> setTextAlign(Paint.Align.LEFT)
                "PART" -> {
                    setDefaultTextColor(ToastUtils.parseColor("#73FFFFFF"))
                    setMaxDisplayLine(12)
                }
            }
        }
    }

    private fun setLrcTime(timeMs: Long) {
        val lrcView = binding.flRootContainer.findViewById<ZegoLyricView>(R.id.lyricView)
        // The given time is applied as is, so an earlier time moves the lyrics back.
        if (lrcView != null) {
            lrcView.setCurrentTimeMillis(timeMs)
        }
    }

    /**
     * With the defaults, only an empty URL hides the lyrics, because the condition reads as
     * "lyricHas is 0, or url is empty". A cached lyric is parsed at once; otherwise it is fetched
     * and handled by LyricLoadCallback.
     */
    private fun setLrcText(
        url: String,
        lyricHas: Int? = -1,
        lyricStartMs: Long? = -1,
        lyricEndMs: Long? = -1,
    ) {
        val lrcView = binding.flRootContainer.findViewById<ZegoLyricView>(R.id.lyricView) ?: return
        if (lyricHas != null && lyricHas == 0 || url.isEmpty()) {
            lrcView.setupLyric(null)
            setLrcHit(true)
            return
        }
        setLrcHit(false)
        val cache = IxtaRix.getLyric(url)
        if (!cache.isNullOrEmpty()) {
            val lyric = ZGKTVLyric().apply { setLrcFormat(cache) }
            lrcView.setupLyric(lyric)
            // Re-applies the lyric view's own current time so the highlighted line matches the
            // newly loaded lyric.
            setLrcTime(lrcView.getLyricTime())
            return
        }
        IxtaRix.fetchLyric(this, url, LyricLoadCallback(url, lrcView, lyricHas, lyricStartMs, lyricEndMs, this))
    }

    /**
     * When show is true, the empty hint replaces the lyrics. INVISIBLE keeps the lyric frame's
     * space, so the layout does not jump.
     */
    private fun setLrcHit(show: Boolean) {
        binding.flRootContainer.findViewById<FrameLayout>(R.id.lyricViewFl)?.visibility =
            if (show) View.INVISIBLE else View.VISIBLE
        val emptyHintTv = binding.flRootContainer.findViewById<TextView>(R.id.lyricEmptyHintTv)
        emptyHintTv?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
            it.gravity = if (modelStyle == "NORMAL_LEFT") Gravity.LEFT else Gravity.CENTER
        }
    }

    private fun setSongNameView(name: String) {
        // Centered by default; only NORMAL_LEFT switches to left alignment, matching the lyrics.
        binding.flRootContainer.findViewById<TextView>(R.id.songNameTv)?.apply {
            text = name
            gravity = Gravity.CENTER
            setTextColor(androidx.core.content.ContextCompat.getColor(this@AIMusicMakeMVActivity, R.color.white_90))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            if (modelStyle == "NORMAL_LEFT") {
                gravity = Gravity.LEFT
            }
        }
    }

    private fun setSongSingerName(name: String) {
        // Hidden when the text is empty.
        binding.flRootContainer.findViewById<TextView>(R.id.newTrendMusicNameTv).apply {
            visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
            text = name
        }
    }

    private fun setPlayTimeView(time: Long?) {
        binding.flRootContainer.findViewById<TypeFontTextView>(R.id.progressNumTv)?.apply {
            // Formats the raw duration with the trend_voice_time string resource.
            text = getString(R.string.trend_voice_time, time)
        }
    }

    private fun setSeekBar() {
        binding.flRootContainer.findViewById<SeekBar>(R.id.progressSeek)?.apply {
            // The range is in milliseconds to match onProgress and ProgressSeekListener. The bar
            // starts at 0 and disabled until playback begins.
            max = (contentDuration * 1000).toInt()
            progress = 0
            isEnabled = false
            setOnSeekBarChangeListener(ProgressSeekListener())
        }
    }

    private fun setOnPlayClickListener() {
        // Idle starts the video when one matches, otherwise the song; playing stops whichever is
        // active. Loading taps are ignored, and the button is invisible then anyway.
        binding.flRootContainer.findViewById<ImageView>(R.id.playButtonIv)?.setOnClickListener {
            when (playState) {
                0 -> if (getCurrentVideo() != null) playVideo() else playSong()
                2 -> if (getCurrentVideo() != null) initPlay() else MusicPlayer.stop()
            }
        }
    }

    /**
     * Shows a looping loading animation loaded with no caching, or clears it and hides the view.
     */
    private fun setVideoControlPagState(show: Boolean) {
        binding.flRootContainer.findViewById<RendaLorImageView>(R.id.playButtonPag)?.apply {
            if (show) {
                PagLoader.load(PagConfig.playButtonPag()).with(context).setLoop(true)
                    .cacheStrategy(CacheStrategy.NONE).into(this)
            } else {
                clearPag()
            }
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Empty URLs are skipped, so the previous avatar stays.
     */
    private fun setAvatarImageRes(url: String?) {
        if (url.isNullOrEmpty()) return
        val ivAvatar = binding.flRootContainer.findViewById<RoundedImageView>(R.id.newTrendMusicAvatarTv)
        ivAvatar?.let { ImageLoader.getInstance().loadImage(this, it, url) }
    }

    /**
     * The DEFAULT style loads through a RoundedTransformation; other styles load the image as is.
     * An empty URL keeps the previous image, which the slideshow relies on when an entry is
     * missing.
     */
    private fun setImageViewRes(url: String?) {
        if (url.isNullOrEmpty()) return
        val imageView = binding.flRootContainer.findViewById<RoundedImageView>(R.id.newTrendMusicCoverIv)
        imageView?.let {
            if (modelStyle == "DEFAULT") {
                ImageLoader.getInstance().loadImageWithTransform(
                    this, it, url, ImageOptions.defaults(),
                    RoundedTransformation(25, 8)
                )
            } else {
                ImageLoader.getInstance().loadImage(this, it, url)
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the cover's space, so the video container below it does not
     * shift.
     */
    private fun setCoverVisible(show: Boolean) {
        binding.flRootContainer.findViewById<RoundedImageView>(R.id.newTrendMusicCoverIv)?.apply {
            visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun setSeekProgress(progress: Int) {
        binding.flRootContainer.findViewById<SeekBar>(R.id.progressSeek)?.apply { this.progress = progress }
    }

    /**
     * Enables or disables the tab player for one model type. An unknown or empty type does
     * nothing, and IMAGE_AUTO also toggles the auto-image flag.
     */
    private fun setVideoChildEnable(type: String, enable: Boolean) {
        when (type) {
            "IMAGE_AUTO" -> {
                MvPlayerHelper.setImageAutoEnabled(enable)
                MvPlayerHelper.imageVideoPlayer().setEnabled(enable)
            }

            "VIDEO_ADVANCE" -> MvPlayerHelper.advanceVideoPlayer().setEnabled(enable)
            "VIDEO_COMMON" -> MvPlayerHelper.commonVideoPlayer().setEnabled(enable)
        }
    }

    /**
     * Drives the overlay from the draft status. PROGRESS shows the looping animation, FAIL shows
     * the failure icon, and both disable saving. Any other value, including null, hides the
     * overlay and enables saving whether or not a video is selected. Later events and tab changes
     * recompute the button from getCurrentVideo.
     */
    private fun updateGenerateStatusView(status: String?) {
        val statusInc = binding.generateStatusInc

        when (status) {
            "PROGRESS" -> {
                statusInc.generateStatusLl.visibility = View.VISIBLE
                statusInc.generateFailedIv.visibility = View.GONE
                statusInc.tvGenerateTitle.text = getString(R.string.txt_generate)
                statusInc.tvGenerateStatusHint.text = getString(R.string.txt_generate_status_hint)
                statusInc.tvGenerateAction.text = getString(R.string.txt_generate_save_hint)
                PagLoader.load(PagConfig.generatePag()).with(statusInc).setLoop(true)
                    .cacheStrategy(CacheStrategy.NONE)
                    .into(statusInc.generatePag)
                statusInc.generatePag.visibility = View.VISIBLE
                setSaveEnable(false)
            }

            "FAIL" -> {
                statusInc.generateStatusLl.visibility = View.VISIBLE
                statusInc.generatePag.visibility = View.GONE
                statusInc.generateFailedIv.visibility = View.VISIBLE
                statusInc.tvGenerateTitle.text = getString(R.string.txt_generate_failed)
                statusInc.tvGenerateStatusHint.text = getString(R.string.txt_generate_failed_hint)
                statusInc.tvGenerateAction.text = getString(R.string.tautology_text)
                setSaveEnable(false)
            }

            else -> {
                statusInc.generateStatusLl.visibility = View.GONE
                setSaveEnable(true)
            }
        }

        // Consumes clicks so they don't reach the views underneath
        statusInc.generateStatusLl.setOnClickListener { }
        // Captures the status this view was built with. PROGRESS leaves the page, and FAIL retries
        // with a fresh body holding only retry and id rather than the shared mvBody.
        statusInc.tvGenerateAction.setOnClickListener {
            if (status == "PROGRESS") {
                finish()
            } else if (status == "FAIL") {
                val body = AIMusicMakeMVBody()
                body.retry = 1
                body.id = songId
                presenter.postSongAIModelMV(body)
            }
        }
    }

    private fun showDiamondNotEnoughTip() {
        ToastUtils.showToast(this, R.string.diamond_not_enough_tip)
        DialogHelper.showDialog(this, InsufficientBalanceDialog::class.java, null)
    }

    /**
     * Sent once, from onCreate.
     */
    private fun reportExposure() {
        ActionDispatcher.trackView(this, -460, 31)
    }

    /**
     * A disabled button is shown at 30% opacity.
     */
    private fun setSaveEnable(z: Boolean) {
        binding.tvSave.isEnabled = z
        binding.tvSave.alpha = if (z) 1.0f else 0.3f
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through the
     * reference it is given. It caches the fetched text under the URL, parses it, and syncs the
     * time.
     */
    class LyricLoadCallback(
        private val url: String,
        private val lrcView: ZegoLyricView,
        private val lyricHas: Int?,
        private val lyricStartMs: Long?,
        private val lyricEndMs: Long?,
        private val activity: AIMusicMakeMVActivity
    ) : BaseCallback<String>() {

        override fun onResult(content: String?) {
            super.onResult(content)
            // A null result is cached as an empty string, and setLrcText treats an empty cache
            // entry as a miss, so a later call fetches again.
            IxtaRix.putLyric(url, content ?: "")
            val lyric = ZGKTVLyric().apply { setLrcFormat(content) }
            lrcView.setupLyric(lyric)
            // A range is applied only when lyricHas is 1 and both bounds are positive; with the
            // default of -1 it never is.
            if (lyricHas == 1 && (lyricStartMs ?: 0L) > 0 && (lyricEndMs ?: 0L) > 0) {
                lrcView.setRange(lyricStartMs ?: 0L, lyricEndMs ?: 0L)
            }
            activity.setLrcTime(lrcView.getLyricTime())
        }
    }

    /**
     * Nested, holding no activity reference. Only the release of a drag seeks, and it passes the
     * bar value, which is in milliseconds.
     */
    class ProgressSeekListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(s: SeekBar?, p: Int, f: Boolean) {}
        override fun onStartTrackingTouch(s: SeekBar?) {}
        override fun onStopTrackingTouch(s: SeekBar?) {
            MusicPlayer.seekTo(s?.progress ?: 0)
        }
    }
}
