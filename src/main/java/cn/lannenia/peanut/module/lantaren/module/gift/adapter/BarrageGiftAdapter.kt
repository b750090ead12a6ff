/*
 * Binds each pair of a game gift cell and its gift into an item_barrage_gift row: the name, price
 * and icon come from the gift, and the tip group's visibility follows the cell's support_batch
 * flag.
 */
package cn.lannenia.peanut.module.lantaren.module.gift.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.GameGiftCell
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

class BarrageGiftAdapter(data: List<Pair<GameGiftCell, GiftBean>>?) :
    BaseQuickAdapter<Pair<GameGiftCell, GiftBean>, BaseViewHolder>(R.layout.item_barrage_gift, data) {

    override fun convert(helper: BaseViewHolder, item: Pair<GameGiftCell, GiftBean>) {
        val giftBean = item.second
        helper.setText(R.id.tv_name, giftBean.name)
            .setText(R.id.tv_price, giftBean.price.toString())
            .setVisible(R.id.group_tip_tv, item.first.support_batch)
        // The icon URL is passed to ImageLoader as it is, with no URL conversion.
        ImageLoader.getInstance().displayImage(mContext, helper.getView<ImageView>(R.id.iv_image), giftBean.icon)
    }
}
