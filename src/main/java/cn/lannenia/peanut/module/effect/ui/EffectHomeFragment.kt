/*
 * Shows one tab of effect templates in a two-column staggered grid with pull-to-refresh and
 * load-more, but never fetches data itself. Refresh and load-more go through loadPage, which sets
 * the loading flag, records whether the request appends, and hands tab, page and PAGE_SIZE to
 * loadCallback. The host must answer with onDataLoaded or finishLoading, because until loading is
 * cleared every further loadPage call is dropped. onDataLoaded replaces or extends both items and
 * the adapter together and updates page and hasMore. Taps on templates are forwarded to
 * itemClickCallback.
 */
package cn.lannenia.peanut.module.effect.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics2.AnalyticsReporter
import app.effect.adapter2.EffectTemplateMultiItem
import app.ui.binding.FragmentEffectHomeBinding
import app.util.ParamMap
import cn.lannenia.peanut.ext.onClickN
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.adapter.EffectTemplateAdapter
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment

class EffectHomeFragment : BaseFragment() {

    // region 常量
    companion object {
        const val TAB_TYPE_KEY = "tab_type"
        const val TAB_NAME_KEY = "tab_name"
        const val PAGE_SIZE = 20

        /**
         * 创建EffectHomeFragment实例
         * @param tabType 标签类别ID。
         * @param tabName 标签名称。
         * @return EffectHomeFragment 新的Fragment实例
         */
        fun createInstance(tabType: Int, tabName: String): EffectHomeFragment {
            val fragment = EffectHomeFragment()
            val args = Bundle()
            args.putInt(TAB_TYPE_KEY, tabType)
            args.putString(TAB_NAME_KEY, tabName)
            fragment.arguments = args
            return fragment
        }
    }
    // endregion

    // region 变量
    private var binding: FragmentEffectHomeBinding? = null
    private var adapter: EffectTemplateAdapter? = null
    private var tabType: Int = 0
    /**
     * Set only by loadPage and cleared by onDataLoaded and finishLoading; while it is true,
     * loadPage returns without calling loadCallback.
     */
    private var loading = false
    /**
     * Mode of the request in flight, overwritten by each accepted loadPage; onDataLoaded reads it
     * to choose between merging and replacing.
     */
    private var append = false
    /**
     * Last page number applied by onDataLoaded; onLoadMore asks for the page after it, and an
     * empty refresh resets it to 1.
     */
    private var page: Int = 1
    private var hasMore = true
    /**
     * Plain copy of what the adapter shows; it is used for the duplicate check on append and for
     * isListEmpty, and it outlives the view.
     */
    val items = mutableListOf<EffectTemplateItem>()
    // endregion

    // region 回调函数
    /** 加载页面回调函数。参数为(tabType标签类别ID, page 页码, size 每页大小, append 是否追加)。 */
    var loadCallback: ((tabType: Int?, page: Int, size: Int, append: Boolean) -> Unit)? = null

    /** 特效点击回调函数。参数为(position 列表位置, item 点击的特效对象)。 */
    var itemClickCallback: ((position: Int, item: EffectTemplateItem) -> Unit)? = null

    private fun notifyItemClick(position: Int, item: EffectTemplateItem) {
        itemClickCallback?.invoke(position, item)
    }
    // endregion

    // region 生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing argument falls back to tab type 0.
            tabType = it.getInt(TAB_TYPE_KEY, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEffectHomeBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onDataLoaded still clears loading but returns before touching items, so a
        // response that arrives while there is no view is discarded.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        reportTabVisible(tabType)
    }
    // endregion

    // region 私有方法
    private fun reportTabVisible(tabType: Int) {
        // Reports nothing while the fragment is not attached to an activity.
        if (activity == null) return
        val params = ParamMap()
        params.put("tab_type", tabType)
        AnalyticsReporter.reportFragmentPageStartFull(
            this,
            -603,
            20,
            "",
            params.data.toString(),
            0,
        )
    }
    // endregion

    // region 初始化
    private fun initView() {
        val viewBinding = binding ?: return

        viewBinding.pullRefreshLayout.setOnRefreshListener { onRefresh() }
        viewBinding.pullRefreshLayout.setOnLoadMoreListener { onLoadMore() }
        viewBinding.pullRefreshLayout.setLoadMoreEnable(true)

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        viewBinding.rvList.layoutManager = layoutManager

        val spacing = resources.getDimensionPixelSize(R.dimen.dimen_7_dp)
        viewBinding.rvList.clipToPadding = false

        // Built from items, so a recreated view shows the data already loaded; each template is
        // wrapped with type 1, as in onDataLoaded.
        val adapter = EffectTemplateAdapter(items.map { EffectTemplateMultiItem(it, 1) }.toMutableList())
        val screenWidth = resources.displayMetrics.widthPixels
        // Half the screen width minus both spacings, less 10dp. If the spacing is 20px and 10dp is
        // 30px, a 1080px screen gives (1080 - 40) / 2 - 30 = 490px per item.
        adapter.setItemWidth((screenWidth - spacing * 2) / 2 - UiUtils.dpToPx(10))
        adapter.onTemplateClick = { position, item ->
            notifyItemClick(position, item)
        }
        this.adapter = adapter
        viewBinding.rvList.adapter = adapter

        viewBinding.rvList.visibility = View.VISIBLE
        viewBinding.effectEmpty.visibility = View.GONE

        // Tapping the empty view hides it and starts a fresh first-page load.
        viewBinding.effectEmpty.onClickN {
            viewBinding.effectEmpty.visibility = View.GONE
            onRefresh()
            viewBinding.pullRefreshLayout.finishRefresh()
        }
    }
    // endregion

