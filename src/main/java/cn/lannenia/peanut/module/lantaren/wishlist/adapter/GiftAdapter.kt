/*
 * Binds a list of GiftBean items into item_gift rows, each drawn by its GiftItemView and told
 * whether its bean equals selectedGift. When the adapter is built with highlighted true, every row
 * it creates is marked activated, and recycled rows have their icons cleared.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.adapter

import android.view.ViewGroup
import cn.lannenia.peanut.R
import cn.lannenia.peanut.view.gift.GiftItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

class GiftAdapter @JvmOverloads constructor(
    list: List<GiftBean>? = null,
    private val highlighted: Boolean = false,
) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift, list) {
    /**
     * Compared with equals in convert. Assigning it does not rebind any row, so callers must
     * notify the adapter for the change to show.
     */
    var selectedGift: GiftBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Activation is set once per holder when it is created, so every row of a highlighted
        // adapter keeps it across rebinds.
        return super.onCreateViewHolder(parent, viewType).apply {
            if (highlighted) {
                itemView.isActivated = true
            }
        }
    }

    override fun convert(helper: BaseViewHolder, bean: GiftBean) {
        val giftItemView: GiftItemView = helper.getView(R.id.gift_item_view)
        giftItemView.bind(bean, selectedGift == bean)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        val giftItemView: GiftItemView? = holder.getView(R.id.gift_item_view)
        giftItemView?.clearIcons()
    }
}
