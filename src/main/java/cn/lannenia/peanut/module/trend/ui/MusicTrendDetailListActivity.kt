/*
 * Shows a paged list of audio and video trend posts and, for some entry types, a user profile
 * drawer that opens with a swipe. Intent extras choose the feed kind and the starting post. The
 * presenter loads pages into both the pager adapter and the items list. Each page selection drives
 * playback, prefetching, slide analytics, loading more and switching the drawer's profile to the
 * post author. Playback is shared between MusicTrendPlayerManager, the AudioPlayerManager alias
 * and EventBus PlayingChangedEvent posts, depending on whether the drawer is open and whether the
 * current item is a video. Page fragments and the profile fragment are looked up in the fragment
 * manager each time they are needed, never held.
 */
package cn.lannenia.peanut.module.trend.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import cn.lannenia.common.image.ImagePreloader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.Recommend
import cn.lannenia.peanut.bean.trend.ITrendDetailData
import cn.lannenia.peanut.bean.trend.TrendListBean
import cn.lannenia.peanut.bean.trend.TrendListInfoBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.profile.ui.UserProfileChildFragment
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.swipeback.SwipeBackLayout
import cn.lannenia.peanut.view.swipeback.VideoFeedSwipeBackLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import com.lannenia.base.view.banner.Banner

import app.util.SystemUtils
import app.util.JsonParams
import app.util.SpUtils

import app.models.EnabledFlag
import app.models.TrendVideoPostRenderer
import app.models.TrendDeleteEvent

import app.log.LoggerUtil

import app.fragment.FragmentLifecycleManager

import app.trend.sort.MusicTrendPlayerManager

import trend.adapter.SlideTrendPagerAdapter

import analytics2.AnalyticsReporter

import trend.model.TrendModel

import app.ui.binding.MusicTrendDetailListBinding

import app.dialog.support.ConfirmDialogCallback

import app.net.HttpObserver

import toast.ToastUtils
import toast.ToastUtils as TipToast

import eventbus.throttle.PlayingChangedEvent

import gv0.AnalyticsTracker as AudioPlayerManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import trend.view.TrendPostsView
import trend.presenter.TrendPostsPresenter

import kotlin.math.abs

/**
 * 音频动态详情列表
 */
