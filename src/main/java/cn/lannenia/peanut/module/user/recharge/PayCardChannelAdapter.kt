/*
 * Fills each extra card-payment row with a network-loaded icon and its title; these rows have no
 * selection or visibility logic of their own.
 */
package cn.lannenia.peanut.module.user.recharge

import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.ExtraPayChannel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.AppContextHolder

class PayCardChannelAdapter(channels: MutableList<ExtraPayChannel>) :
    BaseQuickAdapter<ExtraPayChannel, DefaultViewHolder>(R.layout.layout_card_pay_item, channels) {

    override fun convert(helper: DefaultViewHolder, item: ExtraPayChannel) {
        val cardPayIv = helper.getView<NetImageView>(R.id.iv_card_pay)
        val cardPayTv = helper.getView<TextView>(R.id.tv_card_pay_name)
        // The icon is loaded with the application context rather than the row's own context.
        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), cardPayIv, item.channelIcon)
        cardPayTv.text = item.title
    }
}
