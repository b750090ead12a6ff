/*
 * Hosts the room recommendation home page. It has a top bar with search, create-room, rank-list
 * and sign-in entries, a ViewPager of RoomRecommendV3ListFragment tabs, a floating match and
 * exclusive-recommend row, and a red-packet countdown badge. refreshData first renders from a
 * per-user cached tab config, then asks the presenter for fresh data. onRecommendDataResult stores
 * that data, shares it with child fragments through the activity-scoped RecommendViewModel,
 * rebuilds the tabs and runs the one-shot popups. Each page change writes the tab value into
 * GameOptionsStore and HomeTabState, and the floating match icon reads it from there. While the
 * page is resumed, mainHandler runs a periodic red-packet poll and a one-second countdown over the
 * head of rebaRedPacketItems.
 */
package cn.lannenia.peanut.module.homev3.recommend.ui

import app.chat.safe.AccountManager
import analytics2.AnalyticsReporter
import analytics2.EventReporter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import anchor.model.GrowthType
import bus.EventSubscribe as BusSubscribe
import threading.ThreadMode2 as BusThread
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.utils.LogWriter
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.NewComerPackage
import cn.lannenia.peanut.bean.PopupBean
import cn.lannenia.peanut.bean.LantaRenRedPacketsPendingBean
import cn.lannenia.peanut.bean.LantaRenRedPacketsPendingItem
import cn.lannenia.peanut.dialog.popup.NewComerPackagerDialog
import cn.lannenia.peanut.module.cyrevo.ui.CyreVoGuideController
import cn.lannenia.peanut.module.homev3.recommend.bean.AutoJoinInfoV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean
import cn.lannenia.peanut.module.homev3.recommend.bean.RoomTypeV3Bean
import cn.lannenia.peanut.module.homev3.recommend.event.ToggleLuckSignSuccessEvent
import cn.lannenia.peanut.module.main.BottomTabController
import cn.lannenia.peanut.module.newcomer.dialog.ExclusiveRecommendDialog
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.module.lantaren.LantaRenModel
import cn.lannenia.peanut.module.lantaren.module.search.NewLantaRenSearchActivity
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.DebouncedClickListener
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.RoomRecommendParentBinding
import app.ui.binding.ExclusiveRecommendMiniEnterBinding
import app.util.HomeTabState
import app.util.ParamMap
import app.util.SystemUtils
import app.dialog.support.DialogLauncher
import eventbus.EventBusHelper
import event.MiniExclusiveRemoveEvent
import event.MiniExclusiveShowEvent
import app.chat.state.GameOptionsStore
import app.homecontrol.HomeControlManager
import app.main.ui.MainListener
import app.main.ui.MeClickListener
import net.gardanex.ApiException
import app.observer.NetErrorSubscriber
import cn.ralvitor.image.ImageLoader.ImageOptions
import app.main.ui.PopupState
import recommend.RecommendViewModel
import app.homerecommend.HomeRecommendPresenter
import app.homerecommend.view.RoomRecommendView
import app.route.RouteScheme
import app.route.RouteUtil
import app.newcomer.signin.SignInPopupHelper
import app.flowcache.UserFlagStore
import app.flowcache.ParentTabConfigCache
import app.flowcache.ListFlowDataCache
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.datetime.DateUtils
import web.WebBundles
import cn.lannenia.peanut.util.createV3NavigatorWithListener
import com.lannenia.base.activity.BaseActivity
import app.user.WebDomainManager

/**
 * 房间推荐V3父Fragment
 * 管理顶部搜索栏、签到入口、Tab切换，以及与子Fragment的数据交互
 */
