/*
 * Hosts the home screen's tab pager and the toolbar above it: search, rank list entry and CP
 * filter. onViewCreated registers for EventBus, observes the activity-scoped background flag, sets
 * up views and asks the presenter for tab config. The result arrives in onControlItemsLoaded,
 * which feeds populateTabs. That builds one child fragment per known tab type, then in posted
 * steps attaches the adapter and selects a start tab. controlItems shares pager indexes with every
 * page lookup. The selected tab type is kept both in SpUtils and in slot 0 of HomeControlManager,
 * so later selections and onResume can return to it.
 */
package cn.lannenia.peanut.module.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.HomeControlItem
import cn.lannenia.peanut.module.home.cp.SoulCpFragment
import cn.lannenia.peanut.module.home.funny.ui.FunnyV2Fragment
import cn.lannenia.peanut.module.home.makefriends.ui.MakeFriendsFragment
import cn.lannenia.peanut.module.home.recommend.HomeRecommendFragment
import cn.lannenia.peanut.module.homev3.recommend.ui.RoomRecommendV3ListFragment
import cn.lannenia.peanut.module.main.BottomTabController
import cn.lannenia.peanut.module.lantaren.module.search.NewLantaRenSearchActivity
import cn.lannenia.peanut.util.createV3NavigatorWithListener
import cn.lannenia.peanut.util.InitInfoHolder
import cn.lannenia.peanut.view.indicator.CommV3TitleIndicator
import com.lannenia.base.fragment.MVPBaseFragment
import app.ui.binding.FragmentHomeBinding
import app.util.HomeTabState
import app.util.SpUtils
import app.util.SystemUtils
import cn.lannenia.peanut.ext.onClickN
import app.homecontrol.HomeControlManager
import homecontrol.HomeControlViewModel
import homecontrol.PageTagLogger
import homepresenter.HomePresenter
import homeview.IHomeView
import app.main.ui.MainListener
import app.main.ui.MeClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.WebDomainManager
import app.route.RouteUtil
import analytics2.AnalyticsReporter
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import app.models.SoulCpFilterStateEvent
import app.models.SwitchTurtleEvent
import web.WebBundles

