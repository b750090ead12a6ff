/*
 * Shows one tab of effect-template history as a two-column staggered grid with pull-to-refresh and
 * load-more, but fetches nothing itself: loadPage marks a load as running and passes tab, page and
 * PAGE_SIZE to loadCallback, and the host must answer with onPageLoaded or finishRefreshing. Until
 * one of those arrives, loading stays true and every further loadPage returns early. onPageLoaded
 * either replaces the list (refresh) or appends only items with new ids (load more), keeping
 * items, page and hasMore in step with the adapter. Answers that arrive while no view exists are
 * stashed and replayed by applyPendingResult from onViewCreated.
 */
package cn.lannenia.peanut.module.effect.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import click.setDebouncedClickListener
import cn.lannenia.analytics.view.ETADLayout
import cn.lannenia.common.CommonUtils2
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.effect.adapter.EffectHistoryAdapter
import cn.lannenia.peanut.module.effect.bean.EffectTemplateItem
import cn.lannenia.peanut.util.UiUtils
import com.lannenia.base.fragment.BaseFragment
import app.effect.adapter2.EffectTemplateMultiItem
import app.route.RouteScheme
import app.ui.binding.EffectHistoryBinding

class EffectHistoryFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onPageLoaded and finishRefreshing use
     * its null state to decide whether to stash their work instead of touching views.
     */
    private var binding: EffectHistoryBinding? = null
    private var adapter: EffectHistoryAdapter? = null

    /**
     * Read from the arguments in onCreate, so it keeps 0 until then.
     */
    var tabType = 0
        private set
    private var loading = false
    private var hasMore = true
    /**
     * Holds the loadMore flag of the last loadPage call; onPageLoaded reads it to choose between
     * appending and replacing.
     */
    private var refreshing = false
    /**
     * Raw items mirroring the adapter's data, used for id de-duplication on load-more and by
     * hasNoContent.
     */
    private val items = mutableListOf<EffectTemplateItem>()
    /**
     * Last page applied by onPageLoaded; onLoadMore asks for page + 1, and an empty refresh resets
     * it to 1.
     */
    private var page = 1
    var jumpFrom: String? = ""

    var loadCallback: ((tabType: Int?, page: Int, size: Int, isLoadMore: Boolean) -> Unit)? = null
    var itemClickCallback: ((position: Int, item: EffectTemplateItem) -> Unit)? = null

    /**
     * At most one of these is set: stashing a result clears pendingFinish, and a stashed finish
     * clears pendingResult.
     */
    private var pendingResult: PendingLoadResult? = null
    private var pendingFinish = false

    companion object {
        const val KEY_TAB_TYPE = "tab_type"
        const val KEY_TAB_NAME = "tab_name"
        const val PAGE_SIZE = 20

        /**
         * The "jump_from" key is a literal here and in onCreate, so both spellings must stay
         * identical.
         */
        fun create(tabType: Int, tabName: String, jumpFrom: String?): EffectHistoryFragment {
            val instance = EffectHistoryFragment()
            instance.arguments = Bundle().apply {
                putInt(KEY_TAB_TYPE, tabType)
                putString(KEY_TAB_NAME, tabName)
                putString("jump_from", jumpFrom)
            }
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            tabType = it.getInt(KEY_TAB_TYPE, 0)
            jumpFrom = it.getString("jump_from")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EffectHistoryBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With both cleared, callbacks arriving after the view is gone take the pending path
        // instead of updating stale views.
        binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        CommonUtils2.reportGroupBoundsDelayed(binding?.rvList, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        applyPendingResult()
    }

    private fun initView() {
        binding?.let { binding ->
            binding.pullRefresh.setOnRefreshListener { onRefresh() }
            binding.pullRefresh.setOnLoadMoreListener { onLoadMore() }
            binding.pullRefresh.setLoadMoreEnable(true)

            val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            binding.rvList.layoutManager = layoutManager
            val recyclerSpace = resources.getDimensionPixelSize(R.dimen.dimen_7_dp)
            binding.rvList.setPadding(recyclerSpace, 0, recyclerSpace, recyclerSpace)
            binding.rvList.clipToPadding = false
            binding.rvList.setOnScrollListener(IdleScrollListener())
            adapter = EffectHistoryAdapter(jumpFrom, ArrayList()).apply {
                val screenWidth = resources.displayMetrics.widthPixels
                // For example, a 1080 px screen with dimen_7_dp at 21 px gives (1080 − 42) / 2 −
                // 21 = 498 px per item.
                val itemWidth = (screenWidth - recyclerSpace * 2) / 2 -
                        resources.getDimensionPixelSize(R.dimen.dimen_7_dp)
                this.itemWidth = itemWidth
            }
            adapter?.setOnItemClickListener { _, view, position ->
                view.findViewById<ETADLayout>(R.id.adLayout)?.reportClick()
                adapter?.getItem(position)?.let { item ->
                    if (item.data?.isCreateFailedStatus() == true) {
                        val tipsContent = UiUtils.getString(R.string.txt_generation_failed)
                        UiUtils.showToast(this, tipsContent)
                        return@setOnItemClickListener
                    }

                    RouteScheme.navigate(item.data?.scheme, null)
                }
            }
            binding.rvList.adapter = adapter
            binding.rvList.visibility = View.VISIBLE
            binding.effectEmpty.visibility = View.GONE
            binding.effectEmpty.setDebouncedClickListener(1000, RetryClickListener(binding, this))
        }
    }

    private fun onLoadMore() {
        // While a load is running or after the last page, only the load-more indicator is closed.
        if (loading || !hasMore) {
            binding?.pullRefresh?.finishLoadMore()
        } else {
            loadPage(tabType, page + 1, true, false)
        }
    }

    private fun onRefresh() {
        if (loading) {
            binding?.pullRefresh?.setNoMoreData()
        } else {
            // A refresh restarts at page 1, so the previous end-of-list state is dropped; the
            // result's hasNext sets it again.
            hasMore = true
            loadPage(tabType, 1, false, false)
        }
    }

    fun hasNoContent(): Boolean {
        // A stashed result counts as content even though it has not been shown yet.
        return items.isEmpty() && pendingResult == null
    }

    /**
     * The tabType parameter, not the field, is what reaches loadCallback; showRefresh closes the
     * refresh indicator at once rather than waiting for the result.
     */
    fun loadPage(tabType: Int?, page: Int, loadMore: Boolean = false, showRefresh: Boolean = false) {
        if (loading) return
        if (loadMore && !hasMore) {
            binding?.pullRefresh?.finishLoadMore()
            return
        }

        loading = true
        refreshing = loadMore

        if (showRefresh) binding?.pullRefresh?.finishRefresh()

        loadCallback?.invoke(tabType, page, PAGE_SIZE, loadMore)
    }

    /**
     * Ends a running load without delivering a page; with no view, the finish is remembered and
     * any stashed result is discarded.
     */
    fun finishRefreshing() {
        loading = false
        if (binding == null) {
            pendingResult = null
            pendingFinish = true
        } else {
            binding?.pullRefresh?.setNoMoreData()
            binding?.pullRefresh?.finishLoadMore()
        }
    }

    fun onPageLoaded(list: List<EffectTemplateItem>?, hasNext: Boolean, page: Int) {
        // Read before loading is cleared, since it describes the load this result belongs to.
        val loadMore = refreshing
        loading = false

        val binding = binding
        if (binding == null) {
            // The view is not ready yet; keep the result until onViewCreated.
            pendingResult = PendingLoadResult(list, hasNext, page)
            pendingFinish = false
            return
        }

        // An empty or null page means the end of data; on a refresh it also empties the list and
        // shows the empty view.
        if (list.isNullOrEmpty()) {
            if (!loadMore) {
                items.clear()
                this.page = 1
                adapter?.setNewData(mutableListOf())
                if (adapter?.data.isNullOrEmpty()) {
                    binding.effectEmpty.visibility = View.VISIBLE
                    binding.rvList.visibility = View.GONE
                }
            }

            hasMore = false
            binding.pullRefresh.setLoadMoreEnable(false)
            binding.pullRefresh.setNoMoreData()
            binding.pullRefresh.finishLoadMore()
            if (isResumed) {
                CommonUtils2.reportGroupBoundsDelayed(this.binding?.rvList, true)
            }
            return
        }

        // The page number is recorded only when the result has items.
        this.page = page

        if (loadMore) {
            // Only ids already held are filtered: with items {1, 2, 3} and a page {3, 4}, just 4
            // is appended; if every id is known, nothing is added but the indicator still closes.
            val existingIds = items.map { it.id }.toSet()
            val appendedItems = list.filter {
                !existingIds.contains(it.id)
            }

            if (appendedItems.isNotEmpty()) {
                items.addAll(appendedItems)
                adapter?.addData(
                    appendedItems.map { EffectTemplateMultiItem(it, 1) }.toMutableList()
                )

                if (isResumed) {
                    CommonUtils2.reportGroupBoundsDelayed(this.binding?.rvList, true)
                }
            }

            binding.pullRefresh.finishLoadMore()
        } else {
            items.clear()
            items.addAll(list)
            adapter?.setNewData(
                list.map { EffectTemplateMultiItem(it, 1) }.toMutableList()
            )

            binding.rvList.visibility = View.VISIBLE
            binding.effectEmpty.visibility = View.GONE
            binding.pullRefresh.setNoMoreData()
        }

        if (isResumed) {
            CommonUtils2.reportGroupBoundsDelayed(this.binding?.rvList, true)
        }
        // Load-more stays enabled only while the host reports a next page.
        hasMore = hasNext
        binding.pullRefresh.setLoadMoreEnable(hasNext)
    }

    fun applyPendingResult() {
        // A stashed result takes precedence over a stashed finish; it is cleared before replay so
        // a later onViewCreated cannot apply it twice.
        pendingResult?.let {
            pendingResult = null
            onPageLoaded(it.list, it.hasNext, it.page)
            return
        }

        if (pendingFinish) {
            pendingFinish = false
            finishRefreshing()
        }
    }

    private data class PendingLoadResult(
        val list: List<EffectTemplateItem>?,
        val hasNext: Boolean,
        val page: Int
    )

    /**
     * Holds the binding from the initView call that created it; a tap hides the empty view, starts
     * a refresh through onRefresh and closes the refresh indicator.
     */
    private class RetryClickListener(
        private val binding: EffectHistoryBinding,
        private val fragment: EffectHistoryFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            binding.effectEmpty.visibility = View.GONE
            fragment.onRefresh()
            binding.pullRefresh.finishRefresh()
        }
    }
}
