/*
 * Renders lucky gifts from the list passed to the constructor, and dims and relabels each gift the
 * user has not obtained. Each row derives one flag from its count, then applies it to the icon's
 * alpha, the selected state of three text views and the count text.
 */
package cn.lannenia.peanut.module.user.gift.ui.adapter

import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LuckyGiftsBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LuckyGiftAdapter(giftGroupList: List<LuckyGiftsBean>) : BaseQuickAdapter<LuckyGiftsBean, BaseViewHolder>(
        R.layout.item_gift_lucky, giftGroupList) {

    override fun convert(helper: BaseViewHolder, item: LuckyGiftsBean) {
        // A gift counts as obtained only when number is positive, so zero or a negative count
        // shows as not acquired.
        val obtainGift = item.number > 0
        ImageLoader.getInstance().loadInto(mContext, helper.getView<View>(R.id.lucky_gift_img) as RoundedImageView, item.icon, UiUtils.iconOptions())

        helper.setAlpha(R.id.lucky_gift_img, if (obtainGift) 1f else 0.4f)

        helper.getView<TextView>(R.id.lucky_name_txt).apply {
            text = item.name
            isSelected = obtainGift
        }

        helper.getView<TextView>(R.id.lucky_price_txt).apply {
            text = context.getString(R.string.txt_gift_suit_money, item.price)
            isSelected = obtainGift
        }
        helper.getView<TextView>(R.id.lucky_num_txt).apply {
            isSelected = obtainGift
            // Reads isSelected, so it must come after the assignment on the line above.
            text = if (isSelected) context.getString(R.string.txt_cumulative_collection, item.number.toString()) else context.getString(R.string.txt_not_acquired)
        }
    }
}
