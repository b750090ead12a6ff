/*
 * Shows the search landing page: a pretty-number shop entry, keyword history, recently watched
 * rooms, recommended rooms and a set of ranking boards with one page per board. The presenter
 * fetches the data and answers through showHistory, showSearchRecommend and onDeleteSuccess. Each
 * of these stores its data in list fields and calls updateViews, which rebuilds every section from
 * those fields and picks one of three layouts: the empty view, the collapsing coordinator with
 * tabs, or the plain scroll view. Board state lives in three parallel lists built by
 * updateTabData. The binding is nulled in onDestroyView, so callbacks check isViewReady before
 * touching views.
 */
package cn.lannenia.peanut.module.lantaren.module.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import lantaren.search.ui.IndicatorBinder
import lantaren.search.ui.RankPagerAdapter
import app.dialog.support.DefaultConfirmDialogCallback as ConfirmDialogListener
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenSearchResponse
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.module.search.NewLantaRenSearchActivity
import cn.lannenia.peanut.module.lantaren.module.search.adapter.NewLantaRenSearchRecommendAdapter
import cn.lannenia.peanut.module.lantaren.module.search.adapter.SearchHistoryAdapter
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBoardSection
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendV2Response
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lannenia.base.fragment.MVPBaseFragment
import app.user.PrettyShopConfig
import app.ui.binding.ViewPrettyNumberEnterBinding
import app.ui.binding.LantaRenSearchRecommendBinding
import app.util.ParamMap
import app.search.api.SearchPresenter
import app.search.api.SearchView
import app.route.RouteScheme
import app.route.RouteUtil
import analytics2.AnalyticsReporter

/**
 * 新语音房搜索推荐页面
 */