@Route(path = "/trend/music_trend_detail_list")
class MusicTrendDetailListActivity : MVPBaseActivity<TrendPostsPresenter, TrendPostsView>(),
    TrendPostsView {
    /** 加载更多状态 */
    private var loading = false

    /** 页码 */
    private var page = 1

    /** 来源参数 */
    private var source: String? = ""

    /** 入口类型: 3=话题, 4=关注, 5=主页 */
    private var fromType = 0

    /** 起始动态 ID */
    private var trendId = 0L

    /** 话题 ID */
    private var topicId = 0L

    /** 目标动态 ID */
    private var postId = 0L

    /** ViewPager2 适配器 */
    private lateinit var adapter: SlideTrendPagerAdapter

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding use sees the same views.
     */
    private val binding: MusicTrendDetailListBinding by lazy {
        MusicTrendDetailListBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until setupSwipeBack assigns the root layout, so every drawer helper goes through
     * a safe call.
     */
    private var swipeBackLayout: VideoFeedSwipeBackLayout? = null
    private lateinit var userProfileDrawer: View

    /** 是否处于拖动中 */
    private var dragging = false

    /** 本次拖动是否切换了页面 */
    private var pageChangedInDrag = false

    /** 当前页 position */
    private var currentPosition = 0

    /**
     * A null layout counts as closed, so the back key falls through to normal handling.
     */
    private fun isDrawerOpen(): Boolean {
        return swipeBackLayout?.isDrawerOpened() ?: false
    }

    /**
     * The status bar area is not kept free by the system; initTopBar sizes a spacer view to take
     * its place.
     */
    override fun statusBarDark(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getPresenterClass(): Class<TrendPostsPresenter> {
        return TrendPostsPresenter::class.java
    }

    override fun getViewClass(): Class<TrendPostsView> = TrendPostsView::class.java

    /**
     * The order matters: the layout must be set and the extras read before initViews builds the
     * adapter with source and fromType, and the adapter must exist before loadPosts can deliver
     * results into it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.swipeBackLayout)
        // Registration is needed for the EnabledFlag and TrendVideoPostRenderer subscribers below
        // and lasts until onDestroy.
        EventBus.getDefault()
            .register(this)
        source = intent.getStringExtra("source")
        fromType = intent.getIntExtra("from", 0)
        // A missing extra gives 0, and 0 is also used as the cursor for the first request.
        postId = intent.getLongExtra("id", 0L)
        trendId = intent.getLongExtra("trend_id", 0L)
        topicId = intent.getLongExtra("topic_id", 0L)
        binding.loadView.showWithBackground()
        // Keeps one neighbouring page alive, so getSlideFragment can find the next page for
        // prefetchNext.
        binding.musicTrendVp.offscreenPageLimit = 1
        initViews()
        initTopBar()
        loadPosts()
    }

    override fun onDestroy() {
        // Tells other listeners that playback has stopped before this activity unregisters and
        // releases the shared player.
        EventBus.getDefault()
            .post(PlayingChangedEvent(false))
        super.onDestroy()
        EventBus.getDefault()
            .unregister(this)
        // Releases the shared player only after the activity's own teardown, so no page fragment
        // reattaches it later.
        MusicTrendPlayerManager.getInstance()
            .release()
        // Does nothing when swipe is disabled, because profileDrawerHelper is then never created.
        detachUserProfile()
    }

    override fun onResume() {
        super.onResume()
        // While the profile drawer covers the feed, resuming does not announce playback. Playback
        // restarts when the drawer closes, in onSwipeBackFinish(false).
        if (!drawerOpen) {
            EventBus.getDefault()
                .post(PlayingChangedEvent(true))
        }
    }

    override fun onPause() {
        super.onPause()
        // The audio player is stopped only when the activity is actually leaving, not when another
        // screen covers it.
        if (isFinishing) {
            AudioPlayerManager.stop()
        }
        // Runs on every pause, finishing or not.
        MusicTrendPlayerManager.getInstance()
            .showPlayer()
    }

    // ==================== Init ====================

    private fun initTopBar() {
        // The layout params can be null before the view is attached; in that case the spacer keeps
        // its XML height.
        val params = binding.viewStatusBar.layoutParams
        if (params != null) {
            params.height = SystemUtils.getStatusBarHeight(this)
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun initViews() {
        setupSwipeBack()
        binding.tvTitle.visibility = View.GONE
        // The adapter starts empty; pages arrive later through addVideoUrls in onPostsLoaded.
        adapter = SlideTrendPagerAdapter(
            this,
            mutableListOf(),
            source,
            fromType
        )
        binding.musicTrendVp.adapter = adapter
        // A small state machine: DRAGGING starts a gesture, onPageSelected marks it as a page
        // change, and IDLE reports any failed slide, clears both flags and resumes the current
        // page.
        binding.musicTrendVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // When a drag settles at either end without changing page, a failed slide
                        // is reported. At the first page
                        // this is an upward attempt, and at the last page a downward one. With a
                        // single item only the position-0 branch runs, because when takes the
                        // first match.
                        if (dragging && !pageChangedInDrag) {
                            when (currentPosition) {
                                0 -> trackSlideEvent(true, false)
                                items.size - 1 -> trackSlideEvent(false, false)
                            }
                        }
                        dragging = false
                        pageChangedInDrag = false
                        // Resumes the settled page on every idle state, including after a drag
                        // that was cancelled.
                        getSlideFragment(currentPosition)?.setPlaying(true)
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        dragging = true
                        // Cleared here so a page selection from an earlier programmatic scroll
                        // does not count for this drag.
                        pageChangedInDrag = false
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Pausing only after 20 dp of drag keeps small touches from interrupting playback.
                // The check runs on every scroll frame, so setPlaying(false) may be called many
                // times during one drag.
                if (dragging && abs(positionOffsetPixels) >= UiUtils.dp2px(20)) {
                    getSlideFragment(currentPosition)?.setPlaying(false)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LoggerUtil.error("TAG", "onPageSelected: $position")
                // Selecting the page that is already current, for example the first selection at
                // position 0, neither marks a change nor reports a slide.
                if (position != currentPosition) {
                    pageChangedInDrag = true
                }
                // Moving to a later position is reported as slide 0 and moving to an earlier one
                // as slide 1, both with status 1. For example, going from 2 to 3 reports slide 0.
                // trackSlideEvent runs before currentPosition is updated, so post_type is taken
                // from the page being left.
                if (position > currentPosition) {
                    trackSlideEvent(false, true)
                } else if (position < currentPosition) {
                    trackSlideEvent(true, true)
                }
                currentPosition = position
                // Video post items hide the more-options button, so onMoreClick is only reachable
                // for the other item types.
                binding.moreIv.visibility =
                    if (adapter.getItemAt(position)?.itemType == "POST_VIDEO") {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // These steps need currentPosition to be updated already: loadMoreIfNeeded
                // compares it, and onMoreClick and trackItemView read it later.
                playVideo(position)
                prefetchNext(position)
                loadMoreIfNeeded()
                loadUserProfileAt(position)
            }
        })

        binding.moreIv.setOnClickListener { view ->
            onMoreClick(view)
        }
    }

    // ==================== Player ====================

    private fun playVideo(position: Int) {
        // Returns early when the page fragment is not created yet; playback for that page then
        // starts only on a later selection.
        val fragment = getSlideFragment(position) ?: return
        val data = fragment.trendData
        val videoUrl = data?.videoUrl
        val itemType = data?.itemType

        // Only VIDEO and POST_VIDEO items with a non-empty URL get the shared player. Every other
        // case detaches it, and videoPlaying records which branch ran for controlPlayback.
        if (("VIDEO" == itemType || "POST_VIDEO" == itemType) && !videoUrl.isNullOrEmpty()) {
            videoPlaying = true
            MusicTrendPlayerManager.getInstance()
                .attachToContainer(this, fragment.getMusicController(), videoUrl)
        } else {
            videoPlaying = false
            MusicTrendPlayerManager.getInstance()
                .detachPlayer()
        }
    }

    /**
     * A null feed is sent as an empty string. The value 20 is the same one passed with every
     * report in this class.
     */
    private fun logEvent(eventId: Int, feed: String? = null) {
        AnalyticsReporter.reportClickWithExtra(this, eventId, 20, feed ?: "")
    }

    private fun closeDrawer() {
        swipeBackLayout?.closeDrawer()
    }

    private fun resetDrawer() {
        swipeBackLayout?.resetDrawer()
    }

    /**
     * A null event or an enabled flag resets the drawer; only an event that is present and
     * disabled closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideUserProfileViewEvent(tabEvent: EnabledFlag?) {
        when {
            tabEvent != null && !tabEvent.enabled -> closeDrawer()
            else -> resetDrawer()
        }
    }

    // ==================== Swipe Back ====================

    private fun setupSwipeBack() {
        swipeBackLayout = binding.rootLayout
        userProfileDrawer = binding.userProfileView
        // Gesture support is set even when disabled, so a recycled layout state cannot keep
        // swiping on for other entry types.
        swipeBackLayout?.setEnableGesture(isSwipeEnabled())
        // When swipe is off, the drawer is never wired, no profile fragment is added and
        // profileDrawerHelper stays null. All drawer helpers then do nothing.
        if (!isSwipeEnabled()) {
            return
        }
        userProfileDrawer.visibility = View.VISIBLE
        profileDrawerHelper = FragmentLifecycleManager(supportFragmentManager)

        swipeBackLayout?.setContentView(binding.contentView)
        swipeBackLayout?.setDrawerView(userProfileDrawer)
        swipeBackLayout?.setSwipeBackListener(object :
            SwipeBackLayout.SwipeBackListener {
            // finish true means the drawer ended fully open: playback is switched with
            // controlPlayback(false), the profile view is reported and the profile fragment is
            // made visible. Otherwise playback is resumed after 100 ms through
            // controlPlayback(true), and the profile fragment is hidden.
            override fun onSwipeBackFinish(finish: Boolean) {
                drawerOpen = finish
                when {
                    finish -> {
                        controlPlayback(false)
                        trackItemView()
                        setProfileDrawerOpen(true)
                    }
                    else -> {
                        swipeBackLayout?.postDelayed({ controlPlayback(true) }, 100L)
                        EventBus.getDefault()
                            .post(PlayingChangedEvent(true))
                        setProfileDrawerOpen(false)
                    }
                }
                // Reset on every finish, so the next onSwipeBackStart records a fresh starting
                // progress.
                swiping = false
            }

            override fun onSwipeBackScroll(state: Int, progress: Float) = Unit
            override fun onSwipeBackStart() {
                // The layout may report the start more than once per gesture; the guard keeps the
                // first recorded progress.
                if (swiping) return
                // drawerProgress is compared later in onPostVideoOrAudioPreparedEvent to tell
                // whether the drawer has moved further open since the gesture began.
                swipeBackLayout?.let { drawerProgress = it.drawerProgress }
                swiping = true
            }

            override fun onSwipeBackCancel() {
                swiping = false
            }
        })

        // 嵌入 UserProfileChildFragment
        addUserProfileFragment()
        // Every query is passed on to the profile fragment. If that fragment is missing, the tab
        // and page checks answer true and the first and last checks answer false.
        swipeBackLayout?.setViewPagerStateChecker(object :
            VideoFeedSwipeBackLayout.ViewPagerStateChecker {
            override fun isLastPage2(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isLastPage2() ?: false
            }

            override fun hasNextTab(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.hasNextTab() ?: true
            }

            override fun isSecondPageSelected(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isSecondPageSelected() ?: true
            }

            override fun isFirstPage2(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isFirstPage2() ?: false
            }
        })

        // Same delegation as above with more queries. With no fragment, hasNextPage and
        // hasPreviousPage answer true, the position and touch checks answer false, and the view
        // getters return null.
        swipeBackLayout?.setScrollableAreaChecker(object :
            VideoFeedSwipeBackLayout.ScrollableAreaChecker {
            override fun isLastPage2(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isLastPage2() ?: false
            }

            override fun hasNextTab(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.hasNextTab() ?: true
            }

            override fun isSecondPageSelected(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isSecondPageSelected() ?: true
            }

            override fun isFirstPage2(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isFirstPage2() ?: false
            }

            override fun isFirstPage(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isFirstPage() ?: false
            }

            override fun isLastPage(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isLastPage() ?: false
            }

            override fun isPointInViewPager(x: Float, y: Float): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isPointInViewPager(x, y) ?: false
            }

            override fun hasNextPage(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.hasNextPage() ?: true
            }

            override fun getViewPager(): ViewPager? {
                val fragment = findUserProfileFragment()
                return fragment?.getViewPager()
            }

            override fun hasPreviousPage(): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.hasPreviousPage() ?: true
            }

            override fun getBanner(): Banner? {
                val fragment = findUserProfileFragment()
                return fragment?.getBanner()
            }

            override fun isTouchInBanner(x: Float, y: Float): Boolean {
                val fragment = findUserProfileFragment()
                return fragment?.isTouchInBanner(x, y) ?: false
            }
        }
        )
    }

    private fun addUserProfileFragment() {
        // After a recreation the fragment manager already holds the restored fragment, so a second
        // copy is not added.
        if (supportFragmentManager.findFragmentById(R.id.user_profile_view) != null) {
            return
        }
        val fragment = UserProfileChildFragment().apply {
            arguments = Bundle().apply {
                putString("from", "from_video_feed")
                putInt("tab_position", 2)
                // Uses the same uid extra as loadPosts' target_uid; a missing extra gives 0.
                putLong("uid", intent?.getLongExtra("uid", 0L) ?: 0L)
            }
        }
        // Capped at STARTED so the hidden profile fragment is not resumed on its own.
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.user_profile_view, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            .commitAllowingStateLoss()
    }

    private fun trackItemView() {
        // Nothing is reported when the current page fragment cannot be found.
        getSlideFragment(currentPosition)?.let {
            val props = JsonParams()
            props.put("uid", it.trendData?.author?.uid)
            props.put("post_id", it.trendData?.content?.post_id)
            props.put("from", fromType)
            // Event -191 carries the author uid, the post id and the entry type; null trend data
            // gives null values in the JSON.
            AnalyticsReporter.reportClickWithExtra(this, -191, 20, props.json.toString())
        }

    }

    /**
     * 将抽屉中的用户主页切换为当前动态的作者
     */
    private fun loadUserProfileAt(position: Int) {
        // Items without an author or with a uid of 0 or less leave the drawer showing the previous
        // user.
        val authorUid = adapter.getItemAt(position)?.author?.uid
        if (authorUid != null && authorUid > 0) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.user_profile_view) as? UserProfileChildFragment
            fragment?.switchUser(authorUid)
        }
    }

    /**
     * With a video item, true hides the shared player and false shows it. With an audio item, true
     * replays audio on a MusicTrendDetailFragment page and false pauses the audio player. The
     * swipe listener passes false when the drawer opens and true when it closes.
     */
    private fun controlPlayback(drawerBecameVisible: Boolean) {
        // 根据视频播放情况控制
        when {
            videoPlaying && drawerBecameVisible -> {
                MusicTrendPlayerManager.getInstance().hidePlayer()
            }

            videoPlaying && !drawerBecameVisible -> {
                MusicTrendPlayerManager.getInstance().showPlayer()
            }

            !videoPlaying && drawerBecameVisible -> {
                // Returns without effect when the current page fragment is missing or is another
                // subclass.
                val fragment =
                    getSlideFragment(currentPosition) ?: return
                if (fragment is MusicTrendDetailFragment) {
                    fragment.playCurrentAudio()
                }
            }

            else -> {
                AudioPlayerManager.pause()
            }
        }
    }

    private fun findUserProfileFragment(): UserProfileChildFragment? {
        // Any lookup failure is treated as no fragment, so the state checkers fall back to their
        // defaults.
        return try {
            val fragment = supportFragmentManager.findFragmentById(R.id.user_profile_view)
            fragment as? UserProfileChildFragment
        } catch (e: Exception) {
            null
        }
    }

    private fun onMoreClick(view: View) {
        val data = adapter.getItemAt(currentPosition) ?: return
        val author = data.author ?: return
        val uid = author.uid
        val relation = author.relation
        // -1 stands for unknown relation; in onFollowClick only a value of 1 turns the action into
        // an unfollow.
        val followState = relation?.attention ?: -1
        TrendMoreOptionDialog.show(
            uid,
            followState,
            -1,
            supportFragmentManager, object : TrendMoreOptionDialog.Listener2 {
                override fun onFollowClick() {
                    if (uid <= 0) return
                    // For example, attention 0 or -1 gives isFollow true (follow), and attention 1
                    // gives false.
                    val isFollow = followState != 1
                    UiUtils.followUser(this@MusicTrendDetailListActivity, this@MusicTrendDetailListActivity, this@MusicTrendDetailListActivity, uid, isFollow, binding.moreIv)
                }

                override fun onDeleteClick() {
                    // Reads the item again at click time, since the page may have changed while
                    // the options dialog was open.
                    val currentData = adapter.getItemAt(currentPosition)
                    // Posts without a positive id cannot be deleted, so no confirmation dialog is
                    // shown.
                    val postId = currentData?.postId ?: 0L
                    if (postId <= 0L){
                        return
                    }
                    CommonDialog(this@MusicTrendDetailListActivity).apply {
                        titleStyle.text = getString(R.string.hint)
                        messageStyle.text = getString(R.string.text_delete_trend)
                        positiveText = getString(R.string.delete_confirm)
                        negativeText = getString(R.string.btn_cancel)
                        listener = object : ConfirmDialogCallback() {
                            override fun onCancelClick() {
                                this@apply.dismiss()
                            }

                            override fun onConfirmClick() {
                                // Runs the request with the postId captured above, not the current
                                // position at reply time.
                                TrendModel().getTrendSummary(postId, object :
                                    HttpObserver<String>() {
                                    override fun onFail(message: String, code: String) {
                                        // An empty server message is replaced by the generic
                                        // server error text.
                                        ToastUtils.showTextToast(this@MusicTrendDetailListActivity, message.ifEmpty { getString(R.string.server_error) })
                                    }

                                    override fun onSuccess(result: String?) {
                                        TipToast.showTextToast(
                                            this@MusicTrendDetailListActivity, getString(
                                                R.string.text_delete_success
                                            )
                                        )
                                        // Other screens are told about the deletion before the
                                        // item leaves this pager.
                                        EventBus.getDefault()
                                            .post(TrendDeleteEvent(postId))
                                        removeCurrent()
                                    }
                                })
                            }
                        }
                        show()
                    }
                }
            }
        )
    }

    /**
     * Removes by currentPosition at the time the reply arrives, then rebinds the pages after it so
     * their positions stay in line with items.
     */
    private fun removeCurrent() {
        val position = currentPosition
        // Only the items list is changed here.
        items.removeAt(position)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, items.size)
    }

    /**
     * 上报滑动事件：滑动方向、是否切换成功
     */
    private fun trackSlideEvent(isUpSlide: Boolean, isSuccess: Boolean) {
        // Event -181: slide is 1 for up and 0 for down, status is 1 for a changed page and 0 for a
        // failed attempt.
        val jsonParams = JsonParams()
        jsonParams.put("slide", if (isUpSlide) 1 else 0)
        jsonParams.put("status", if (isSuccess) 1 else 0)
        jsonParams.put("post_type", adapter.getItemAt(currentPosition)?.itemType)
        AnalyticsReporter.reportClickWithExtra(this, -181, 20, jsonParams.json.toString())
    }

    // ==================== Data Loading ====================

    private fun loadPosts() {
        // Set before the request; the onPosts callbacks decide when it is cleared, and
        // loadMoreIfNeeded will not start a request while it is set.
        loading = true
        val recommend = Recommend().apply {
            val recommendType = intent?.getStringExtra("trend_type") ?: ""
            // Only the POST_VIDEO trend type is passed through; any other value becomes an empty
            // recommend type.
            this.recommend_type = if (recommendType == "POST_VIDEO") {
                recommendType
            } else {
                ""
            }
            // The profile entry (fromType 5) sends source 1; every other entry sends -1.
            recommend_source = if (fromType == 5) 1 else -1
            target_uid = intent?.getLongExtra("uid", 0L) ?: 0L
        }

        // The first page starts from the trend id given in the intent with score 0. Later pages
        // use the last loaded item's postId and score as a cursor, so page numbers alone do not
        // decide what is returned.
        if (page == 1) {
            mPresenter.getPostsSwitch(
                getTrendType(), trendId, 0L, recommend, topicId, page
            )
        } else {
            // With nothing loaded there is no cursor; the request is skipped and loading is not
            // cleared here.
            if (items.isEmpty()) return
            val lastItem = items.last()
            mPresenter.getPostsSwitch(
                getTrendType(), lastItem.postId, lastItem.score ?: 0L, recommend, topicId, page
            )
        }
    }

    override fun onPostsLoaded(bean: TrendListBean<TrendListInfoBean>?) {
        binding.loadView.visibility = View.GONE
        // loading is cleared only when the server says there is more. After the last page it stays
        // true, which stops further loadMoreIfNeeded requests.
        if (bean?.has_next == true) {
            loading = false
        }
        val contentList = bean?.content
        if (contentList.isNullOrEmpty()) {
            binding.emptyView.visibility =
                if (adapter.videoList.size == 0) View.VISIBLE else View.GONE
            return
        }
        // Cover images are preloaded before the pages are shown; items without a cover are
        // skipped.
        val coverList = contentList.mapNotNull { it?.coverUrl }
        imagePreloader.loadUrls(coverList)
        // items and the adapter's list grow together and in the same order, so positions in one
        // match positions in the other.
        items.addAll(contentList)
        adapter.addVideoUrls(contentList)
        // The scroll guide shows once per install: only on the first page, only when there is at
        // least one more page to swipe to, and only until the preference flag is saved.
        if (page == 1 && contentList.size > 1 && !SpUtils.getBoolean(
                "VIDEO_SCROLL_GUIDE", false
            )
        ) {
            // The listener must be set before the visibility change, because making the stub
            // visible inflates it.
            binding.scrollGuideView.setOnInflateListener { _, inflated ->
                inflated.setOnTouchListener { v, _ ->
                    binding.contentView.removeView(v)
                    // Returning false leaves the touch unconsumed, so the same gesture still
                    // reaches the views below after the guide is removed.
                    false
                }
            }
            binding.scrollGuideView.visibility = View.VISIBLE
            SpUtils.putBoolean("VIDEO_SCROLL_GUIDE", true)
        }
    }

    override fun onPostsEmpty() {
        // Unlike onPostsLoaded, this always clears loading, so a later page selection can request
        // again.
        loading = false
        binding.loadView.visibility = View.GONE
        binding.emptyView.visibility =
            if (adapter.videoList.size == 0) View.VISIBLE else View.GONE
    }

    /**
     * Same view handling as an empty result, plus a toast with the failure message.
     */
    override fun onPostsFailed(msg: String?) {
        loading = false
        binding.loadView.visibility = View.GONE
        binding.emptyView.visibility =
            if (adapter.videoList.size == 0) View.VISIBLE else View.GONE
        UiUtils.showToast(msg)
    }

    /**
     * Unmapped entry types, including 2 and 6 which do allow swiping, send an empty trend type.
     */
    private fun getTrendType(): String = when (fromType) {
        3 -> "TOPIC"
        4 -> "FOLLOW"
        5 -> "PROFILE"
        else -> ""
    }

    /**
     * Only these entry types get the swipe-to-profile drawer; profile entry 5 does not.
     */
    private fun isSwipeEnabled(): Boolean = when (fromType) {
        3,
        6,
        2,
        4 -> true

        else -> false
    }

    private fun loadMoreIfNeeded() {
        // Triggers only on the exact third-from-last position, for example position 7 of 10 loaded
        // pages. Jumping past it, or a list shorter than three, does not start a load.
        if (currentPosition == adapter.videoList.size - 3 && !loading) {
            page++
            loadPosts()
        }
    }

    /**
     * Depends on ViewPager2 tagging its page fragments with "f" plus the item id, which equals the
     * position only while item ids follow positions. Pages that are not created return null.
     */
    private fun getSlideFragment(position: Int): SlideTrendDetailBaseFragment? {
        val tag = "f$position"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        return fragment as? SlideTrendDetailBaseFragment
    }

    private fun prefetchNext(position: Int) {
        val nextPosition = position + 1
        // The last page has no next one; an existing next page fragment gets onPlayerStart ahead
        // of time.
        if (nextPosition < adapter.videoList.size) {
            val nextFragment = getSlideFragment(nextPosition)
            nextFragment?.onPlayerStart()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostVideoOrAudioPreparedEvent(event: TrendVideoPostRenderer?) {
        // Ignored when there is no swipe layout, for example before setupSwipeBack.
        val layout = swipeBackLayout ?: return
        // drawerProgress is the value recorded when the current drag started, or 0 if none has
        // started yet. A prepared player while the drawer is further open than that calls
        // controlPlayback(false).
        if (layout.drawerProgress > drawerProgress) {
            controlPlayback(false)
        }
    }



    companion object {
        /** 日志 */
        const val TAG = "MusicTrendDetailListActivity"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key press (ACTION_DOWN) is checked; an open drawer consumes it and closes
        // instead of finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            when {
                isDrawerOpen() -> {
                    closeDrawer()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Created lazily with this activity passed twice; it is first used in onPostsLoaded.
     */
    private val imagePreloader: ImagePreloader by lazy { ImagePreloader(this, this) }

    /** 开始拖动抽屉时记录的抽屉进度 */
    private var drawerProgress = 0f

    /** 是否正在拖动抽屉 */
    private var swiping = false

    /** 抽屉是否打开 */
    private var drawerOpen = false

    /**
     * Created only when swipe is enabled; setProfileDrawerOpen and detachUserProfile go through it
     * to change the profile fragment's visibility and to tear it down.
     */
    private var profileDrawerHelper: FragmentLifecycleManager? = null
    private fun setProfileDrawerOpen(open: Boolean) {
        val target = findUserProfileFragment()
        profileDrawerHelper?.dispatchVisibility(target, open)
    }

    private fun detachUserProfile() {
        val target = findUserProfileFragment()
        profileDrawerHelper?.destroy(target)
    }

    /** 是否有视频在播放 */
    private var videoPlaying = false
    /**
     * Holds the loaded posts in pager order. It supplies the paging cursor, the slide bounds and
     * the item to remove on delete.
     */
    private val items: MutableList<ITrendDetailData> = mutableListOf()

}
