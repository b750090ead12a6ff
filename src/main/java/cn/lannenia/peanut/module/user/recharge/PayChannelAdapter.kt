/*
 * Binds payment channel rows with icon, name, an optional activity label and a selection mark, and
 * the account region decides where the selection state comes from. The adapter only reflects state
 * already stored on each channel and changes no selection itself.
 */
package cn.lannenia.peanut.module.user.recharge

import app.chat.safe.AccountManager
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PaymentChannel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.AppContextHolder

class PayChannelAdapter(channels: MutableList<PaymentChannel>) :
    BaseQuickAdapter<PaymentChannel, DefaultViewHolder>(R.layout.item_pay_channel, channels) {

    override fun convert(helper: DefaultViewHolder, item: PaymentChannel) {
        val iconIv = helper.getView<NetImageView>(R.id.iv_pay_icon)
        val nameTxt = helper.getView<TextView>(R.id.tv_pay_name)
        val actives = helper.getView<TextView>(R.id.pay_actives_tv)
        val selectCb = helper.getView<CheckBox>(R.id.cb_select)
        ImageLoader.getInstance().loadImage(AppContextHolder.getContext(), iconIv, item.channel_icon)
        nameTxt.text = item.channel_name
        // An empty or null title hides the label, so a recycled row without an activity shows no
        // stale text.
        if (TextUtils.isEmpty(item.title)) {
            actives.visibility = View.GONE
        } else {
            actives.visibility = View.VISIBLE
            actives.text = item.title
        }
        // Overseas accounts follow isSelectedByServer and all others the local selected flag; both
        // set the view's selected state, not the checked state.
        if (AccountManager.isOverseas()) {
            selectCb.isSelected = item.isSelectedByServer()
        } else {
            selectCb.isSelected = item.selected
        }
    }

}
