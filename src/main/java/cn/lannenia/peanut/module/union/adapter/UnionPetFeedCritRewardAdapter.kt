/*
 * Shows reward icons for critical feeds, with an optional fixed item width. setItemWidth stores
 * the width and rebinds every row, and convert applies it to each item's layout params. Recycled
 * rows have their pending image load cleared.
 */
package cn.lannenia.peanut.module.union.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.union.FeedAward
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader as ImageConfig

class UnionPetFeedCritRewardAdapter(data: MutableList<FeedAward>?) :
    BaseQuickAdapter<FeedAward, BaseViewHolder>(R.layout.item_union_pet_feed_crit_reward, data) {

    /**
     * Zero means "keep the width from the item layout".
     */
    private var itemWidth = 0

    override fun convert(helper: BaseViewHolder, item: FeedAward?) {
        // The width is applied before the null-item check, so every row gets the same width; a
        // value of 0 or less leaves the layout width unchanged.
        if (itemWidth > 0) {
            helper.itemView.apply {
                val lp = layoutParams
                lp.width = itemWidth
                layoutParams = lp
            }
        }
        item ?: return
        helper.getView<ImageView>(R.id.critRewardImg)?.let {
            ImageLoader.getInstance().load(
                it.context,
                it,
                item.objectIcon,
                ImageConfig.Options(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getView<ImageView>(R.id.critRewardImg)?.let {
            // Clearing the image on recycle keeps a late load from landing in a view that now
            // shows another reward.
            ImageLoader.getInstance().clear(mContext, it)
        }
    }

    fun setItemWidth(w: Int) {
        this.itemWidth = w
        // A full rebind is needed because widths are only set inside convert.
        notifyDataSetChanged()
    }
}
