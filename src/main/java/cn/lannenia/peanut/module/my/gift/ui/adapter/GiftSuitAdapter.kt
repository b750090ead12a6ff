/*
 * Binds each GiftGroupBean to an item_gift_suit row of a BaseQuickAdapter list. convert loads the
 * background image, fills in the name and amount tip, and hands the collected-or-collecting badge
 * to convertCollectState.
 */
package cn.lannenia.peanut.module.my.gift.ui.adapter

import android.widget.TextView

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.GiftGroupBean
import cn.lannenia.sweet.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.UiUtils as CommonUtils

class GiftSuitAdapter(giftGroupList: MutableList<GiftGroupBean>) :
    BaseQuickAdapter<GiftGroupBean, BaseViewHolder>(R.layout.item_gift_suit, giftGroupList) {
    override fun convert(helper: BaseViewHolder, item: GiftGroupBean) {
        helper.apply {
            getView<RoundedImageView>(R.id.gift_suit_bg_img).run {
                ImageLoader.getInstance().load(mContext, this, item.bg_url, CommonUtils.defaultImageOptions())
            }
            //已收集完或收集中的状态
            convertCollectState(this, item)
            setText(R.id.gift_suit_name_txt, item.name)
            setText(R.id.gift_suit_count_txt, item.amount_tip)
        }
    }

    private fun convertCollectState(holder: BaseViewHolder, bean: GiftGroupBean) {
        holder.getView<TextView>(R.id.gift_suit_icon_txt).run {
            // Only complete == true shows the collected text and background. Any other value,
            // including null, shows the collecting text and background, so the label and its
            // drawable always come from the same test.
            this.text = if (bean.complete == true) this.context.getString(R.string.txt_gift_collected) else
                this.context.getString(R.string.txt_gift_collecting)
            this.setBackgroundResource(if (bean.complete == true) R.drawable.icon_gift_have_over else R.drawable.icon_gift_have_ing)
        }
    }


}
