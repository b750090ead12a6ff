/*
 * Fills each quick-gift row from a GiftBean: the icon is loaded from its URL into the
 * NetImageView, and the price is shown as text.
 */
package cn.lannenia.peanut.module.lantaren.dynamic.fastgift

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

/**
 * 快速送礼
 */
class FastGiftAdapter(list: List<GiftBean>?) :
    BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_song_fast_gift, list) {

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        helper.getView<NetImageView>(R.id.gift_icon_iv).apply {
            ImageLoader.getInstance().loadBasic(mContext, this, item.icon)
        }
        // The price is converted with toString, so no currency sign or number formatting is
        // applied.
        helper.setText(R.id.gift_price_tv, item.price.toString())
    }
}
