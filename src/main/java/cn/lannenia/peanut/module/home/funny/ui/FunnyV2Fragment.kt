/*
 * Drives a home page built from a banner area, a horizontal tab strip and a ViewPager2 that holds
 * one FunnyListFragment per tab type. Once the view is created, the fragment asks the presenter
 * for banner data. showHomeBanner then rebuilds the tabs in populateTabs and binds the banner
 * columns. Picking a tab, either from the strip or by swiping the pager, reaches onTabSelected,
 * which requests the first page of feeds. showTabFeed sends each result to the list fragment whose
 * tab type matches. tabList and tabFragments share indices, selectedTabId carries the chosen feed
 * filter into every feed request, and PageChangeCallback.skipNotify keeps the strip and the pager
 * from re-selecting each other.
 */
package cn.lannenia.peanut.module.home.funny.ui

import app.chat.safe.AccountManager
import room.list.FragmentListAdapter
import analytics2.AnalyticsReporter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import click.setDebouncedClickListener
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.InitInfoBean
import cn.lannenia.peanut.bean.home.makefriend.CardBean
import cn.lannenia.peanut.bean.home.makefriend.FeedsBeanV2
import cn.lannenia.peanut.module.home.funny.compoment.bean.FunnyTabBean
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean
import cn.lannenia.peanut.util.AppCapability
import cn.lannenia.peanut.util.applyHomePageInsets
import cn.lannenia.peanut.util.createSpaceDecoration
import cn.lannenia.peanut.util.isTeenMode
import cn.lannenia.peanut.util.openCreateRoom
import cn.lannenia.peanut.util.showErrorToast
import com.google.android.material.appbar.AppBarLayout
import com.lannenia.base.fragment.MVPBaseFragment
import home.HomeFeedView
import app.ui.binding.FunnyFragmentBinding
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.models.RefreshEvent
import app.home.funny.FunnyBannerManager
import app.home.funny.FunnyTabAdapter
import app.anim.ImageUrls
import app.util.JsonParams
import app.main.ui.MeClickListener
import org.greenrobot.eventbus.ThreadMode
import home.presenter.HomePresenter
import app.route.RouteScheme
import gv0.AnalyticsTracker