class NewLantaRenSearchRecommendFragment :
    MVPBaseFragment<SearchPresenter, SearchView>(),
    SearchView {

    companion object {
        const val TAG = "NewLantaRenSearchRecommendFragment"

        /**
         * Routes to the pretty-number shop path with no extras; addPrettyNumberView sets it as the
         * click handler of the whole card container.
         */
        @JvmStatic
        fun openPrettyNumberShop(view: View) {
            RouteUtil.navigateTo("/pretty/num/shop", null)
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every method that touches views reads
     * it through a null check or isViewReady.
     */
    private var binding: LantaRenSearchRecommendBinding? = null

    // 历史记录适配器
    private val historyAdapter = SearchHistoryAdapter()

    // 最近观看适配器
    private val recentWatchAdapter = NewLantaRenSearchRecommendAdapter(showAdLayout = true)

    // 榜单分页适配器
    private var pagerAdapter: RankPagerAdapter? = null

    // 推荐列表适配器
    private val recommendAdapter = NewLantaRenSearchRecommendAdapter()

    /**
     * These list fields outlive the view, so a recreated view first renders the data it had
     * before, until new presenter results arrive.
     */
    private var history: List<String> = emptyList()
    private var recentWatchList: List<SearchRecommendBean> = emptyList()
    private var recommendList: List<SearchRecommendBean> = emptyList()
    /**
     * tabNames, tabTypes and tabItems are parallel: index i of each describes the same board, and
     * updateTabData always rebuilds all three together so their sizes match.
     */
    private var tabNames: List<String> = emptyList()
    private var tabTypes: List<String> = emptyList()
    private var tabItems: List<List<SearchRecommendBean>> = emptyList()
    /**
     * Holds a board type rather than an index, so the selection follows the same board when a
     * refresh reorders boards; an empty string means no selection.
     */
    private var selectedTab: String = ""
    /**
     * -1 means no page has been recorded yet, so the next onPageSelected only records its position
     * and does not report it as a switch.
     */
    private var selectedPosition: Int = -1

    /**
     * Keeps selectedTab and the indicator in step with the pager. Example: updateViews sets
     * selectedPosition to -1 and then jumps to page 2, so the callback records 2 silently. A later
     * swipe to page 3 reports the type of board 3.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (!isAdded) return
            val vb = binding ?: return
            selectedTab = tabTypes.getOrNull(position).orEmpty()
            // The zero scroll offset makes the indicator settle exactly on the selected title.
            vb.indicator.onPageSelected(position)
            vb.indicator.onPageScrolled(position, 0f, 0)
            if (selectedPosition != -1 && selectedPosition != position) {
                reportKeywordClick(tabTypes.getOrNull(position))
            }
            selectedPosition = position
        }
    }

    override fun getPresenterClass() = SearchPresenter::class.java

    override fun getViewClass() = SearchView::class.java

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container; the fragment manager attaches the returned root.
        binding = LantaRenSearchRecommendBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * The callback is unregistered and the adapter detached while the binding still exists.
     * pagerAdapter is dropped so the next view's updateViews creates a fresh adapter for its new
     * ViewPager, and selectedPosition is reset so that view's first page is not reported as a
     * switch.
     */
    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.viewPager?.adapter = null
        pagerAdapter = null
        selectedPosition = -1
        presenter.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // History is fetched again on every resume, on top of the fetch in onViewCreated.
        presenter.getHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters and listeners are set before the first updateViews, which renders any
        // retained field data before the presenter answers.
        setupRecyclerViews()
        initListeners()
        updateViews()
        presenter.getHistory()
        presenter.getSearchRecommend()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Also called by the empty view's action and retry buttons.
        if (!isAdded) return
        presenter.getSearchRecommend()
        presenter.getHistory()
    }

    fun saveSearchKeyword(keyword: String) {
        // Fetched again after saving so that showHistory renders the list with the new keyword
        // included.
        presenter.saveHistory(keyword)
        presenter.getHistory()
    }

    private fun setupRecyclerViews() {
        val vb = binding ?: return

        // 搜索历史
        vb.historyRv.apply {
            // Flexbox with row direction and wrapping lays out history keywords as chips that flow
            // onto new lines.
            layoutManager = FlexboxLayoutManager(this@NewLantaRenSearchRecommendFragment.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            adapter = historyAdapter
            clipToPadding = false
        }

        // 最近观看
        vb.recentWatchRv.apply {
            layoutManager = LinearLayoutManager(
                this@NewLantaRenSearchRecommendFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The spacing decoration is added only once, even if this setup runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 6))
            }
            adapter = recentWatchAdapter
            // Reports the visible item bounds each time scrolling stops; see ScrollListener.
            addOnScrollListener(ScrollListener())
        }

        vb.recommendRv.apply {
            layoutManager = LinearLayoutManager(
                this@NewLantaRenSearchRecommendFragment.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            if (itemDecorationCount == 0) {
                addItemDecoration(UiUtils.createSpaceDecoration(requireContext(), 6))
            }
            adapter = recommendAdapter
        }
        // Registered here and unregistered in onDestroyView, so each view instance holds the
        // callback exactly once.
        vb.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun initListeners() {
        // 历史记录点击
        historyAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val keyword = adapter.data.getOrNull(position) as? String ?: return@setOnItemClickListener
            val searchActivity = activity as? NewLantaRenSearchActivity
            searchActivity?.submitSearch(keyword)
        }

        // 最近观看点击
        recentWatchAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = recentWatchAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            val recyclerView = binding?.recentWatchRv ?: return@setOnItemClickListener
            // The row's ad layout is found only if its view holder is currently laid out;
            // otherwise the ad click report is skipped, but the analytics report and navigation
            // still run.
            val adLayout = recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(
                R.id.ad_layout
            ) as? ETADLayout
            adLayout?.reportClick()
            reportRecentWatchExposure(item)
            RouteScheme.navigate(item.scheme, null)
        }

        // 推荐点击
        recommendAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val item = recommendAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            reportRecommendClick(item)
            RouteScheme.navigate(item.scheme, null)
        }

        // 清空历史
        binding?.historyClearBtn?.setOnClickListener { showClearSearchHistoryDialog() }

        // 清空最近观看
        binding?.recentWatchClearBtn?.setOnClickListener { showClearRecentWatchDialog() }

        // 空视图操作
        binding?.emptyView?.setOnClickListener(object : EmptyView.EmptyActionListener {
            override fun onAction() {
                loadData()
            }

            override fun onRetry() {
                loadData()
            }
        })
    }

    override fun showSearchRecommend(result: Result<SearchRecommendV2Response>) {
        if (!isViewReady()) return
        // A failed result gives a null response, so the recent, recommend and board lists all
        // become empty; updateViews then shows the empty view unless history or the pretty card is
        // present.
        val response = result.getOrNull()
        recentWatchList = response?.recentWatchList.orEmpty()
        recommendList = response?.recommendSection.orEmpty()
        updateTabData(response?.boardSection.orEmpty())
        updateViews()
    }

    override fun showHistory(history: List<String>) {
        if (!isViewReady()) return
        this.history = history
        updateViews()
    }

    override fun onDeleteSuccess() {
        if (!isViewReady()) return
        // The recent-watch list is cleared locally after the presenter confirms the delete; no
        // refetch is made.
        reportPageExposure()
        recentWatchList = emptyList()
        updateViews()
    }

    override fun showSearchResult(response: LantaRenSearchResponse?) {

    }

    override fun onSearchEmpty() {

    }

    override fun onSearchError(errorCode: String, errorMessage: String?, keyword: String?) {
        super.onSearchError(errorCode, errorMessage, keyword)
    }

    override fun showLoading9() {
    }

    override fun hideLoading10() {

    }

    override fun onFollowSuccess(userId: Long) {

    }

    override fun onUnfollowSuccess(userId: Long) {

    }

    override fun onFollowError(message: String?) {

    }

    override fun onUnfollowError(message: String?) {

    }

    /**
     * A view is ready only while the fragment is added and both the binding and the root view
     * exist.
     */
    private fun isViewReady(): Boolean =
        isAdded && binding != null && view != null

    /**
     * Only updates fields; callers must call updateViews to show the result. Example: boards A
     * (type "a", 3 items), B (null items) and C (type "c", 2 items) give tabTypes ["a","c"]. A
     * previous selection "b" is no longer present, so it falls back to "a". A null name or type
     * becomes an empty string.
     */
    fun updateTabData(list: List<SearchRecommendBoardSection>) {
        val boards = list.filter { !it.itemList.isNullOrEmpty() }
        if (boards.isEmpty()) {
            tabNames = emptyList()
            tabTypes = emptyList()
            tabItems = emptyList()
            selectedTab = ""
            return
        }
        tabNames = boards.map { it.name ?: "" }
        tabTypes = boards.map { it.type ?: "" }
        tabItems = boards.map { it.itemList ?: emptyList() }
        if (selectedTab.isEmpty() || !tabTypes.contains(selectedTab)) {
            selectedTab = tabTypes.firstOrNull().orEmpty()
        }
    }

    /**
     * Moves the header content into the collapsing toolbar when tabs are shown, and back into
     * headerContainer when they are not. It moves the view only when it is currently in the
     * opposite parent, so repeated calls with the same flag do nothing. The view is removed before
     * it is added because a view can have only one parent, and each parent gets its own
     * LayoutParams type.
     */
    fun moveHeaderContent(toExpanded: Boolean) {
        if (!isViewReady()) return
        val vb = binding ?: return
        val headerContentView = vb.headerContentRoot
        val parentLayout = headerContentView.parent as? ViewGroup ?: return

        if (toExpanded) {
            if (parentLayout == vb.headerContainer && parentLayout.indexOfChild(headerContentView) >= 0) {
                try {
                    parentLayout.removeView(headerContentView)
                    vb.collapsingToolbar.addView(
                        headerContentView,
                        CollapsingToolbarLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    headerContentView.requestLayout()
                    vb.collapsingToolbar.requestLayout()
                } catch (e: Exception) {
                    // 移动失败时保持当前布局
                }
            }
        } else {
            if (parentLayout == vb.collapsingToolbar && parentLayout.indexOfChild(headerContentView) >= 0) {
                try {
                    parentLayout.removeView(headerContentView)
                    vb.headerContainer.addView(
                        headerContentView,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    headerContentView.requestLayout()
                    vb.headerContainer.requestLayout()
                } catch (e: Exception) {
                    // 移动失败时保持当前布局
                }
            }
        }
    }

    fun getSelectedTabIndex(): Int {
        // indexOf gives -1 for a missing type, which falls back to 0. Example: tabTypes ["a","c"]
        // with selectedTab "x" gives 0, and with "c" gives 1.
        return tabTypes.indexOf(selectedTab).takeIf { it >= 0 } ?: 0
    }

    /**
     * 更新视图
     */
    fun updateViews() {
        // Rebuilds every section from the fields, so it can be called any number of times.
        if (!isViewReady()) return
        val vb = binding ?: return
        val showPrettyCard = PrettyShopConfig.prettyNumberSwitch != 0
        vb.prettyNumberFl.isVisible = showPrettyCard
        if (showPrettyCard) {
            // addPrettyNumberView adds the card only when the container is empty, so repeated
            // updates do not stack cards.
            addPrettyNumberView(vb.prettyNumberFl)
        } else {
            vb.prettyNumberFl.removeAllViews()
        }

        val showHistory = history.isNotEmpty()
        vb.historyHeader.isVisible = showHistory
        vb.historyRv.isVisible = showHistory
        if (showHistory) {
            // Adapters get a mutable copy, so later changes to the adapter data do not alter the
            // stored field.
            historyAdapter.setNewData(history.toMutableList())
        }

        vb.recentWatchGroup.isVisible = recentWatchList.isNotEmpty()

        if (recentWatchList.isNotEmpty()) {
            recentWatchAdapter.setNewData(recentWatchList.toMutableList())
            // Posted so the bounds report runs after the new items are laid out. isAdded and the
            // binding are checked again because the view may be gone by then.
            vb.recentWatchRv.post {
                if (isAdded) {
                    binding?.recentWatchRv?.let {
                        CommonUtils2.reportGroupBoundsDelayed(it, true)
                    }
                }
            }
        }

        vb.recommendGroup.isVisible = recommendList.isNotEmpty()
        if (recommendList.isNotEmpty()) {
            recommendAdapter.setNewData(recommendList.toMutableList())
        }

        val hasTabs = tabNames.isNotEmpty() && tabItems.isNotEmpty()
        // The header moves before the tab views change visibility, so it sits in the parent that
        // matches the layout chosen below.
        moveHeaderContent(toExpanded = hasTabs)
        vb.tabContainer.isVisible = hasTabs
        vb.viewPager.isVisible = hasTabs
        if (hasTabs) {
            val currentIndex = getSelectedTabIndex()
            // The adapter is created and attached only once; later refreshes only replace its
            // pages, so the pager keeps its adapter.
            if (pagerAdapter == null) {
                pagerAdapter = RankPagerAdapter(tabItems) { bean ->
                    reportRecentWatchClick(bean)
                    RouteScheme.navigate(bean.scheme, null)
                }
                vb.viewPager.adapter = pagerAdapter
            } else {
                pagerAdapter?.updatePages(tabItems)
            }
            // A title click stores the board type and smooth-scrolls the pager; the page callback
            // then reports the switch.
            IndicatorBinder.bindTitles(vb.indicator, tabNames, currentIndex) { index ->
                selectedTab = tabTypes.getOrNull(index).orEmpty()
                vb.viewPager.setCurrentItem(index, true)
            }
            // The jump to currentIndex is programmatic and must not be reported. ViewPager2 does
            // not call onPageSelected when the item is unchanged, so the current item is recorded
            // directly in that case.
            selectedPosition = -1
            vb.viewPager.setCurrentItem(currentIndex, false)
            if (selectedPosition == -1) {
                selectedPosition = vb.viewPager.currentItem
            }
        } else {
            // Without boards the adapter is dropped, so the next set of boards builds a fresh one.
            selectedPosition = -1
            pagerAdapter = null
            vb.viewPager.adapter = null
        }
        // The empty view appears only when every section is absent.
        val showEmpty = !showPrettyCard && !showHistory &&
                recentWatchList.isEmpty() && recommendList.isEmpty() && !hasTabs
        vb.emptyView.isVisible = showEmpty
        // Layout priority is empty view first, then the tabbed coordinator, then the plain scroll
        // view.
        when {
            showEmpty -> {
                vb.recommendCoordinator.isVisible = false
                vb.noRankScrollView.isVisible = false
            }

            hasTabs -> {
                vb.recommendCoordinator.isVisible = true
                vb.noRankScrollView.isVisible = false
            }

            else -> {
                vb.recommendCoordinator.isVisible = false
                vb.noRankScrollView.isVisible = true
            }
        }
    }

    /**
     * A nested class, not inner, so it holds no reference to the fragment; it reports visible
     * bounds only when scrolling goes idle.
     */
    private class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                CommonUtils2.reportGroupBounds(recyclerView)
            }
        }
    }

    /**
     * 显示清除搜索记录对话框
     */
    fun showClearSearchHistoryDialog() {
        // The dialog cannot be cancelled, so only its buttons close it. On confirm the presenter
        // clears the stored history, and the page is cleared at once through showHistory without
        // waiting for a fetch.
        val activity = activity ?: return
        val dialog = CommonDialog(
            activity,
            object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    presenter.clearHistory()
                    showHistory(emptyList())
                }
            }
        )

        // 设置标题和内容
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.apply {
            text = getString(R.string.search_clear)
            center = true
        }
        dialog.positiveText = getString(R.string.confirm)
        dialog.cancelable = false
        dialog.show()
    }

    /**
     * 显示清除最近访问对话框
     */
    fun showClearRecentWatchDialog() {
        val activity = activity ?: return
        val dialog = CommonDialog(
            activity,
            object : ConfirmDialogListener() {
                override fun onConfirmClick() {
                    // 清除
                    presenter.deleteRecentWatch(recentWatchList.mapNotNull { it.id?.toLongOrNull() })
                }
            }
        )

        // 设置标题和内容
        dialog.titleStyle.text = getString(R.string.hint)
        dialog.messageStyle.apply {
            text = getString(R.string.recent_watch_clear)
            center = true
        }
        dialog.positiveText = getString(R.string.confirm)
        dialog.cancelable = false
        dialog.show()
    }

    fun reportPageExposure() {
        // Called from onDeleteSuccess.
        AnalyticsReporter.reportClick(mContext, -181804, 21)
    }

    /**
     * Called from the recent-watch click handler; it sends the item's id as extra JSON.
     */
    fun reportRecentWatchExposure(item: SearchRecommendBean?) {
        val param = ParamMap().apply {
            put("", item?.id)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -181801,
            21,
            param
        )
    }

    /**
     * Called by the ranking pager's item click with the bean's id and type.
     */
    fun reportRecentWatchClick(item: SearchRecommendBean?) {
        val param = ParamMap().apply {
            put("", item?.id)
            put("type", item?.type)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -181805,
            21,
            param
        )
    }

    /**
     * Called on a real page switch with the newly selected board type.
     */
    fun reportKeywordClick(type: String?) {
        val param = ReportParams.createParams(
            "",
            type
        ).json.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -181803,
            21,
            param
        )
    }

    /**
     * Sends the room id and tagType of the clicked recommendation.
     */
    fun reportRecommendClick(item: SearchRecommendBean?) {
        val param = ParamMap().apply {
            put("roomid", item?.id)
            put("type", item?.tagType)
        }.json.toString()
        AnalyticsReporter.reportClickWithExtra(
            mContext,
            -181802,
            21,
            param
        )
    }

    fun addPrettyNumberView(layout: FrameLayout) {
        // The switch is checked again so the card is never added while it is off. The whole frame,
        // not only the inflated card, opens the shop.
        if (PrettyShopConfig.prettyNumberSwitch != 0) {
            if(layout.childCount > 0) return
            val binding = ViewPrettyNumberEnterBinding.inflate(layoutInflater)
            layout.setOnClickListener { openPrettyNumberShop(it) }
            layout.addView(binding.root)
        }
    }
}
