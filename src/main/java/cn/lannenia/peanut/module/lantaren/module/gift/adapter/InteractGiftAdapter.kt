/*
 * Binds each InteractGift to a row showing its icon, gift icon, name, description,
 * diamond-formatted price and selected state. It also registers the help icon so that taps on it
 * reach the adapter's child-click listener.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.gift.InteractGift
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InteractGiftAdapter: BaseQuickAdapter<InteractGift, BaseViewHolder>(R.layout.item_interact_item) {

    override fun convert(helper: BaseViewHolder, item: InteractGift) {
        val iconIv = helper.getView<ImageView>(R.id.icon_iv)
        ImageLoader.getInstance().load(mContext, iconIv, item.icon)

        val giftIconIv = helper.getView<ImageView>(R.id.iv_gift_icon)
        ImageLoader.getInstance().load(mContext, giftIconIv, item.gift_icon)

        helper.setText(R.id.tv_gift_name, item.name)
                .setText(R.id.tv_gift_desc, item.desc)
                .setText(R.id.tv_gift_price, mContext.getString(R.string.gift_diamond_holder, item.price))
        // Selection is read from the bean, so callers change isSelected and then rebind the row.
        helper.itemView.isSelected = item.isSelected

        // Taps on the help icon are routed to the item-child click listener, not to the row click.
        helper.addOnClickListener(R.id.how_to_play_iv)
    }
}
