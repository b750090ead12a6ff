/*
 * Renders each AdActivityCategoryItem as a titled section that holds a nested five-column grid of
 * LantaRenMoreAdapter cells. Each bind merges the category's local wrappers with the wrappers
 * built from its banners and feeds the merged list to the nested adapter. The title is hidden,
 * with a spacer shown in its place, for play categories, unnamed categories and empty ones. Clicks
 * on nested cells pass through the companion helpers to onInnerItemClick, which receives the
 * wrapper, the nested adapter and the position.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.AdActivityCategoryItem
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 播放设置 适配器
 */
class LantaRenPlaySetAdapter(
    data: List<AdActivityCategoryItem>, val isPlayMode: Boolean,
    val onInnerItemClick: (item: LantaRenSetWrapper, adapter: BaseQuickAdapter<*, *>, position: Int) -> Unit,
) :
    BaseQuickAdapter<AdActivityCategoryItem, DefaultViewHolder>(
        R.layout.item_voice_room_play_set,
        data
    ) {
    public override fun convert(helper: DefaultViewHolder, item: AdActivityCategoryItem) {
        val titleTv = helper.getView<TextView>(R.id.titleTv)
        titleTv.text = item.name
        titleTv.isVisible = !item.name.isNullOrEmpty()
        val spaceView = helper.getView<View>(R.id.spaceView)
        val rv = helper.getView<RecyclerView>(R.id.listRv)
        // A recycled holder keeps its RecyclerView's layout manager, so the grid and its spacing
        // decoration are set up only once and the decoration is not stacked on rebinds.
        if (rv.layoutManager == null) {
            rv.layoutManager = GridLayoutManager(mContext, 5)
            rv.addItemDecoration(UiUtils.createGridItemDecoration(mContext, UiUtils.dp2px(10), UiUtils.dp2px(20), false))
        }

        // Reuses the nested adapter already attached to a recycled RecyclerView and creates one
        // only on the first bind; isPlayMode becomes its showExposure flag.
        val adapter = rv.adapter as? LantaRenMoreAdapter ?: LantaRenMoreAdapter(mutableListOf(),isPlayMode).also {
            rv.adapter = it
        }
        val localAdActivityList =
            item.localDataList?.filterNotNull() ?: emptyList()
        val bannerList = item.toLantaRenSetWrappers() ?:  emptyList()
        // Local entries come first, followed by banner-derived ones. Null entries in localDataList
        // are dropped, and a null list on either side counts as empty.
        val list = localAdActivityList + bannerList
        val isEmpty = list.isEmpty()
        // The title is hidden when isPlay() is true, when the name is null or empty, or when the
        // merged list is empty. The spacer is visible exactly when the title is hidden.
        val isHideTitle = item.isPlay() || item.name.isNullOrEmpty() || isEmpty
        titleTv.isGone = isHideTitle
        spaceView.isVisible = isHideTitle
        // An empty merged list hides the whole grid.
        rv.isGone = isEmpty
        adapter.setNewData(list.toMutableList())
        if (!isEmpty) {
            // The listener is reinstalled on each bind. Inside the lambda, this is the outer
            // LantaRenPlaySetAdapter, which the companion helpers need in order to reach
            // onInnerItemClick.
            adapter.setOnItemClickListener { itemAdapter, view, position ->
                dispatchItemClick(this,itemAdapter,view,position)
            }
        } else {
            // An empty section removes the listener, so a reused nested adapter keeps no handler
            // from an earlier bind.
            adapter.onItemClickListener = null
        }
    }

    companion object {

        /**
         * Looks up the item at the clicked position in the nested adapter and forwards it, with
         * that adapter and the position, to the outer adapter's callback.
         */
        private fun dispatchInnerItemClick(
            adapter: LantaRenPlaySetAdapter,
            itemAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Positions that don't hold a LantaRenSetWrapper are ignored.
            val item = itemAdapter.getItem(position) as? LantaRenSetWrapper ?: return
            adapter.onInnerItemClick(item, itemAdapter, position)
        }

        /**
         * Entry point from the nested click listener; it delegates unchanged to
         * dispatchInnerItemClick.
         */
        private fun dispatchItemClick(
            adapter: LantaRenPlaySetAdapter,
            itemAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            dispatchInnerItemClick(adapter, itemAdapter, view, position)
        }
    }

}