class FunnyV2Fragment : MVPBaseFragment<HomePresenter, HomeFeedView>(), HomeFeedView, MeClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every callback reads it through a null
     * check because presenter results and events can arrive after the view is gone.
     */
    private var binding: FunnyFragmentBinding? = null

    private var tabAdapter: FunnyTabAdapter? = null
    private var pagerAdapter: FragmentListAdapter? = null
    /**
     * Tab type the user last picked, kept across populateTabs so that a reload reselects the same
     * type instead of the server's default.
     */
    private var selectedTabType: String? = null

    private val pageChangeCallback = PageChangeCallback()
    /**
     * Id of the feed filter config; -1 means none chosen yet, and then showTabFeed adopts the
     * server's select_id. It is sent with every hot feed request.
     */
    private var selectedTabId: Int = -1
    /**
     * Read from the arguments and reported with the page start and end analytics events.
     */
    private var sourceChannel: String = ""

    /**
     * Kept index-aligned with tabFragments: populateTabs adds exactly one fragment per entry, so a
     * strip position is also a pager position.
     */
    private val tabList = ArrayList<FunnyTabBean>()
    private val tabFragments = ArrayList<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Uses the fragment's own layoutInflater rather than the inflater passed in, and does not
        // attach to the container.
        binding = FunnyFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * Tears down in an order that still needs the views, so binding is nulled last; EventBus is
     * unregistered here to pair with the register in onViewCreated.
     */
    override fun onDestroyView() {
        binding?.let { binding ->
            binding.vp.unregisterOnPageChangeCallback(pageChangeCallback)
            // Clearing the pager adapter is wrapped so that an exception thrown there does not
            // stop the rest of the cleanup.
            try {
                binding.vp.adapter = null
            } catch (ignore: Exception) {
            }
            binding.rvTabs.adapter = null
            FunnyBannerManager.clearContainers(binding.leftContainer, binding.rightContainer)
        }
        pagerAdapter = null
        AnalyticsTracker.reset()
        EventBus.getDefault().unregister(this)
        this.binding = null
        super.onDestroyView()
    }

    override fun getPresenterClass(): Class<HomePresenter> = HomePresenter::class.java

    override fun getViewClass(): Class<HomeFeedView> = HomeFeedView::class.java

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(event: RefreshEvent) {
        // Runs on the main thread, so it can touch the views directly when the user info refresh
        // finishes.
        updateMatchEntryVisibility()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        trackPageVisibility(true)
        val bind = binding ?: return
        // Restarts the top banner containers only if the banner section is shown at all.
        if (bind.bannerConfigLayout.visibility == View.VISIBLE) {
            setTabContainersState(true)
        }
        // The match entry exposure is reported again every time the page becomes visible while the
        // entry is shown.
        if (bind.matchEnhanceIv.visibility == View.VISIBLE) trackMatchEntryExpose()
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        trackPageVisibility(false)
        // Banner containers are paused whenever the page is hidden, whether or not they were
        // running.
        setTabContainersState(false)
    }

    /**
     * Resets the app bar to fully expanded, scrolls the current list to the top and ends any pull
     * refresh still running.
     */
    override fun onMeClick() {
        binding?.let { bind ->
            bind.appBarLayout.offsetTopAndBottom(0)
            bind.appBarLayout.setExpanded(true, true)
            val fragment = getCurrentFragment() as? FunnyListFragment
            fragment?.scrollToPosition(0)
            bind.homePullRefresh.finishRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both argument keys are optional; when they are missing the page is treated as not the
        // home page and the channel becomes an empty string.
        val isHome = arguments?.getBoolean("bundle_is_home_page", false) ?: false
        binding?.root?.let { it.applyHomePageInsets(mContext, isHome) }
        arguments?.let {
            sourceChannel = it.getString("bundle_from_home") ?: ""
        }
        // Views and adapters are set up before the banner request goes out, because showHomeBanner
        // depends on tabAdapter and the pager.
        EventBus.getDefault().register(this)
        initView()
        setupListeners()
        retryLoadBanners()
    }

    private fun initView() {
        val bind = binding
        if (bind == null) return

        bind.feedsSexTypeTxt.setOnClickListener { onFeedsSexTypeClick(bind, it) }

        val pullRefreshLayout = bind.homePullRefresh
        pullRefreshLayout.finishRefresh()
        // Pulling to refresh reloads the banners, and the result rebuilds every tab through
        // showHomeBanner.
        pullRefreshLayout.setOnRefreshListener { loadHomeBanners() }

        updateMatchEntryVisibility()
        // Clicks within 1000 ms of the previous one are ignored, so a double tap opens the match
        // route once.
        bind.matchEnhanceIv.setDebouncedClickListener(1000) {
            RouteScheme.navigate("wlpeanut://crush_call/match", null)
            trackMatchEntryClick()
        }

        // Left-to-right two-colour gradient with 25dp corners and a 0.5dp white stroke for the
        // create room button.
        val createRoomBackground = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                resources.getColor(R.color.color_d9cef6),
                resources.getColor(R.color.color_e2f9ff)
            )
        ).apply {
            cornerRadius = resources.getDimensionPixelSize(R.dimen.dimen_25_dp).toFloat()
            setStroke(
                resources.getDimensionPixelSize(R.dimen.dimen_0_5_dp),
                resources.getColor(R.color.white)
            )
        }
        bind.tvCreateRoom.background = createRoomBackground

        bind.vp.registerOnPageChangeCallback(pageChangeCallback)
        tabAdapter = FunnyTabAdapter(tabList).apply {
            setOnTabSelectedListener(object : FunnyTabAdapter.OnTabSelectedListener {
                override fun onSelected(tabPosition: Int, index: Int, fromUser: Boolean) {
                    // Guards against a selection arriving while populateTabs has cleared the
                    // fragments but not yet refilled them.
                    if (index < 0 || index >= tabFragments.size) return
                    // setCurrentItem triggers onPageSelected; the flag stops that callback from
                    // calling selectTab on the strip again.
                    pageChangeCallback.skipNotify = true
                    binding?.vp?.setCurrentItem(index)
                    onTabSelected(index, fromUser)
                }
            })
        }
        bind.rvTabs.adapter = tabAdapter
        bind.rvTabs.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        bind.rvTabs.addItemDecoration(
            createSpaceDecoration(requireContext(), 10, false)
        )
    }

    private fun setupListeners() {
        val bind = binding ?: return
        bind.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts as true, so the first offset change only acts if the banner is already less
            // than half visible.
            private var lastVisible = true

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val banner = binding?.bannerConfigLayout ?: return
                val visibleRect = Rect()
                // The banner counts as exposed while more than half of it is on screen
                val isVisible = banner.getGlobalVisibleRect(visibleRect) && visibleRect.height() > banner.height * 0.5
                // Only a change of state reaches the banner manager, not every scroll offset.
                if (isVisible != lastVisible) {
                    lastVisible = isVisible
                    setTabContainersState(isVisible)
                }
            }
        })

        bind.tvCreateRoom.setOnClickListener {
            onCreateRoomClick(it)
        }
    }

    private fun retryLoadBanners() {
        loadHomeBanners()
    }

    private fun loadHomeBanners() {
        presenter.getHomeBannerArrays()
    }

    override fun showHomeBanner(homeBannerBean: HomeBannerBean) {
        if (isDetached) return
        val bind = binding ?: return

        if (bind.homePullRefresh.isShown) {
            bind.homePullRefresh.finishRefresh()
        }

        // Tabs are rebuilt before the ad check, so they refresh even when neither ad column has
        // data.
        populateTabs(homeBannerBean.tabs)

        val hasLeftBanners = !homeBannerBean.firstColumnAds.isNullOrEmpty()
        val hasRightBanners = !homeBannerBean.secondColumnAds.isNullOrEmpty()
        val configLayout = bind.bannerConfigLayout
        // The section is hidden only when both ad columns are empty; one non-empty column is
        // enough to show and bind it.
        if (!hasLeftBanners && !hasRightBanners) {
            configLayout.visibility = View.GONE
            return
        }
        configLayout.visibility = View.VISIBLE
        FunnyBannerManager.bindBanners(
            mContext,
            bind.leftContainer,
            bind.rightContainer,
            bind.bannerBottomContainer,
            homeBannerBean
        ) { item, position -> onBannerClick(item, position) }
    }

    /**
     * Feed cards are not used on this page.
     */
    override fun showFeedCards(page: Int, bean: BasePageBean<CardBean>?) = Unit

    override fun showTabFeed(page: Int, tabType: String, feedsBean: FeedsBeanV2?) {
        if (isDetached) return
        stopRefreshing()

        // The result goes to the first fragment with a matching tab type; when none matches, the
        // data is dropped but the filter label below is still updated.
        feedsBean?.let { beanV2 ->
            val fragment = tabFragments.firstOrNull { f ->
                (if (f is FunnyListFragment) FunnyListFragment.getTabTypeOf(f) else "") == tabType
            } as? FunnyListFragment ?: return@let

            // Room tabs receive the room flow together with the game entries, the user tab
            // receives the user flow, and any other type is ignored.
            when (FunnyListFragment.getTabTypeOf(fragment)) {
                "ROOM_HOT",
                "ROOM_COL" -> {
                    fragment.onRoomsLoaded(page, beanV2.has_next, beanV2.room_flow, beanV2.game_enters)
                }

                "USER_HOT" -> {
                    fragment.onUsersLoaded(page, beanV2.has_next, beanV2.user_flow)
                }

                else -> {}
            }
        }

        // Before any filter is chosen, the server's select_id is adopted. A missing or non-numeric
        // id becomes -1, and if no config matches, selectedTabId stays -1 so the next response
        // tries again.
        if (selectedTabId == -1) {
            feedsBean?.let { bean ->
                AccompanyFeedConfigs.findConfigById(bean.select_id?.toIntOrNull() ?: -1)?.let { config ->
                    selectedTabId = config.id
                    binding?.feedsSexTypeTxt?.text = config.name
                }
            }
        } else {
            AccompanyFeedConfigs.findConfigById(selectedTabId)?.let { config ->
                binding?.feedsSexTypeTxt?.text = config.name
            }
        }
    }

    /**
     * Both error paths end refresh and load-more before showing the message, so the pull layout
     * never stays spinning.
     */
    override fun onLoadError(errCode: Int, errMsg: String) {
        if (isDetached) return
        stopRefreshing()
        showErrorToast(this, errMsg)
    }

    override fun getHomeUserFeedsFail(errorCode: String?, errMsg: String?) {
        if (isDetached) return
        stopRefreshing()
        showErrorToast(this, errMsg)
    }

    private fun stopRefreshing() {
        binding?.homePullRefresh?.let { pullRefreshLayout ->
            pullRefreshLayout.finishRefresh()
            pullRefreshLayout.finishLoadMore()
        }
    }

    private fun setTabContainersState(isExposed: Boolean) {
        val bind = binding ?: return
        FunnyBannerManager.controlTopBanners(bind.leftContainer, bind.rightContainer, isExposed)
    }

    /**
     * The entry shows only when both the video switch and the show-match flag are on, and the
     * image is loaded only in that case.
     */
    private fun updateMatchEntryVisibility() {
        binding?.matchEnhanceIv?.let { matchImage ->
            val userInfo = AccountManager.getOrCreateUserInfo()
            val visible = userInfo.isOpenVideoSwitch() && userInfo.isShowMatchVideo()
            matchImage.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                ImageLoader.getInstance().loadBasic(
                    mContext,
                    matchImage,
                    ImageUrls.Images.randomWebp20250623
                )
            }
        }
    }

    private fun trackMatchEntryExpose() {
        AnalyticsReporter.reportView(requireContext(), -8699, 30)
    }

    private fun trackMatchEntryClick() {
        AnalyticsReporter.reportClick(requireContext(), -8699, 30)
    }

    /**
     * Ignored while detached or while the page is hidden. The banner's dex value is sent as JSON
     * extra data with the banner's id.
     */
    private fun onBannerClick(item: BannerBean, position: Int) {
        if (isDetached || !isPageVisible) return
        val extra = JsonParams().apply {
            put("dex", item.dex)
        }.json.toString()
        AnalyticsReporter.reportViewWithExtra(mContext, item.id.toInt(), 26, extra)
    }

    private fun onCreateRoomClick(view: View) {
        AnalyticsReporter.reportClick(requireContext(), -900, 26)
        openCreateRoom(requireActivity())
    }

    /**
     * Rebuilds the tabs from scratch. It clears both lists and the selection, and hides the filter
     * label and the create room button until onTabSelected decides their visibility again.
     */
    private fun populateTabs(tabs: List<FunnyTabBean>?) {
        val bind = binding ?: return

        tabList.clear()
        tabAdapter?.clearSelection()
        tabAdapter?.notifyDataSetChanged()
        tabFragments.clear()
        pagerAdapter?.notifyDataSetChanged()

        bind.feedsSexTypeTxt.visibility = View.GONE
        bind.tvCreateRoom.visibility = View.GONE

        val validTypes = arrayListOf(
            "ROOM_HOT",
            "ROOM_COL",
            "USER_HOT",
        )

        val tabList2 = ArrayList<FunnyTabBean>()
        tabs?.takeIf { it.isNotEmpty() }?.let {
            for (i in it.indices) {
                val tab = it[i]
                val name = tab?.name
                val value = tab?.value
                // A tab is kept only if it is non-null, has a non-empty name and value, and its
                // value is one of the three supported types.
                if (tab == null || name.isNullOrEmpty() || value.isNullOrEmpty() || !validTypes.contains(tab.value)) {
                    Log.e(TAG, "tab data error, name: ${tab?.name}, value: ${tab?.value}")
                    continue
                }
                tabList2.add(tab)
            }
        }

        // The last tab with a non-zero select wins, and a stored user choice overrides it. For
        // example, with ROOM_HOT(0), USER_HOT(1), ROOM_COL(1) the index is 2, but if the user
        // earlier picked USER_HOT it becomes 1.
        var selectedIndex = 0
        if (tabList2.isNotEmpty()) {
            for (i in tabList2.indices) {
                val tab = tabList2[i]
                tabList.add(tab)
                if (tab.select != 0) selectedIndex = i
            }
            if (!selectedTabType.isNullOrEmpty()) {
                for (i in tabList.indices) {
                    val tab = tabList[i]
                    if (tab.value == selectedTabType) {
                        selectedIndex = i
                        break
                    }
                }
            }
            if (tabList.isEmpty()) {
                bind.vgTabs.visibility = View.GONE
            } else {
                for (tab in tabList) {
                    val fragment = FunnyListFragment()
                    val args = Bundle()
                    when (tab.value) {
                        "ROOM_HOT" -> args.putString(FunnyListFragment.paramKey, "ROOM_HOT")
                        "ROOM_COL" -> args.putString(FunnyListFragment.paramKey, "ROOM_COL")
                        "USER_HOT" -> args.putString(FunnyListFragment.paramKey, "USER_HOT")
                        else -> Log.e(TAG, "non support tab: ${tab.value}, name: ${tab.name}")
                    }
                    fragment.arguments = args
                    tabFragments.add(fragment)
                }
                // A new adapter is built over the refilled tabFragments list each time the tabs
                // are rebuilt.
                pagerAdapter = FragmentListAdapter(this, tabFragments).also {
                    bind.vp.adapter = it
                }
                tabAdapter?.selectTab(selectedIndex)
            }
        }

        // With no tabs nothing will ever request feeds, so the refresh indicator is stopped here
        // instead.
        if (tabList.isEmpty() || tabFragments.isEmpty()) {
            stopRefreshing()
        }
    }

    fun selectRoomHotTab() {
        // Selects only the first ROOM_HOT tab, and does nothing when no tab of that type exists.
        tabFragments.forEachIndexed { index, fragment ->
            if (fragment is FunnyListFragment && FunnyListFragment.getTabTypeOf(fragment) == "ROOM_HOT") {
                if (index < tabList.size) {
                    tabAdapter?.selectTab(index, true)
                }
                return
            }
        }
    }

    private fun onTabSelected(index: Int, userAction: Boolean) {
        val fragment = tabFragments[index]
        val tabType = if (fragment is FunnyListFragment) FunnyListFragment.getTabTypeOf(fragment) else null

        // Only user-driven selections are remembered, so a later reload comes back to the tab the
        // user chose rather than the server's default.
        if (userAction) {
            selectedTabType = tabType
        }

        binding?.let { bind ->
            bind.feedsSexTypeTxt.visibility = if (AppCapability.isHotUser(tabType)) View.VISIBLE else View.GONE
            bind.tvCreateRoom.visibility =
                if (!isTeenMode(mContext) && (tabType == "ROOM_HOT" || tabType == "ROOM_COL")) View.VISIBLE else View.GONE
        }
        // The first page is requested only while the list fragment reports currentPage 0, so
        // switching back to a tab that already has data does not reload it.
        if (fragment is FunnyListFragment && fragment.currentPage == 0 && !tabType.isNullOrEmpty()) {
            loadHotFeeds(1, tabType)
        }
    }

    fun loadHotFeeds(page: Int, tabType: String) {
        // Every request carries the current filter id, which is still -1 until a config has been
        // adopted or picked.
        presenter.getHomeHotFeedsV2(page, tabType, selectedTabId)
    }

    private fun showFeedsSexTypePicker(textView: TextView) {
        AccompanyFeedConfigs
            .showConfigList(requireActivity(), textView, selectedTabId, object : AccompanyFeedConfigs.FeedConfigCallback {

                override fun onConfigSelected(config: InitInfoBean.AccompanyFeedConfigBean) {
                    // The label is always updated; the list is reloaded only when the chosen id
                    // differs, by scrolling the current list to the top and requesting page 1 of
                    // its tab type.
                    binding?.feedsSexTypeTxt?.text = config.name

                    if (selectedTabId != config.id) {
                        selectedTabId = config.id
                        (getCurrentFragment() as? FunnyListFragment)?.let {
                            it.scrollToPosition(0)
                            loadHotFeeds(1, FunnyListFragment.getTabTypeOf(getCurrentFragment() as? FunnyListFragment))
                        }
                    }
                }

                override fun onPopupOpened() {
                    updateArrowIcon(true, textView)
                }

                override fun onPopupDismissed() {
                    updateArrowIcon(false, textView)
                }
            })
    }

    /**
     * Swaps only the end drawable, leaving the start, top and bottom drawables empty.
     */
    fun updateArrowIcon(isUp: Boolean, textView: TextView) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (isUp) R.drawable.ic_arrow_black_up else R.drawable.ic_arrow_black_down,
            0
        )
    }

    private fun onFeedsSexTypeClick(bind: FunnyFragmentBinding, view: View) {
        showFeedsSexTypePicker(bind.feedsSexTypeTxt)
        // Opening the picker turns off load-more on the pull refresh layout.
        bind.homePullRefresh.setLoadMoreEnable(false)
    }

    private fun getCurrentFragment(): Fragment? {
        // Uses the strip's selected position rather than the pager's current item, and returns
        // null when that position has no fragment.
        val position = tabAdapter?.getSelectedPosition() ?: RecyclerView.NO_POSITION
        return if (position in tabFragments.indices) tabFragments[position] else null
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        // Set when the page change was started from the tab list, so the tab is not selected again
        var skipNotify: Boolean = false

        /**
         * A swipe selects the matching tab on the strip. skipNotify is cleared after every
         * selection, so it suppresses only the one event started from the strip.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (!skipNotify) {
                tabAdapter?.selectTab(position, true)
            }
            skipNotify = false
        }
    }

    private fun trackPageVisibility(isVisible: Boolean) {
        // The same channel extra goes with both the start and the end event, so the two can be
        // paired.
        val args = JsonParams().apply {
            put("channel", sourceChannel)
        }.json.toString()
        if (isVisible) {
            AnalyticsReporter.reportFragmentPageStartFull(this, -1, 26, "", args, 0)
        } else {
            AnalyticsReporter.reportFragmentPageEndWithExtra(this, -1, 26, "", args)
        }
    }
}