class RoomRecommendV3ParentFragment : MVPBaseFragment<HomeRecommendPresenter, RoomRecommendView>(), MainListener,
    RoomRecommendView, MeClickListener {
    /**
     * Created in bindListeners and cleared in onDestroyView. The page-visibility callbacks switch
     * it on and off, and it also supplies the tracking params for create-room events.
     */
    private var anchorGuideController: CyreVoGuideController? = null
    private var binding: RoomRecommendParentBinding? = null
    /**
     * Index of the selected ViewPager page. It is set by updateSelectedTab and onPageSelected, and
     * read by the top-bar, popup and report logic through roomTypes.getOrNull(currentTabIndex).
     */
    private var currentTabIndex = 0
    /**
     * The latest recommendation payload, from the network or from the offline list cache. It
     * supplies the tabs, search hints and flow checks.
     */
    private var recommendData: RecommendV3Bean? = null
    private var recommendConfig: RecommendConfigV3Bean? = null
    /**
     * Becomes true once a successful network result arrives. After that, a late cache callback in
     * restoreCachedConfig no longer overwrites live data.
     */
    private var dataLoaded = false
    /**
     * Resting translationX of the floating match icon, captured after layout in setupHeaderViews.
     * animateTranslation returns the icon to this value when scrolling stops.
     */
    private var matchIconTranslationX = 0f
    /**
     * Inflated once per fragment instance, not per view, so it outlives onDestroyView. That is why
     * onDestroyView detaches its root from the old container before a new view adds it again.
     */
    private val rowBinding by lazy { ExclusiveRecommendMiniEnterBinding.inflate(layoutInflater) }

    /**
     * Used here only to fetch pending red packets and disposed in onDestroyView.
     */
    private val roomEntryHelper = LantaRenModel(null, this)
    /**
     * The item at index 0 is the one the badge shows and counts down. consumeRedPacket drops it
     * when its time is up.
     */
    private var rebaRedPacketItems = arrayListOf<LantaRenRedPacketsPendingItem>()

    //当前选中的标签值
    var selectedTabValue = ""
        private set

    //进入页面时指定的标签值
    private var initialTabValue = ""

    //标记当前标签是否为【推荐】
    private var isAllTab = true
    /**
     * Stays -1 until setupTabs finds a tab with the matching value. It is compared with the page
     * position to decide which floating match icon shows.
     */
    private var singTogetherTabIndex = -1
    private var gameTabIndex = -1
    /**
     * Tab list backing both the ViewPager and getRoomTypeList. It is mutated in place, so callers
     * that got it from getRoomTypeList see later changes.
     */
    private val roomTypes = arrayListOf<RoomTypeV3Bean>()

    //自动弹窗的待处理标志，每次进入页面只弹一次
    private var signPopupPending = true
    /**
     * Despite its name, this flag gates the newcomer sign-in popup on the SING_TOGETHER tab in
     * tryShowAutoPopup. signPopupPending gates the lucky sign-in popup on the other tabs.
     */
    private var autoJoinPopupPending = true

    private val pageChangeListener = TabPageChangeListener()

    /**
     * Drives both the countdown and the refresh runnables. onPause clears every callback on it at
     * once.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val redPacketCountdownTask = RedPacketCountdownRunnable()
    private val refreshTask: RefreshRunnable = RefreshRunnable()

    override fun getPresenterClass(): Class<HomeRecommendPresenter>? {
        return HomeRecommendPresenter::class.java
    }

    override fun getViewClass(): Class<RoomRecommendView>? {
        return RoomRecommendView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so the bus handlers below run only
        // while a view exists. Even so, they touch rowBinding, which stays valid without a view.
        EventBusHelper.register(this)
        binding = RoomRecommendParentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { BottomTabController.loadBackgroundIcon(it.bgIvFix) }
        // The entry tab comes from HomeControlManager. It also seeds selectedTabValue, so
        // setupTabs can match it whether the tabs come from cache or from the network.
        initialTabValue = HomeControlManager.getTypeByIndex(2)
        selectedTabValue = initialTabValue
        initView()
        bindListeners()
        // Must run after bindListeners so that the ViewModel observers and the page listener are
        // in place before any cached or network data arrives.
        refreshData()
    }

    private fun initView() {
        // The status-bar spacer takes the real status-bar height so the top bar sits below it.
        binding?.let { it.viewStatusBar.layoutParams.height = SystemUtils.getStatusBarHeight(context) }
        setupHeaderViews()
    }

    //绑定顶部栏点击事件并监听共享数据
    private fun bindListeners() {
        // Returns early if the view is already gone, so no listeners are bound to a destroyed
        // layout.
        val currentBinding = binding ?: return
        currentBinding.roomParentV3RetryTxt.setOnClickListener { refreshData() }
        val topBar = currentBinding.roomRecommendSearchInclude
        topBar.searchLl.setOnClickListener {
            AnalyticsReporter.reportClickWithId(mContext, -4L, 21)
            openSearch()
        }
        val controller = CyreVoGuideController.createForFragment(this, GrowthType.PARTY_CREATE_ROOM, topBar.createRoomIv, true)
        // The guide starts enabled only if the page is visible now. onPageVisible and
        // onPageInVisible toggle it afterwards.
        controller.setEnabled(isPageVisible())
        anchorGuideController = controller
        topBar.createRoomIv.setOnClickListener(DebouncedClickListener { openCreateRoom() })
        topBar.luckSingInCl.setOnClickListener(DebouncedClickListener { openSignIn() })
        topBar.singInIv.setOnClickListener(DebouncedClickListener {
            SignInPopupHelper().showNewcomerSignIn(requireActivity())
            val params = ParamMap()
            params.put("type", "music")
            AnalyticsReporter.reportClickWithExtra(mContext, -9, 21, params.json.toString())
        })
        topBar.rankListIv.setOnClickListener { openRankList() }
        currentBinding.roomRecommendViewPager.addOnPageChangeListener(pageChangeListener)
        // The LiveData value here means scrolling. True slides the floating match icon and the
        // red-packet badge off to the right, and false brings them back to their resting offsets.
        ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java).getLoadingLiveData()
            .observe(viewLifecycleOwner) { isScrolling ->
                val scrollBinding = binding ?: return@observe
                animateTranslation(getMatchIconView(), matchIconTranslationX, isScrolling)
                animateTranslation(scrollBinding.redCl, 0f, isScrolling)
            }
        // A config pushed into the shared ViewModel, for example by this class or a child,
        // replaces the local copy and refreshes the sign-in entries.
        ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java).getRecommendConfigLiveData()
            .observe(viewLifecycleOwner) { config ->
                recommendConfig = config
                updateHeaderVisibility()
            }
    }

    fun refreshData() {
        // Cached config renders synchronously first, and page 1 is then requested from the
        // presenter. onRecommendDataResult later replaces the cached view with live data.
        restoreCachedConfig()
        presenter.getHomeRecommendAndConfigData(1)
    }

    fun cacheRecommendData() {
        val userId = AccountManager.getUid()
        // A uid of 0 means no logged-in user, so nothing is cached under an empty key.
        if (userId == 0L) return
        // Saves the current tabs, config and selected tab value so the next restoreCachedConfig
        // can draw the page before the network answers.
        ParentTabConfigCache.saveTabConfig(userId.toString(), roomTypes, recommendConfig, getSelectedRoomTypeValue())
    }

    //接口数据返回前先用本地缓存的标签和配置渲染页面
    fun restoreCachedConfig() {
        val userId = AccountManager.getUid()
        // Skips the cache when there is no user, or when UserFlagStore already marks this uid.
        // Because the mark is set after the first apply, the cache is used at most once while the
        // mark stands.
        if (userId == 0L || !UserFlagStore.isNotMarked(userId.toString())) return
        ParentTabConfigCache.tryShowCachedTabConfig(userId.toString()) { config ->
            if (!dataLoaded) {
                applyRecommendConfig(config)
                UserFlagStore.mark(userId.toString())
            }
        }
    }

    //解析缓存配置并更新 Header 与 Tab，失败时沿用当前 UI 状态
    fun applyRecommendConfig(config: ParentTabConfigCache.ParentTabConfig) {
        try {
            this.recommendConfig = config.configBean
            roomTypes.clear()
            roomTypes.addAll(config.roomTypes)
            // An explicit entry tab wins. Otherwise the cached default tab is used. For example,
            // with initialTabValue "" and defaultTabType "GAME", the GAME tab's cached list is
            // loaded.
            selectedTabValue = if (initialTabValue.length == 0) config.defaultTabType else initialTabValue

            val model = ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java)

            val cachedData = ListFlowDataCache.getFlowData(AccountManager.getUid().toString(), selectedTabValue, null)?.recommendV3Bean
            // Marks the cached list as offline, so readers of the ViewModel can tell it apart from
            // live data.
            cachedData?.isOfflineData = true
            this.recommendData = cachedData
            model.updateRecommend(selectedTabValue, cachedData)
            model.setRoomTypes(config.roomTypes)
            config.configBean?.let { model.setRecommendConfig(it) }
            AccountManager.setModes(config.configBean?.modes)

            // Runs last so the ViewModel already holds the cached data when setupTabs creates the
            // child list fragments.
            setupTabs(config.roomTypes)
        } catch (e: Exception) {
        }
    }

    //更新房间列表区域 Loading 状态
    fun setLoadingVisible(visible: Boolean? = true) {
        val currentBinding = binding ?: return
        val loadingView = currentBinding.roomRecommendLoadingView
        // A null argument counts as hide, just like false. Only an explicit true shows the loading
        // view.
        if (visible == true) {
            loadingView.show()
        } else {
            loadingView.hide()
        }
        // The visibility is also set directly, in addition to show() and hide().
        loadingView.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    override fun onRecommendDataResult(result: Result<Pair<RecommendV3Bean?, RecommendConfigV3Bean?>>) {
        // Both fields are assigned only on success, so a failed result keeps the earlier data.
        val data = result.getOrNull()
        if (result.isSuccess) {
            recommendData = data?.first
            recommendConfig = data?.second
            dataLoaded = true
            //缓存模式配置
            AccountManager.setModes(recommendConfig?.modes)
            //通过 ViewModel 将数据共享给子Fragment
            val model = ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java)
            recommendData?.let { recommend ->
                model.updateRecommend("ALL", recommend)
                model.setRoomTypes(recommend.room_types)
                val reportedRoomTypes = recommend.room_types
                // If the response has no room_types, the previous tab list is kept.
                if (reportedRoomTypes != null) {
                    roomTypes.clear()
                    roomTypes.addAll(reportedRoomTypes)
                }
            }
            recommendConfig?.let { model.setRecommendConfig(it) }

            setupTabsFromData()
            // The exclusive dialog opens whenever the config carries a popup, whichever branch
            // below is taken.
            showExclusiveDialog(recommendConfig?.auto_join_info?.popup)
            // Auto-join happens only when the config asks for it and the flow has at least one
            // room. Otherwise the newcomer package dialog is offered. The two never run together.
            if (recommendConfig?.auto_join_info != null && !recommendData?.flow.isNullOrEmpty()) {
                openAutoJoinRoom(recommendConfig?.auto_join_info)
            } else {
                showNewComerPackage(recommendConfig?.new_comer_package)
            }
            // Runs after the tabs are rebuilt, so currentTabIndex and roomTypes reflect the new
            // data.
            tryShowAutoPopup()
            // Caches the fresh state for the next launch only after the tabs have been set up, so
            // getSelectedRoomTypeValue sees the final tab list.
            cacheRecommendData()
            return
        }
        // Reached only on failure. The error is shown, and recommendData and recommendConfig keep
        // their previous values.
        UiUtils.showApiError(result.exceptionOrNull())
    }

    private fun setupTabsFromData() {
        // If room_types is null, the existing tabs stay as they are.
        recommendData?.room_types?.let { setupTabs(it) }
    }

    override fun onRoomTypeResult(result: Any) {

    }

    override fun onRoomListResult(result: Any) {

    }

    override fun onMoreRoomListResult(result: Any) {

    }

    override fun onDestroyView() {
        anchorGuideController = null
        roomEntryHelper.dispose()
        EventBusHelper.unregister(this)
        // Cancels pending translations before the views are released, so no animation keeps
        // running on a detached view.
        getMatchIconView().animate().cancel()
        rowBinding.roomRecommendGameMatchIv.animate().cancel()
        rowBinding.ktvRandomMatchingIv.animate().cancel()
        (rowBinding.root.parent as? ViewGroup)?.removeView(rowBinding.root)
        binding?.apply {
            redCl.animate()?.cancel()
        }
        // Empties the pending list, so a countdown posted later finds nothing and stops.
        rebaRedPacketItems.clear()
        super.onDestroyView()
        // binding is cleared after super.onDestroyView, and every binding user above returns early
        // when it is null.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Passes true so the countdown restarts after onPause cleared the handler. The periodic
        // refresh is scheduled ROOM_REFRESH_INTERVAL_MS later.
        loadRedPacketStatus(true)
        mainHandler.postDelayed(refreshTask, ROOM_REFRESH_INTERVAL_MS)
    }

    override fun onPause() {
        super.onPause()
        // Removes every callback and message on mainHandler, both the countdown and the refresh
        // loop, so neither runs while the page is paused.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPageInVisible() {
        // The guide is disabled before the base class handles invisibility. On becoming visible,
        // it is enabled only after the base class has run.
        anchorGuideController?.setEnabled(false)
        super.onPageInVisible()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        anchorGuideController?.setEnabled(true)
    }

    /**
     * Each page change updates the shared tab state first, then the icons, top bar and popups that
     * depend on it.
     */
    inner class TabPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            currentTabIndex = position
            reportLocationTab()
            //更新全局标签参数，供所有子Fragment使用
            roomTypes.getOrNull(position)?.value?.let {
                GameOptionsStore.homeTab = it
                HomeTabState.currentTab = it
            }
            // For example, on the GAME page only the game match icon shows. On the SING_TOGETHER
            // page only the KTV icon shows. On other pages both are hidden.
            updateGameMatchIconState(position == singTogetherTabIndex, position == gameTabIndex)
            updateTopBar()
            // Lets an auto popup that was held back on an earlier tab fire once the user lands on
            // a tab whose condition it meets.
            tryShowAutoPopup()
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageScrollStateChanged(state: Int) {}
    }

    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onDisplayMiniExclusiveEvent(data: MiniExclusiveShowEvent) {
        // The handler fills the floating exclusive entry from the event's popup. Tapping the row
        // enters that popup's room.
        val popup = data.popup
        val floatViews = rowBinding
        floatViews.exclusiveLayout.visibility = View.VISIBLE
        ImageLoader.getInstance().loadAvatar(context, floatViews.miniExclusiveAvatarIv, popup.avatar)
        floatViews.miniExclusiveNameTxt.text = popup.name
        rowBinding.root.setOnClickListener { openExclusiveRoom(popup) }
    }

    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onRemoveMiniExclusiveEvent(event: MiniExclusiveRemoveEvent?) {
        // Only hides the entry. The click listener set by the show event stays on the row root.
        rowBinding.exclusiveLayout.visibility = View.GONE
    }

    @BusSubscribe(thread = BusThread.MAIN_THREAD)
    fun onToggleLuckSignSuccessEvent(event: ToggleLuckSignSuccessEvent?) {
        if (event == null) return
        // Sign-in succeeded, so the status becomes 1 and the icon switches to sign_url.
        // updateHeaderVisibility then shows neither the to-sign text (status 0) nor the red dot
        // (status 2).
        recommendConfig?.sign_or_task_center_info?.let {
            it.status = 1
            it.icon = it.sign_url
        }
        val model = ViewModelProvider(requireActivity()).get(RecommendViewModel::class.java)
        // The updated config is republished so child fragments that observe the ViewModel see the
        // signed state.
        recommendConfig?.let { model.setRecommendConfig(it) }
        updateHeaderVisibility()
        binding?.roomRecommendSearchInclude?.let { topBar ->
            topBar.luckToSignTxt.visibility = View.GONE
            topBar.luckSignRedV.visibility = View.GONE
            // Forces the entry visible even if updateHeaderVisibility hid it, for example when the
            // icon was blank.
            topBar.luckSingInCl.visibility = View.VISIBLE
        }
    }

    //------------------------红包倒计时-------------------

    private inner class RedPacketCountdownRunnable : Runnable {
        /**
         * Runs once per second while the head item is still counting down. For example, with
         * open_time_ms equal to now plus 3500, it ticks about four times, and the item is then
         * consumed.
         */
        override fun run() {
            if (rebaRedPacketItems.isEmpty()) return
            val pendingBean = rebaRedPacketItems[0]
            // A null open time counts as 0. The remaining time is then negative and the item is
            // consumed on the first tick.
            val remaining = (pendingBean.open_time_ms ?: 0L) - System.currentTimeMillis()
            if (remaining > 0) {
                updateRedPacketTimer(pendingBean)
                mainHandler.postDelayed(this, 1000)
            } else {
                // The head item is due. consumeRedPacket removes it and restarts this runnable for
                // the next item, if one exists.
                consumeRedPacket()
            }
        }
    }

    fun updateRedPacketTimer(pendingItem: LantaRenRedPacketsPendingItem) {
        val currentBinding = binding ?: return
        val diff = (pendingItem.open_time_ms ?: 0L) - System.currentTimeMillis()
        currentBinding.redPacketTimeTv.text =
            if (diff > 0) DateUtils.formatCountdown(diff) else mContext.getString(R.string.txt_init_time)
    }

    fun consumeRedPacket() {
        if (rebaRedPacketItems.size > 0) {
            rebaRedPacketItems.removeAt(0)
            updateRedPacketCountdown()
            // Posts the countdown at once, so the next item's timer starts without waiting a
            // second.
            if (rebaRedPacketItems.size > 0) {
                mainHandler.post(redPacketCountdownTask)
            }
        }
    }

    fun updateRedPacketCountdown() {
        val currentBinding = binding ?: return
        // With no pending packets, the badge is hidden and no view or click event is reported.
        if (rebaRedPacketItems.isEmpty()) {
            currentBinding.redCl.visibility = View.GONE
            return
        }
        val pendingBean = rebaRedPacketItems[0]
        currentBinding.redCl.visibility = View.VISIBLE
        updateRedPacketTimer(pendingBean)

        // A view event is reported every time the badge is refreshed, including after each network
        // poll that finds packets.
        reportRedPacketShown(pendingBean, false)

        currentBinding.redCl.setOnClickListener { openRedPacketRoom() }
    }

    //有红包时每40秒刷新一次，无红包时每20秒刷新一次
    private inner class RefreshRunnable : Runnable {
        override fun run() {
            // Asks for a countdown start only when the list was empty before the poll. When items
            // already exist, their countdown is already ticking, so a second loop is not posted.
            loadRedPacketStatus(rebaRedPacketItems.size == 0)
            // The next delay is chosen from the list after this call returns, not after the
            // asynchronous poll completes.
            mainHandler.postDelayed(this, if (rebaRedPacketItems.size == 0) EMPTY_REFRESH_INTERVAL_MS else ROOM_REFRESH_INTERVAL_MS)
        }
    }

    fun loadRedPacketStatus(startCountdown: Boolean) {
        roomEntryHelper.fetchRedPacketsPending(object : NetErrorSubscriber<LantaRenRedPacketsPendingBean>() {
            override fun onNext(data: LantaRenRedPacketsPendingBean?) {
                // The list reference is replaced only when the response carries red_pack_items. A
                // null response or a null field keeps the current list.
                data?.red_pack_items?.let { rebaRedPacketItems = it }
                if (rebaRedPacketItems.isNotEmpty()) {
                    updateRedPacketCountdown()
                    if (startCountdown) {
                        mainHandler.post(redPacketCountdownTask)
                    }
                } else {
                    // With an empty list, this call hides the badge.
                    updateRedPacketCountdown()
                }
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
            }
        })
    }

    //---------------------------匹配入口----------------------

    fun getMatchIconViewWidth(view: View): Float {
        // Before layout the width is 0, so a 100dp fallback keeps the hide distance non-zero.
        return if (view.width > 0) view.width.toFloat() else UiUtils.dp2px(100).toFloat()
    }

    //列表滚动时把入口移出屏幕，停止后移回原位
    fun animateTranslation(targetView: View, translationX: Float, isHiding: Boolean) {
        // Cancels any running animation first, so rapid scroll changes do not fight each other.
        targetView.animate().cancel()
        val width = getMatchIconViewWidth(targetView)
        // Hiding moves the view right by its own width, for example 100dp when it has no measured
        // width yet. Showing returns it to the given resting translation.
        if (isHiding) {
            targetView.animate().translationX(width).setDuration(200).start()
        } else {
            targetView.animate().translationX(translationX).setDuration(200).start()
        }
    }

    override fun onMeClick() {
        // Forwards the tap to the current page's fragment, but only when that fragment also
        // implements MeClickListener.
        val viewPager = binding?.roomRecommendViewPager ?: return
        val adapter = viewPager.adapter as? TabPagerAdapter
        val currentFragment = adapter?.getFragment(viewPager.currentItem)
        if (currentFragment is MeClickListener) {
            currentFragment.onMeClick()
        }
    }

    fun reportLocationTab() {
        // The guard skips reporting when the tab index is past the end of the list, for example
        // before any tabs are loaded.
        if (roomTypes.size > currentTabIndex) {
            val elementParams = ParamMap()
            val reportedRoomTypes = roomTypes.getOrNull(currentTabIndex)
            elementParams.put("location_tab", reportedRoomTypes?.value)
            val eventParams = elementParams.json.toString()
            AnalyticsReporter.reportClickWithExtra(mContext, -113, 21, eventParams)
        }
    }

    //暴露给子Fragment使用的数据
    fun getRoomTypeList(): ArrayList<RoomTypeV3Bean> {
        return roomTypes
    }

    //当前选中的 Tab 的 value，没有选中项时使用当前标签值
    fun getSelectedRoomTypeValue(): String {
        // Prefers the tab that the data marks as selected. Otherwise it falls back to
        // selectedTabValue, which may be an empty string before any tab is chosen.
        return roomTypes.firstOrNull { it.isSelected }?.value ?: selectedTabValue
    }

    //---------------------------自动弹窗----------------------
    fun tryShowAutoPopup() {
        try {
            // Popups are only shown while the fragment is resumed. A call made at another time
            // changes no flag, so the popup can still fire on a later call.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                val currentTabName = roomTypes.getOrNull(currentTabIndex)?.value
                // On the SING_TOGETHER tab, the newcomer sign-in popup shows once, and only when
                // pop_ups is 1. This branch always returns, even when the popup is not shown.
                if ("SING_TOGETHER" == currentTabName) {
                    if (autoJoinPopupPending) {
                        if (1 == recommendConfig?.pop_ups) {
                            SignInPopupHelper().showNewcomerSignIn(activity)
                            autoJoinPopupPending = false
                        }
                        return
                    }
                } else if (signPopupPending) {
                    val signTaskInfo = recommendConfig?.sign_or_task_center_info
                    // On other tabs, the lucky sign-in request is made automatically only while
                    // the status is 0. The flag is then cleared, so it happens at most once per
                    // fragment instance.
                    if (signTaskInfo?.status == 0) {
                        requestLuckySignIn("auto")
                        signPopupPending = false
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    fun openAutoJoinRoom(autoJoin: AutoJoinInfoV3Bean?) {
        if (autoJoin == null) return

        // A null room id becomes 0. The entry source is "auto", and the switch source comes from
        // the config.
        JumpLantaRen.enterRoom(activity, autoJoin.voice_room_id ?: 0L,
            JumpLantaRen.buildBundle("auto", switchSource = autoJoin.switchSource)
        ) {}

        EventReporter.reportEventChecked(context, "auto", -3L, 26, 0, "", "")
    }

    private fun updateSearchHints() {
        val flipper = binding?.roomRecommendSearchInclude?.searchKeyVf ?: return
        // Old hints are cleared first, so repeated top-bar updates never pile up duplicate
        // children.
        if (flipper.childCount != 0) {
            flipper.removeAllViews()
        }
        recommendData?.search_hint?.forEach { hint ->
            TextView(mContext).apply {
                text = hint
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(UiUtils.getColor(R.color.color_181818_60))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                flipper.addView(this)
            }
        }
        // The flipper animates only when it has at least two hints. With one or none it stays
        // still.
        if (flipper.childCount > 1) {
            flipper.startFlipping()
        } else {
            flipper.stopFlipping()
        }
    }

    //刷新顶部栏：创建房间、排行榜、搜索提示与签到入口
    private fun updateTopBar() {
        val topBar = binding?.roomRecommendSearchInclude ?: return
        // Any non-zero permission value counts as allowed. A view event is reported only when the
        // button is shown.
        val canCreateRoom = AccountManager.getCreateRoomPermission() != 0
        topBar.createRoomIv.visibility = if (canCreateRoom) View.VISIBLE else View.GONE
        if (canCreateRoom) {
            val params = CyreVoGuideController.trackParams(anchorGuideController)
            AnalyticsReporter.reportViewWithExtra(mContext, -102, 21, params.json.toString())
        }
        topBar.rankListIv.visibility = if (!AccountManager.hideRankList) View.VISIBLE else View.GONE
        updateSearchHints()
        updateHeaderVisibility()
        // The top bar becomes visible only here, after its buttons and hints are set.
        topBar.rootLayout.visibility = View.VISIBLE
        AnalyticsReporter.reportViewWithId(mContext, -11L, 21)
    }

    //把悬浮匹配入口布局添加到容器中
    fun setupHeaderViews() {
        val rowContainer = binding?.exclusiveRootFl ?: return

        // Clears the container so the row is never added twice.
        if (rowContainer.childCount > 0) {
            rowContainer.removeAllViews()
        }

        // The icon's translation is read after layout, so animateTranslation later returns it to
        // its real resting offset.
        rowContainer.post {
            matchIconTranslationX = getMatchIconView().translationX
        }

        rowBinding.roomRecommendGameMatchIv.setOnClickListener {
            JumpLantaRen.quickMatch(
                from = "ROOM_TAB",
                tabValue = GameOptionsStore.homeTab,
                matchType = "GAME",
                autoEnter = true
            )
        }
        rowBinding.ktvRandomMatchingIv.setOnClickListener {
            RouteScheme.navigate("wlpeanut://quick/match?type=SING_TOGETHER&cid=-6104&md=30", null)
            AnalyticsReporter.reportClickWithId(requireContext(), -6104L, 30)
        }
        // When the row leaves the window, its listener removes itself and cancels the icon
        // animations. The next attach in setupHeaderViews adds a new listener.
        rowBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                rowBinding.roomRecommendGameMatchIv.animate().cancel()
                rowBinding.ktvRandomMatchingIv.animate().cancel()
            }
        })

        rowContainer.addView(rowBinding.root)
    }

    override fun getSource(): String {
        return "PARTY"
    }

    private fun openCreateRoom() {
        // Tracking params are read before finishGuide, so they still reflect the guide state at
        // the moment of the click.
        val elementParams = CyreVoGuideController.trackParams(anchorGuideController).json.toString()
        anchorGuideController?.finishGuide()
        AnalyticsReporter.reportClickWithExtra(context, -102, 21, elementParams)
        cn.lannenia.peanut.util.openCreateRoom(requireActivity())
    }

    private fun openSignIn() {
        try {
            val signInfo = recommendConfig?.sign_or_task_center_info
            val params = ParamMap()
            params.put("type", "normal")
            params.put("status", signInfo?.status)
            params.put("source", "click")
            val schemeUrl = signInfo?.scheme_url
            // A non-blank scheme URL is recorded in the tracking params as a flag, not as the URL
            // itself.
            if (schemeUrl != null && !schemeUrl.isBlank()) {
                params.put("scheme_url", 1)
            }
            AnalyticsReporter.reportClickWithExtra(mContext, -9, 21, params.json.toString())
            // Status 2 marks an unseen reminder. Setting it to -1 keeps updateHeaderVisibility
            // from showing the red dot again for this config.
            if (signInfo != null && signInfo.status == 2) {
                signInfo.status = -1
                binding?.roomRecommendSearchInclude?.let { it.luckSignRedV.visibility = View.GONE }
            }
            val targetUrl = signInfo?.scheme_url
            // A non-blank scheme URL is navigated to, and the sign-in request is skipped. Without
            // one, the lucky sign-in flow runs with source "click".
            if (targetUrl != null && !targetUrl.isBlank()) {
                RouteScheme.navigate(targetUrl, null)
                return
            }
            requestLuckySignIn("click")
        } catch (e: Exception) {
        }
    }

    //幸运签到：先请求签到信息，再弹出签到弹窗
    private fun requestLuckySignIn(source: String) {
        // Requires a BaseActivity host for its lifecycle provider. If the host is not one, nothing
        // is requested.
        val host = activity as? BaseActivity ?: return
        SignInPopupHelper().requestSignIn(host, host.lifecycleProvider, source)
    }

    fun updateHeaderVisibility() {
        // The SING_TOGETHER check runs before the binding check, and it uses currentTabIndex, so
        // it reflects the last selected page.
        val isSingTogether = "SING_TOGETHER" == roomTypes.getOrNull(currentTabIndex)?.value
        val topBar = binding?.roomRecommendSearchInclude ?: return
        if (isSingTogether) {
            //一起唱标签显示K歌签到入口
            topBar.luckSingInCl.visibility = View.GONE
            // Only the KTV sign-in icon can show on this tab, and only when sign_button is 1.
            topBar.singInIv.visibility =
                if (1 == recommendConfig?.sign_button) View.VISIBLE else View.GONE
            return
        }
        topBar.singInIv.visibility = View.GONE

        val signOrTaskInfo = recommendConfig?.sign_or_task_center_info
        // The lucky sign-in entry needs a non-blank icon. Status 0 shows the to-sign text, and
        // status 2 shows the red dot. Other values, such as 1 or -1, show only the icon.
        if (signOrTaskInfo != null && !signOrTaskInfo.icon.isNullOrBlank()) {
            ImageLoader.getInstance().loadImage(mContext, topBar.luckSingInIv, signOrTaskInfo.icon,
                ImageOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            topBar.luckToSignTxt.visibility =
                if (signOrTaskInfo.status == 0) View.VISIBLE else View.GONE
            topBar.luckSignRedV.visibility =
                if (signOrTaskInfo.status == 2) View.VISIBLE else View.GONE
            topBar.luckSingInCl.visibility = View.VISIBLE
            return
        }
        topBar.luckSingInCl.visibility = View.GONE
        // Clears the image so a stale icon does not reappear the next time the entry is shown.
        topBar.luckSingInIv.setImageResource(0)
    }

    fun reportRedPacketShown(pendingItem: LantaRenRedPacketsPendingItem, isClick: Boolean) {
        val eventParams = ParamMap().apply {
            put("room_id", pendingItem.voice_room_id)
            put("uid", AccountManager.getUid())
        }.json.toString()
        // The same event id is used for both the view and the click events, and isClick picks
        // which kind is sent.
        if (isClick) {
            AnalyticsReporter.reportClickWithExtra(mContext, -1840, 21, eventParams)
        } else {
            AnalyticsReporter.reportViewWithExtra(mContext, -1840, 21, eventParams)
        }
    }

    fun showExclusiveDialog(popup: PopupBean?) {
        if (popup == null) return

        // The whole popup and its room id are passed to the dialog as arguments.
        val bundle = bundleOf(
            "bundle_exclusive" to popup,
            "voice_room_id" to popup.lantaRenId
        )
        DialogLauncher.showDialog(requireContext(), childFragmentManager, ExclusiveRecommendDialog::class.java.name, bundle)
    }

    fun showNewComerPackage(newComerPackage: NewComerPackage?) {
        // The dialog is shown only when the content is non-empty and the room id is non-zero.
        if (newComerPackage != null && newComerPackage.content.length > 0 && newComerPackage.voice_room_id != 0L) {
            NewComerPackagerDialog.show(
                childFragmentManager,
                newComerPackage.content,
                newComerPackage.voice_room_id,
                newComerPackage.switchSource
            )
        }
    }

    fun setupTabs(roomTypes: ArrayList<RoomTypeV3Bean>) {
        // One TabInfo is built per room type, and each one creates a RoomRecommendV3ListFragment.
        // Its arguments carry the parent value, the first child value if there are children, and
        // the channel name.
        val adapterBuilder = FragmentTabBuilder.Builder(activity)
        val tabTitles = ArrayList<String>()
        val initialValue = initialTabValue
        val currentValue = selectedTabValue
        var initialIndex = -1  //进入页面时指定的标签
        var flaggedIndex = -1  //接口标记为选中的标签
        var currentIndex = -1  //当前已选中的标签

        var initialIndexValue = ""
        var flaggedIndexValue = ""
        var currentIndexValue = ""
        // A single pass records three candidate indices by priority source, plus the SING_TOGETHER
        // and GAME positions. For example, with values [ALL, SING_TOGETHER, GAME], no entry tab
        // and selectedTabValue "GAME", currentIndex becomes 2.
        for (index in roomTypes.indices) {
            val roomTypeBean = roomTypes[index]
            val name = roomTypeBean.name
            val value = roomTypeBean.value
            val args = bundleOf("tab_parent" to roomTypeBean.value)
            if (!roomTypeBean.children.isNullOrEmpty()) {
                args.putString("tab_child", roomTypeBean.children!![0].value)
            }
            args.putString("channel_name", name)
            adapterBuilder.add(TabInfo(
                name,
                1.0f,
                RoomRecommendV3ListFragment::class.java.name,
                args
            ))

            tabTitles.add(name ?: "")
            // An empty initial or current value never matches, so those indices stay -1.
            if (initialValue.length > 0 && TextUtils.equals(value, initialValue)) {
                initialIndexValue = value ?: ""
                initialIndex = index
            }

            if (roomTypeBean.isSelected) {
                flaggedIndexValue = value ?: ""
                flaggedIndex = index
            }

            if (currentValue.length > 0 && TextUtils.equals(value, currentValue)) {
                currentIndexValue = value ?: ""
                currentIndex = index
            }

            // These indices are set only when such a tab is found. If the list lacks the tab, the
            // earlier value remains.
            if ("SING_TOGETHER" == value) {
                singTogetherTabIndex = index
            }
            if ("GAME" == value) {
                gameTabIndex = index
            }
        }

        updateSelectedTab(
            initialIndex,
            initialIndexValue,
            flaggedIndex,
            flaggedIndexValue,
            currentIndex,
            currentIndexValue
        )

        // Runs after updateSelectedTab, so the top bar reads the resolved tab index.
        updateTopBar()

        //仅在标签列表变化时重建 indicator
        binding?.let { b ->
            val tag = b.roomRecommendIndicator.tag
            // The tag holds a copy of the last titles. List equality compares the elements, so a
            // list with the same titles keeps the current navigator and only syncs the child tab
            // value.
            if (tag is List<*> && tag == tabTitles) {
                syncChildTabValue(roomTypes, currentTabIndex)
            } else {
                createV3NavigatorWithListener(
                    mContext,
                    b.roomRecommendIndicator,
                    b.roomRecommendViewPager,
                    tabTitles,
                    selectedColor = R.color.color_2A4944,
                    unselectedColor = R.color.color_181818,
                    selectedSize = 16f,
                    unselectedSize = 19f,
                    onPageSelected = { index -> syncChildTabValue(roomTypes, index) }
                )
                // A copy is stored, so later changes to tabTitles cannot change the saved tag.
                b.roomRecommendIndicator.tag = tabTitles.toList()
            }
            // The adapter is always replaced, even when the titles have not changed.
            b.roomRecommendViewPager.adapter = TabPagerAdapter(childFragmentManager, adapterBuilder.items)
            // The page is set after the adapter has been attached, and without animation.
            b.roomRecommendViewPager.post { scrollToCurrentTab() }
        }
        reportLocationTab()
    }

    fun syncChildTabValue(roomTypes: ArrayList<RoomTypeV3Bean>, index: Int) {
        try {
            // An out-of-range index, a missing adapter, or any other error inside this block is
            // swallowed, and the global tab values stay as they were.
            val adapter = binding?.roomRecommendViewPager?.adapter as? TabPagerAdapter
            val fragment = adapter?.getFragment(index)
            if (fragment is RoomRecommendV3ListFragment) {
                val value = roomTypes[index].value
                if (value != null) {
                    GameOptionsStore.homeTab = value
                    // Without children, the child tab becomes an empty string, not null.
                    GameOptionsStore.homeChildTab = roomTypes[index].children?.firstOrNull()?.value ?: ""
                }
            }
        } catch (e: Throwable) {
        }
    }

    //按优先级确定选中标签：进入时指定 > 接口标记 > 当前已选
    fun updateSelectedTab(initialIndex: Int, initialValue: String, flaggedIndex: Int, flaggedValue: String,
                          currentIndex: Int, currentValue: String) {
        // Only the first matching source applies. For example, (-1, flagged 2, current 0) selects
        // index 2. If all three are -1, the index and value stay unchanged, but isAllTab is still
        // recomputed.
        if (initialIndex != -1) {
            currentTabIndex = initialIndex
            selectedTabValue = initialValue
        } else if (flaggedIndex != -1) {
            currentTabIndex = flaggedIndex
            selectedTabValue = flaggedValue
        } else if (currentIndex != -1) {
            currentTabIndex = currentIndex
            selectedTabValue = currentValue
        }
        //判断当前Tab是否为【推荐】
        isAllTab = TextUtils.equals("ALL", selectedTabValue)
    }

    private fun scrollToCurrentTab() {
        binding?.roomRecommendViewPager?.setCurrentItem(currentTabIndex, false)
        // Icon visibility is refreshed here because setCurrentItem may not trigger onPageSelected
        // when the page does not change.
        updateGameMatchIconState(currentTabIndex == singTogetherTabIndex, currentTabIndex == gameTabIndex)
    }

    fun getMatchIconView(): NetImageView {
        // The floating icon follows the global tab value, so it must be read after
        // GameOptionsStore.homeTab is updated.
        return if ("SING_TOGETHER" == GameOptionsStore.homeTab) {
            rowBinding.ktvRandomMatchingIv
        } else {
            rowBinding.roomRecommendGameMatchIv
        }
    }

    fun updateGameMatchIconState(isSingTogetherTab: Boolean, isGameTab: Boolean) {
        val floatViews = rowBinding
        // The game match icon needs the GAME tab and not SING_TOGETHER. becameVisible is computed
        // before the visibility changes, so the view event fires only on a hidden-to-visible
        // change.
        val showGameMatch = isGameTab && !isSingTogetherTab
        val becameVisible = showGameMatch && floatViews.roomRecommendGameMatchIv.visibility != View.VISIBLE
        floatViews.roomRecommendGameMatchIv.visibility = if (showGameMatch) View.VISIBLE else View.GONE
        floatViews.ktvRandomMatchingIv.visibility = if (isSingTogetherTab) View.VISIBLE else View.GONE

        if (becameVisible) {
            AnalyticsReporter.reportViewWithId(requireContext(), -114L, 21)
        }
    }

    private fun openRankList() {
        // The URL is fetched asynchronously, and the click event is reported at once, before the
        // web page opens.
        WebDomainManager.fetchContributionUrl { url -> openWebUrl(url) }
        AnalyticsReporter.reportClickWithId(context, -11L, 21)
    }

    private fun openWebUrl(url: String) {
        RouteUtil.navigate("/web/activity", WebBundles.create(url))
    }

    private fun openSearch() {
        val intent = Intent(context, NewLantaRenSearchActivity::class.java)
        try {
            // A null hint list gives an empty hint. An empty list makes get(0) throw, which is
            // logged, and the search still opens without a hint.
            intent.putExtra("search_hint", recommendData?.search_hint?.get(0) ?: "")
        } catch (e: Exception) {
            LogWriter.writeLog("Search hint unavailable", e.message, "RoomRecommendV3Parent")
        }
        startActivity(intent)
    }

    //点击悬浮专属推荐进入房间
    private fun openExclusiveRoom(popup: PopupBean) {
        // The flag is set before navigating into the room.
        PopupState.homeDialogShown = true
        // A null room id becomes 0, and the same value is sent in the click report.
        val roomId = popup.lantaRenId ?: 0L
        val bundle = JumpLantaRen.buildBundle(
            user = BaseUser("", popup.uid, popup.name),
            enterType = "FLOW_REC",
            switchSource = popup.switchSource
        )
        JumpLantaRen.enterRoom(context, popup.lantaRenId ?: 0L, bundle)
        val params = ParamMap()
        params.put("room_id", roomId)
        AnalyticsReporter.reportClickWithExtra(requireContext(), -3112, 30, params.json.toString())
    }

    private fun openRedPacketRoom() {
        if (rebaRedPacketItems.isNotEmpty()) {
            val pendingBean = rebaRedPacketItems[0]
            // Only the head packet is used, and only when it has a positive room id. Otherwise the
            // tap does nothing.
            if ((pendingBean.voice_room_id ?: 0L) > 0L) {
                reportRedPacketShown(pendingBean, true)
                val bundle = JumpLantaRen.buildBundle(
                    "ROOM_TAB", null, false, null, "VOICE_ROOM_TAB_RED",
                    switchSource = pendingBean.switchSource
                )
                // The room is entered with a bundle marking the red-packet badge as the source,
                // after the click event has been reported.
                JumpLantaRen.enterRoom(mContext, pendingBean.voice_room_id ?: 0L, bundle, null)
            }
        }
    }

    companion object {
        //有红包时的刷新间隔
        const val ROOM_REFRESH_INTERVAL_MS = 40_000L

        //无红包时的刷新间隔
        const val EMPTY_REFRESH_INTERVAL_MS = 20_000L

        const val CACHE_TAG = "ParentTabCache"
    }
}
