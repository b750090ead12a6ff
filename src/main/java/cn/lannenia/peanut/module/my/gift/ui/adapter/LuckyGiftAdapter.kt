/*
 * Binds each LuckyGiftsBean to an item_gift_lucky cell. One flag, number greater than zero,
 * switches the whole cell between its collected and not-acquired looks: the icon opacity, the
 * selected state of the three text views, and the wording of the count line.
 */
package cn.lannenia.peanut.module.my.gift.ui.adapter

import android.widget.TextView

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.LuckyGiftsBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.UiUtils as CommonUtils

class LuckyGiftAdapter(giftGroupList: MutableList<LuckyGiftsBean>) :
    BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder>(R.layout.item_gift_lucky, giftGroupList) {
    override fun convert(helper: BaseViewHolder, item: LuckyGiftsBean) {
        helper.apply {
            //通过item.number判断是否已收集
            val collectIng = item.number > 0
            getView<RoundedImageView>(R.id.lucky_gift_img).run {
                ImageLoader.getInstance().load(mContext, this, item.icon, CommonUtils.defaultImageOptions())
                // Uncollected gifts are dimmed: number 0 gives alpha 0.4, while number 2 gives
                // full opacity 1.
                helper.setAlpha(R.id.lucky_gift_img, if (collectIng) 1F else 0.4F)
            }
            //礼物名称处理
            getView<TextView>(R.id.lucky_name_txt).run {
                text = item.name
                isSelected = collectIng
            }
            //礼物价格处理
            getView<TextView>(R.id.lucky_price_txt).run {
                text = context.getString(R.string.txt_gift_suit_money, item.price)
                isSelected = collectIng
            }
            //收集数量处理
            getView<TextView>(R.id.lucky_num_txt).run {
                isSelected = collectIng
                // The text is chosen by reading isSelected, so it must be set after the line
                // above. For example, number 5 gives the cumulative-collection string filled with
                // "5", while 0 or below gives the not-acquired string.
                text = if (isSelected) context.getString(R.string.txt_cumulative_collection, item.number.toString())
                else context.getString(R.string.txt_not_acquired)

            }
        }
    }

}