    // region 核心逻辑 - 上拉加载更多
    private fun onLoadMore() {
        // While a request is pending, or the last response reported no more data, this only stops
        // the load-more indicator.
        if (loading || !hasMore) {
            binding?.pullRefreshLayout?.finishLoadMore()
            return
        }
        // For example, with page 3 already applied, this requests page 4 in append mode.
        loadPage(tabType, page + 1, true)
    }
    // endregion

    // region 核心逻辑 - 下拉刷新
    private fun onRefresh() {
        if (loading) {
            binding?.pullRefreshLayout?.setNoMoreData()
            return
        }
        // Reset so that a refreshed list can paginate again after an earlier empty or final page.
        hasMore = true
        loadPage(tabType, 1)
    }
    // endregion

    // region 公共方法 - 列表是否为空
    /**
     * 判断当前Tab列表是否为空。
     * @return Boolean true-列表为空，false-列表有数据。
     */
    fun isListEmpty(): Boolean = items.isEmpty()
    // endregion

    // region 公共方法 - 加载页面
    /**
     * 加载指定页数据。
     * @param tabId 标签类别ID。
     * @param page 页码。
     * @param append 是否追加到列表。true-追加，false-刷新。
     * @param refresh 是否同时处理下拉刷新控件的状态。
     */
    fun loadPage(tabId: Int?, page: Int, append: Boolean = false, refresh: Boolean = false) {
        // Requests that arrive while another is pending are dropped, with no callback and no
        // indicator change.
        if (loading) return
        if (append && !hasMore) {
            binding?.pullRefreshLayout?.finishLoadMore()
            return
        }
        loading = true
        this.append = append

        // This only closes the refresh indicator; the request itself is the same either way.
        if (refresh) {
            binding?.pullRefreshLayout?.finishRefresh()
        }

        loadCallback?.invoke(tabId, page, PAGE_SIZE, append)
    }
    // endregion

    // region 公共方法 - 完成加载
    /**
     * 重置加载状态。
     */
    fun finishLoading() {
        // Clears the flag without touching items, page or hasMore, so the next loadPage is
        // accepted.
        loading = false
        binding?.pullRefreshLayout?.setNoMoreData()
        binding?.pullRefreshLayout?.finishLoadMore()
    }
    // endregion

    // region 公共方法 - 数据加载完成
    /**
     * 数据加载完成后更新列表。
     * @param list 数据列表。
     * @param hasMore 是否还有更多数据。
     * @param page 当前页码。
     */
    fun onDataLoaded(list: List<EffectTemplateItem>?, hasMore: Boolean, page: Int) {
        // The mode is read before loading is cleared; the page argument is whatever the host
        // reports.
        val isAppend = append
        loading = false

        val viewBinding = binding ?: return

        // A null or empty response stops pagination in either mode; only a refresh also clears the
        // list and resets page.
        if (list.isNullOrEmpty()) {
            if (!isAppend) {
                // 刷新时没有数据，清除所有数据
                items.clear()
                this@EffectHomeFragment.page = 1
                adapter?.setNewData(mutableListOf())

                // 仅当列表无数据时才显示空视图
                if (adapter?.data.isNullOrEmpty()) {
                    viewBinding.effectEmpty.visibility = View.VISIBLE
                    viewBinding.rvList.visibility = View.GONE
                }
            }
            this@EffectHomeFragment.hasMore = false
            viewBinding.pullRefreshLayout.setLoadMoreEnable(false)
            viewBinding.pullRefreshLayout.setNoMoreData()
            viewBinding.pullRefreshLayout.finishLoadMore()
            return
        }

        // The page advances only when the response had data.
        this@EffectHomeFragment.page = page

        if (isAppend) {
            // Skips ids already shown. If items hold ids 1, 2, 3 and the response has 3 and 4,
            // only 4 is added.
            val existingIds = items.map { it.id }.toSet()
            val newItems = list.filter { it.id !in existingIds }
            if (newItems.isNotEmpty()) {
                items.addAll(newItems)
                adapter?.addData(newItems.map { EffectTemplateMultiItem(it, 1) }.toMutableList())
            }
            viewBinding.pullRefreshLayout.finishLoadMore()
        } else {
            // In refresh mode, items and the adapter are replaced together and the empty view is
            // hidden.
            items.clear()
            items.addAll(list)
            adapter?.setNewData(list.map { EffectTemplateMultiItem(it, 1) }.toMutableList())
            viewBinding.rvList.visibility = View.VISIBLE
            viewBinding.effectEmpty.visibility = View.GONE
            viewBinding.pullRefreshLayout.setNoMoreData()
        }

        // Load-more stays enabled only while the host reports further pages.
        this@EffectHomeFragment.hasMore = hasMore
        viewBinding.pullRefreshLayout.setLoadMoreEnable(hasMore)
    }
    // endregion
}
