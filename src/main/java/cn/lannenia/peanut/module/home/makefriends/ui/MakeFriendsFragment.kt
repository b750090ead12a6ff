/*
 * Hosts the make-friends tab and asks its presenter for an overview when the view is created, on
 * pull-to-refresh and on the me-button. The first result stores the bean, updates the account's
 * VIP tags and builds one list page per named feed type. Later results reload only the visible
 * page at the tracked index. Any result with autoJoinInfo may also join a voice room. A request
 * error shows a retryable empty view only when no feeds are held, and page visibility is reported
 * to analytics with the entry channel.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import app.chat.safe.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.clear.autoClearFrom
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.home.makefriend.FeedTypesBean
import cn.lannenia.peanut.bean.home.makefriend.MakeFriendBean
import app.ui.binding.MakeFriendsBinding
import cn.lannenia.peanut.module.lantaren.JumpLantaRen
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.util.applyHomePageInsets
import cn.lannenia.peanut.util.bindBlackTitles
import cn.lannenia.peanut.view.EmptyView
import com.lannenia.base.fragment.MVPBaseFragment
import contract.MakeFriendsView
import app.util.JsonParams
import app.main.ui.MeClickListener
import makefriends.MakeFriendsPresenter
import analytics2.AnalyticsReporter
import analytics2.EventReporter
import tabs.FragmentTabBuilder
import tabs.TabInfo
import tabs.TabPagerAdapter
import usercache.UserInfoCache
import java.util.Observer

class MakeFriendsFragment : MVPBaseFragment<MakeFriendsPresenter, MakeFriendsView>(),
    MakeFriendsView, MeClickListener {

    private val mBinding: MakeFriendsBinding by autoClearFrom {
        MakeFriendsBinding.inflate(layoutInflater)
    }
    /**
     * Holds the last loaded overview; showEmptyState checks its feeds to decide whether the empty
     * view replaces the list.
     */
    private var makeFriendBean: MakeFriendBean? = null
    /**
     * Index of the selected pager page, kept in step by pageChangeListener.
     * loadCurrentListFragment uses it to pick the page to reload.
     */
    private var currentPage = 0
    /**
     * Entry channel taken from the bundle_from_home argument, empty when absent; it is sent as the
     * channel in visibility reports.
     */
    private var fromHome = ""
    /**
     * On each account notification, the current user info is saved to UserInfoCache. The observer
     * is added in onViewCreated and removed in onDestroyView.
     */
    private val refreshObserver = Observer { _, _ ->
        UserInfoCache.save(AccountManager.getUserInfo())
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun onPageVisible() {
        super.onPageVisible()
        reportVisibility(true)
    }

    private fun reportVisibility(enter: Boolean) {
        val params = JsonParams()
        params.put("channel", fromHome)
        // Start and end reports carry the same extra, built from the channel.
        val extra = params.map.toString()
        if (enter) {
            AnalyticsReporter.reportFragmentPageStartFull(
                this, -1, 26, "", extra, 0
            )
        } else {
            AnalyticsReporter.reportFragmentPageEndWithExtra(
                this, -1, 26, "", extra
            )
        }
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        reportVisibility(false)
    }

    override fun getPresenterClass(): Class<MakeFriendsPresenter> {
        return MakeFriendsPresenter::class.java
    }

    override fun getViewClass(): Class<MakeFriendsView> {
        return MakeFriendsView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments count as not being the home page when applying insets.
        val isHomePage = arguments?.getBoolean("bundle_is_home_page", false) ?: false
        mBinding.root.applyHomePageInsets(mContext, isHomePage)
        arguments?.let {
            fromHome = it.getString("bundle_from_home") ?: ""
        }
        // The page listener is attached before the first request, so currentPage follows selection
        // from the moment the pager is built.
        initView()
        setRefreshListener()
        initData()
        AccountManager.addObserver(refreshObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AccountManager.removeObserver(refreshObserver)
    }


    private fun setRefreshListener() {
        mBinding.homePullRefresh.setOnRefreshListener {
            initData()
        }
    }

    private fun initData() {
        // Hides the empty view and shows the list before every request; an error result may show
        // the empty view again.
        mBinding.emptyView.visibility = View.GONE
        mBinding.homePullRefresh.visibility = View.VISIBLE
        presenter?.getAccompanyOverview()
    }

    private fun initView() {
        mBinding.homeListPageVp.addOnPageChangeListener(pageChangeListener)
    }

    override fun onRequestError(code: String?, errorHint: String?) {
        showEmptyState()
    }

    override fun showNetError() {
        mBinding.homePullRefresh.finishRefresh()
        UiUtils.toast(this, R.string.check_net)
    }

    private fun autoJoinLantaRen(roomId: Long, switchSource: String?) {
        // Reports the automatic entry before asking to join the room.
        EventReporter.reportEventChecked(
            context, "auto", -3L, 26, 0, "", "",
        )
        val enterBundle =
            JumpLantaRen.buildBundle("auto", switchSource = switchSource)
        JumpLantaRen.joinRoomById(
            activity,
            roomId,
            enterBundle
        ) {}
    }

    override fun onMakeFriendsLoaded(makeFriendBean: MakeFriendBean?) {
        mBinding.homePullRefresh.finishRefresh()
        // A null bean only stops the refresh animation, and the previous state and pager stay as
        // they are.
        makeFriendBean?.let {
            this.makeFriendBean = it
            AccountManager.setVipTags(it.modes)
            setupFeedTabs(it)
            // Runs on every load that carries autoJoinInfo, refreshes included.
            it.autoJoinInfo?.let { autoJoinInfo ->
                autoJoinLantaRen(autoJoinInfo.voice_room_id, it.autoJoinInfo?.switchSource)
            }
        }
    }

    private fun setupFeedTabs(it: MakeFriendBean) {
        // Without feed types nothing else changes: the pager is neither built nor reloaded.
        val feedTypes = it.feedTypes ?: return
        //初次加载创建viewpager fragment
        if (mBinding.homeListPageVp.adapter == null) {
            setupFeedPager(feedTypes, it, mBinding.homeListPageVp)
            return
        }
        //非初次加载时刷新显示fragment
        loadCurrentListFragment()
    }

    private fun loadCurrentListFragment() {
        // Reloads the first visible list page whose FragmentPagerItem:Position argument equals
        // currentPage, then stops; if none matches, no page reloads.
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment !is MakeFriendsListFragment || !fragment.isVisible) return@forEach
            val itemIndex = fragment.arguments?.getInt("FragmentPagerItem:Position")
            if (itemIndex == currentPage) {
                fragment.startLoadData()
                return
            }
        }
    }

    private fun showEmptyState() {
        mBinding.homePullRefresh.finishRefresh()
        // Shown when nothing has loaded yet or the last overview had no feeds. When feeds are
        // held, an error only stops the refresh.
        if (makeFriendBean == null || makeFriendBean?.feeds.isNullOrEmpty()) {
            // 显示空状态
            mBinding.emptyView.apply {
                // Both actions start the pull-to-refresh, whose listener from setRefreshListener
                // requests the overview again.
                setOnClickListener(object : EmptyView.EmptyActionListener {
                    override fun onRetry() {
                        mBinding.homePullRefresh.autoRefresh()
                    }

                    override fun onAction() {
                        mBinding.homePullRefresh.autoRefresh()
                    }
                })
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes the tap to the current page if it handles it, then also refreshes the overview.
     */
    override fun onMeClick() {
        val pager = mBinding.homeListPageVp
        val adapter = pager.adapter as? TabPagerAdapter ?: return
        val currentFragment = adapter.getItem(pager.currentItem) ?: return
        if (currentFragment is MeClickListener) {
            (currentFragment as? MeClickListener)?.onMeClick()
        }
        mBinding.homePullRefresh.autoRefresh()
    }

    /**
     * 设置viewpager
     */
    private fun setupFeedPager(
        feedTypes: List<FeedTypesBean>,
        it: MakeFriendBean,
        pager: ViewPager?,
    ) {
        // Feed types without a name are skipped, so tab indices can differ from feedTypes indices.
        // Preloaded feeds and hasNext go only to feedTypes index 0, and only when that entry has a
        // name and feeds are present.
        val tabsList: MutableList<String> = mutableListOf()
        val tabsBuilder = FragmentTabBuilder.Builder(requireActivity())
        feedTypes.forEachIndexed { index, feedTypesBean ->
            feedTypesBean.name?.let { name ->
                val args = Bundle()
                args.putString("feed_type", feedTypesBean.value)
                if (index == 0 && it.feeds != null) {
                    args.putParcelableArrayList("feed_bean_list", it.feeds)
                    args.putBoolean("has_next", it.hasNext)
                }
                tabsList.add(name)
                tabsBuilder.addTab(
                    TabInfo(name, 1f, MakeFriendsListFragment::class.java.name, args)
                )
            }
        }
        bindBlackTitles(mContext, tabsList, mBinding.homeListPageVp, mBinding.homeFeedTypeIndicator)
        val tab = TabPagerAdapter(childFragmentManager, tabsBuilder.tabs)
        pager?.adapter = tab
        // Opens on the first tab without a scroll animation.
        pager?.setCurrentItem(0, false)
    }
}