class HomeFragment : MVPBaseFragment<HomePresenter, IHomeView>(),
    IHomeView, MainListener, MeClickListener {
    /**
     * Null before onCreateView and after onDestroyView, so every callback and posted runnable
     * reads it again and returns early when it is gone.
     */
    private var binding: FragmentHomeBinding? = null

    private var tabTitles = mutableListOf<String>()
    private var commonNavigator: CommonNavigator? = null
    /**
     * Set only by SoulCpFilterStateEvent and read by the CP filter click to choose between
     * refreshing and opening the filter dialog.
     */
    private var isSoulCpFilterOn = false
    /**
     * Becomes true only after the first tab selection is applied in setCurrentTabAndSelect, so an
     * onResume that arrives earlier does not try to restore a tab into an empty pager.
     */
    private var needsTabRestore = false
    /**
     * Never reset, not even in onDestroyView, so the rank list exposure is reported at most once
     * per fragment instance.
     */
    private var isRankListExposed = false

    /**
     * Only the items that got a page, in pager order, so position i here is page i of the
     * ViewPager; null until populateTabs has run.
     */
    private var controlItems: List<HomeControlItem>? = null

    /**
     * Tab type read from slot 0 of HomeControlManager; it has the highest priority for the first
     * selection in populateTabs.
     */
    private var sourceTab: String = ""

    /**
     * Cleared by the first SwitchTurtleEvent that finds a non-ACCOMPANY tab showing, so the jump
     * to ACCOMPANY is scheduled only once.
     */
    private var isFirstSwitch=true

    override fun getViewClass(): Class<IHomeView> {
        return IHomeView::class.java
    }

    override fun getPresenterClass(): Class<HomePresenter> {
        return HomePresenter::class.java
    }

    override fun layoutId(): Int {
        // The view comes from onCreateView, which inflates FragmentHomeBinding.
        return 0
    }

    override fun getSource(): String {
        return "FRIEND"
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        AnalyticsReporter.reportFragmentPageEnd(this, -1, 26)
        // Tells the child page currently shown that it is now hidden; any exception from that is
        // logged instead of thrown.
        try {
            (binding?.homeViewPager?.adapter as? TabPagerAdapter)?.getFragment(
                binding?.homeViewPager?.currentItem ?: 0
            )?.onHiddenChanged(true)
        } catch (e: Exception) {
            Log.e(TAG, "onPageInVisible", e)
        }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        AnalyticsReporter.reportFragmentPageStart(this, -1, 26)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?
    ): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding?.root ?: View(inflater.context)
    }

    override fun onDestroyView() {
        // Drops pending exposure checks that were posted on this root before the binding is
        // released.
        binding?.root?.removeCallbacks(checkRankListRunnable)
        binding = null
        // Matches the register call in onViewCreated, so a recreated view registers again without
        // a duplicate.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val b = binding ?: return
        val activity = requireActivity()
        // Scoped to the activity, so the flag is shared with any other fragment that uses this
        // ViewModel in the same activity.
        val vm = ViewModelProvider(activity).get(HomeControlViewModel::class.java)
        vm.hotSongBgLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                val hasConfig = value
                val bgIcon = InitInfoHolder.loadInitInfo()?.bg_icon
                // True means the hot song background applies: ratio 375:323 and the hot song
                // drawable, unless init info has a bg_icon, in which case the image is left as it
                // is.
                if (hasConfig) {
                    // A configured background icon takes precedence over the hot song background
                    if (bgIcon.isNullOrEmpty()) {
                        val bgParams = b.bgIv.layoutParams
                        val bgIconParams = bgParams as? ConstraintLayout.LayoutParams
                        if (bgIconParams != null) bgIconParams.dimensionRatio = "375:323"
                        b.bgIv.setImageResource(R.drawable.hot_song_img_bg_top)
                    }
                    return
                }
                // Without hot song config the header uses ratio 15:7 and shows either the
                // configured icon or the theme's home_bg drawable.
                val bgParams = b.bgIv.layoutParams
                val bgIconParams = bgParams as? ConstraintLayout.LayoutParams
                if (bgIconParams != null) bgIconParams.dimensionRatio = "15:7"
                if (!bgIcon.isNullOrEmpty()) {
                    BottomTabController.loadBackgroundIcon(b.bgIv)
                } else {
                    b.bgIv.setImageResource(
                        CommonUtils2.resolveThemeAttrResId(
                            requireContext(), R.attr.home_bg
                        )
                    )
                }
            }
        })
        // Read before the presenter request, so populateTabs can prefer the tab last stored in
        // HomeControlManager.
        sourceTab = HomeControlManager.getTypeByIndex(0)
        EventBus.getDefault().register(this)
        BottomTabController.loadBackgroundIcon(b.bgIv)
        initView()
        bindListeners()
        // The reply comes back through onControlItemsLoaded.
        presenter.getHomeControlData()
    }

    private fun bindListeners() {
        val b = binding ?: return
        b.homeSearchIv.setOnClickListener { openLantaRenSearch() }
        b.homeViewPager.addOnPageChangeListener(pageChangeListener)
        // Refreshes the CP page while its filter is active, otherwise opens the filter
        b.cpFilterLayout.onClickN(1000) {
            val currentItem = b.homeViewPager.currentItem
            val adapter = b.homeViewPager.adapter
            val tabAdapter = adapter as? TabPagerAdapter
            val currentFragment = tabAdapter?.getFragment(currentItem)
            // Nothing happens unless the page showing is the CP fragment.
            if (currentFragment is SoulCpFragment) {
                if (isSoulCpFilterOn) {
                    rotateRefreshIcon()
                    currentFragment.onMeClick()
                } else {
                    currentFragment.showFilterDialog()
                }
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            // Ignores selections before tabs are loaded or with a position past the visible items.
            val items = controlItems ?: return
            val item = items.getOrNull(position) ?: return
            val tab = item.tab ?: ""
            PageTagLogger.log("HomeFragment, tab:", tab, ", tabTxt:", item.title ?: "", "page_tag")
            HomeTabState.currentTab = tab
            // The CP tab uses light title colours; every other tab uses dark ones.
            setTabContainersState(tab == "CP")
            // For example ACCOMPANY shows the rank list but hides search and the filter, while CP
            // swaps search and rank for the filter button.
            when (tab) {
                "CP" -> hideSearchAndRank()
                "GAME" -> hideTabControls()
                "FUN" -> showFunTabControls()
                "ROOM" -> showRoomTabControls(true)
                "ACCOMPANY" -> showRoomTabControls(false)
                else -> showRoomTabControls(true)
            }
            // Stored as the fallback start tab for the next populateTabs call.
            SpUtils.putString(TAB_TYPE_KEY, tab)
            reportTabSelected(position, tab)
        }
        override fun onPageScrollStateChanged(state: Int) {}

        private fun hideSearchAndRank() {
            binding?.apply {
                homeSearchIv.visibility = View.GONE
                rankListIv.visibility = View.GONE
                cpFilterLayout.visibility = View.VISIBLE
            }
        }

        private fun hideTabControls() {
            binding?.apply {
                homeSearchIv.visibility = View.GONE
                rankListIv.visibility = View.GONE
                cpFilterLayout.visibility = View.GONE
            }
        }

        private fun showFunTabControls() {
            binding?.apply {
                homeSearchIv.visibility = View.VISIBLE
                rankListIv.visibility = View.VISIBLE
                cpFilterLayout.visibility = View.GONE
                // Rank list visibility has just changed, so its exposure check runs again.
                root.post(checkRankListRunnable)
            }
        }

        private fun showRoomTabControls(showSearch: Boolean) {
            binding?.apply {
                homeSearchIv.visibility = if (showSearch) View.VISIBLE else View.GONE
                rankListIv.visibility = View.VISIBLE
                cpFilterLayout.visibility = View.GONE
            }
            binding?.root?.post(checkRankListRunnable)
        }
    }

    private fun openLantaRenSearch() {
        AnalyticsReporter.reportClick(mContext, -101, 26)
        val intent = Intent(context, NewLantaRenSearchActivity::class.java)
        startActivity(intent)
    }

    private fun openRankListEntry(view: View) {
        // The URL is fetched asynchronously and navigation waits for the callback, while the click
        // is reported right away.
        WebDomainManager.fetchContributionUrl { url ->
            RouteUtil.navigate("/web/activity", WebBundles.create(url))
        }
        AnalyticsReporter.reportClick(requireContext(), -303, 26)
    }

    private fun initView() {
        val b = binding ?: return
        val params = b.flTopView.layoutParams
        // Makes the top spacer exactly as tall as the status bar.
        params.height = SystemUtils.getStatusBarHeight(context)
        val rankListIv = b.rankListIv
        rankListIv.visibility = View.VISIBLE
        // First exposure check, 500 ms after the view is set up.
        b.root.postDelayed(checkRankListRunnable, 500)
        rankListIv.setOnClickListener { view ->
            openRankListEntry(view)
        }
    }

    // Reports the rank list entry exposure once, when it is visible
    private val checkRankListRunnable = Runnable {
        val b = binding ?: return@Runnable
        if (!isRankListExposed && b.rankListIv.visibility == View.VISIBLE) {
            isRankListExposed = true
            context?.let { AnalyticsReporter.reportView(it, -303, 26) }
        }
    }

    fun populateTabs(controlConfigList: List<HomeControlItem>?) {
        if (controlConfigList == null) return
        val b = binding ?: return
        val tabBuilder = FragmentTabBuilder.Builder(activity)
        val visibleTitles = mutableListOf<String>()
        val visibleItems = mutableListOf<HomeControlItem>()
        var targetIndex = -1
        var defaultIndex = 0
        val lastTab = SpUtils.getString(TAB_TYPE_KEY)
        // Items with an unknown tab type get no page and no index, so a visible index can be lower
        // than the item's position in the config list.
        controlConfigList.forEach { item ->
            val fragmentClass: Class<out Fragment>? = when (item.tab) {
                "ACCOMPANY" -> MakeFriendsFragment::class.java
                "ROOM" -> HomeRecommendFragment::class.java
                "GAME" -> RoomRecommendV3ListFragment::class.java
                "FUN" -> FunnyV2Fragment::class.java
                "CP" -> SoulCpFragment::class.java
                else -> null
            }
            fragmentClass ?: return@forEach
            val args = bundleOf(
                "bundle_from_home" to item.tab,
                "bundle_is_home_page" to true
            )
            tabBuilder.addTab(TabInfo(
                item.title, 1f, fragmentClass.name, args))
            visibleTitles.add(item.title ?: "")
            visibleItems.add(item)
            val visibleIndex = visibleItems.lastIndex
            // The last item that matches sourceTab or has select == 1 wins; with sourceTab "FUN"
            // and items [FUN, ROOM(select=1)], targetIndex ends at 1, not 0.
            if (sourceTab.isNotEmpty() && TextUtils.equals(item.tab, sourceTab)) {
                targetIndex = visibleIndex
            } else if (item.select == 1) {
                targetIndex = visibleIndex
            }
            // The tab last stored in SpUtils is used only when no item matched sourceTab or
            // select.
            if (item.tab == lastTab) {
                defaultIndex = visibleIndex
            }
        }
        // With no usable tab, the lists are cleared and no navigator or adapter is built.
        if (visibleItems.isEmpty()) {
            controlItems = emptyList()
            tabTitles = emptyList<String>().toMutableList()
            return
        }
        if (targetIndex < 0) {
            targetIndex = defaultIndex
        }
        tabTitles = visibleTitles
        controlItems = visibleItems
        commonNavigator = createV3NavigatorWithListener(
            requireContext(),
            b.homeTabIndicator,
            b.homeViewPager,
            visibleTitles,
            R.color.color_2A4944,
            R.color.color_181818,
            16f,
            19f,
            false
        )
        // The adapter is attached in a later message, after the navigator has been created on the
        // indicator.
        b.homeTabIndicator.post { setupViewPager(tabBuilder, targetIndex) }
    }

    private fun setupViewPager(tabBuilder: FragmentTabBuilder.Builder, targetIndex: Int) {
        val b = binding ?: return
        val adapter = TabPagerAdapter(childFragmentManager, tabBuilder.build())
        b.homeViewPager.adapter = adapter
        // Selection is posted again so it runs after the new adapter is in place.
        b.homeViewPager.post { setCurrentTabAndSelect(targetIndex) }
    }

    private fun setCurrentTabAndSelect(currentIndex: Int) {
        val b = binding ?: return
        b.homeViewPager.setCurrentItem(currentIndex, false)
        // Called directly as well, because setCurrentItem may not notify the listener when the
        // pager is already on that index, for example 0; this keeps controls, colours and stored
        // tab in step.
        pageChangeListener.onPageSelected(currentIndex)
        needsTabRestore = true
    }

    /**
     * Uses tabName when given, otherwise the tab type at position; an unknown position or an empty
     * type stores nothing.
     */
    fun reportTabSelected(position: Int, tabName: String? = null) {
        val actualTab = if (tabName.isNullOrEmpty()) {
            controlItems?.getOrNull(position)?.tab ?: return
        } else {
            tabName
        }
        if (actualTab.isEmpty()) return
        // Slot 0 is the same value that onViewCreated and restoreTabSelection read back.
        HomeControlManager.putType(0, actualTab)
    }

    override fun onResume() {
        super.onResume()
        if (needsTabRestore) {
            restoreTabSelection()
        }
    }

    /**
     * Returns to the tab type stored in HomeControlManager when it differs from the page showing,
     * for example after another screen changed that slot.
     */
    private fun restoreTabSelection() {
        sourceTab = HomeControlManager.getTypeByIndex(0)
        val b = binding ?: return
        runCatching {
            val targetTab = sourceTab
            val currentItem = b.homeViewPager.currentItem
            // -1 when the stored tab has no page, and then the current page is kept.
            val targetIndex = controlItems?.withIndex()?.find { it.value.tab == targetTab }?.index ?: -1
            if (targetIndex != currentItem && targetIndex != -1) {
                // Switching 200 ms later lets the pager settle; binding is read again because the
                // view may be gone by then.
                b.homeViewPager.postDelayed({ binding?.homeViewPager?.setCurrentItem(targetIndex, false) }, 200)
            }
        }
    }

    private fun rotateRefreshIcon() {
        val b = binding ?: return
        b.filterIv.animate()
            .rotationBy(720f)
            .setDuration(800)
            .start()
    }
    private fun setTabContainersState(isCpTab: Boolean) {
        val navigator = commonNavigator ?: return
        // The same resource is used for every title; setColors takes the selected colour first,
        // then the normal one.
        val normalTextColor = if (isCpTab) R.color.color_eeeeee else R.color.color_181818
        val selectedTextColor = if (isCpTab) R.color.white_70 else R.color.color_181818_75
        val adapter = navigator.adapter ?: return
        for (i in 0 until adapter.count) {
            val indicator = navigator.getPagerTitleView(i)
            if (indicator is CommV3TitleIndicator) {
                indicator.setColors(selectedTextColor, normalTextColor)
            }
        }
    }

    fun onMainEvent(event: Any) {}

    override fun onControlItemsLoaded(list: List<HomeControlItem>?) {
        if (binding == null) return
        if (!list.isNullOrEmpty()) {
            populateTabs(list)
        } else {
            // A null or empty config still gets a single FUN tab built from the find-people title.
            populateTabs(mutableListOf(HomeControlItem("FUN",getString(R.string.home_tab_find_people), 1)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateSoulCpFilterStateEvent(event: SoulCpFilterStateEvent) {
        // Stored even with no view, so the next filter click acts on the latest state.
        isSoulCpFilterOn = event.isFilterOn
        val b = binding ?: return
        if (isSoulCpFilterOn) {
            b.filterIv.setBackgroundResource(R.drawable.icon_ai_agent_refresh)
            b.filterTv.text = getString(R.string.txt_ai_agent_refresh)
        } else {
            b.filterIv.setBackgroundResource(R.drawable.icon_ai_agent_filter)
            b.filterTv.text = getString(R.string.txt_filter)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTurtleEvent(event: SwitchTurtleEvent?) {
        val items = controlItems ?: return
        val b = binding ?: return
        val currentIndex = b.homeViewPager.currentItem
        // While ACCOMPANY is showing the flag stays set, so a later event can still trigger the
        // jump.
        if (currentIndex < items.size && items[currentIndex].tab != "ACCOMPANY" && isFirstSwitch){
            isFirstSwitch=false
            b.homeViewPager.postDelayed({
                schedulePlayDefault()
            }, 250)
        }
    }

    // Moves to the ACCOMPANY tab, or to the first tab when there is none
    private fun schedulePlayDefault() {
        val b = binding ?: return
        val index = controlItems!!.indexOfFirst { it.tab == "ACCOMPANY" }
        b.homeViewPager.setCurrentItem(if (index < 0) 0 else index, false)
    }

    override fun onMeClick() {
        val bd = binding ?: return
        val pager = bd.homeViewPager
        // Looks the child up by the tag that FragmentPagerAdapter gives its pages; if none is
        // found or it is not a MeClickListener, nothing happens.
        val fragment = childFragmentManager.findFragmentByTag(
            "android:switcher:${pager.id}:${pager.currentItem}"
        )
        if (fragment is MeClickListener) {
            fragment.onMeClick()
        }
    }

    companion object {
        /**
         * SpUtils key that holds the last selected tab type, written in onPageSelected and read in
         * populateTabs.
         */
        const val TAB_TYPE_KEY = "home_tab_type"
    }
}
