/*
 * Binds the slots of a DIY gift list, where a null entry stands for an empty slot. A non-null gift
 * shows its rounded icon, and a null shows the placeholder pit image instead.
 */
package cn.lannenia.peanut.module.lantaren.module.diygift.adapter

import android.view.View
import android.widget.ImageView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.work.bean.GiftBean

class DiyIncludeGiftAdapter(list: List<GiftBean?>?) : BaseQuickAdapter<GiftBean, DefaultViewHolder>(R.layout.item_diy_include_gift, list) {


    override fun convert(helper: DefaultViewHolder, gift: GiftBean?) {
        val giftIconIv = helper.getView<RoundedImageView>(R.id.gift_icon_iv)
        val pitIconIv = helper.getView<ImageView>(R.id.pit_icon_iv)
        // Each branch sets both views' visibility. A recycled row that showed a gift therefore
        // switches to the placeholder when it is rebound to an empty slot, and the reverse also
        // holds.
        if (gift != null) {
            pitIconIv.visibility = View.GONE
            giftIconIv.visibility = View.VISIBLE
            ImageLoader.getInstance().loadBasic(mContext, giftIconIv, gift.getIcon())
        } else {
            giftIconIv.visibility = View.GONE
            pitIconIv.visibility = View.VISIBLE
        }
    }
}
