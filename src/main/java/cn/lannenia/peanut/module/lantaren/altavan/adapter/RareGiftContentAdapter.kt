/*
 * Binds each GiftBagBean into an item_rare_gift_content row. It loads gift_icon into the rounded
 * image through ImageLoader, picks which intro text fills the name view, and shows expire_time
 * only when it has text.
 */
package cn.lannenia.peanut.module.lantaren.altavan.adapter

import app.chat.safe.AccountManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.lantaren.altavan.bean.GiftBagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class RareGiftContentAdapter(
    list: ArrayList<GiftBagBean>?
) : BaseQuickAdapter<GiftBagBean, DefaultViewHolder>(R.layout.item_rare_gift_content, list) {

    override fun convert(helper: DefaultViewHolder, bean: GiftBagBean?) {
        // A null item returns early without touching the views, so a recycled row keeps whatever
        // it was bound to last.
        if (bean == null) return
        val giftIcon = helper.getView<RoundedImageView>(R.id.gift_icon_iv)
        val giftInfo = helper.getView<TextView>(R.id.gift_intro_tv)
        val giftName = helper.getView<TextView>(R.id.gift_name_tv)
        ImageLoader.getInstance().loadImage(mContext, giftIcon, bean.gift_icon)
        val giftIntro = bean.gift_intro
        val overseasGiftIntro = bean.overseas_gift_intro
        // Overseas builds show the overseas intro when one is provided
        val name = if (AccountManager.isOverseas() && !TextUtils.isEmpty(overseasGiftIntro))
            overseasGiftIntro
        else
            giftIntro
        // The intro text goes into the name view. Non-overseas builds use gift_intro even when it
        // is empty or null.
        giftName.text = name
        // An empty or null expire_time sets the view to GONE, so the row collapses instead of
        // leaving blank space. Otherwise the raw string is shown as is.
        if (!TextUtils.isEmpty(bean.expire_time)) {
            giftInfo.visibility = View.VISIBLE
            giftInfo.text = bean.expire_time
        } else {
            giftInfo.visibility = View.GONE
        }

    }

}
