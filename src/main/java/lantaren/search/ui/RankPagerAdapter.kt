/*
 * Backs a pager in which each page is a RecyclerView listing one group of hot-search items through
 * its own HotSearchAdapter. pages is replaced as a whole by updatePages, which then rebinds every
 * page. A click on any item in any page is forwarded to the single onItemClick callback.
 */
package lantaren.search.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R

/**
 * 文件描述：每一页承载一个热门搜索列表
 */
class RankPagerAdapter(
    private var pages: List<List<SearchRecommendBean>>,
    private val onItemClick: (SearchRecommendBean) -> Unit
) : RecyclerView.Adapter<RankPagerAdapter.PageViewHolder>() {

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_voice_room_search_rank_vp_page, parent, false)
        // The cast requires the inflated layout's root to be a RecyclerView; any other root throws
        // ClassCastException.
        return PageViewHolder(view as RecyclerView)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // A position with no page binds an empty list instead of throwing.
        holder.bindItems(pages.getOrNull(position).orEmpty())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePages(newPages: List<List<SearchRecommendBean>>) {
        pages = newPages
        // The whole list is swapped with no diffing, so every visible page is rebound.
        notifyDataSetChanged()
    }

    /**
     * 初始化热门搜索列表
     */
    inner class PageViewHolder(private val recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {

        /**
         * Each holder keeps one adapter and reuses it when it is rebound to a different page.
         */
        private val pageAdapter = HotSearchAdapter()

        init {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The spacing decoration is added only when the view has none, so the gap is not
            // doubled.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    UiUtils.createSpaceItemDecoration(recyclerView.context, 8, false, false)
                )
            }
            recyclerView.adapter = pageAdapter
            // A position with no item makes getItem return null, and that click is ignored.
            pageAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) ?: return@setOnItemClickListener
                onItemClick(item)
            }
        }

        fun bindItems(items: List<SearchRecommendBean>) {
            pageAdapter.submitList(items)
            val isEmpty = items.isEmpty()
            // Empty pages turn off nested scrolling; pages with items keep it on.
            recyclerView.isNestedScrollingEnabled = isEmpty.not()
        }
    }
}
