/*
 * Shows domestic payment channels with icon, name, an optional activity label and a selection
 * mark, and moves the selection through setSelectedPosition. Rows read their selection from
 * isSelected while setSelectedPosition writes selectStatus, and afterward only the previous and
 * new rows are rebound instead of the whole list.
 */
package cn.lannenia.peanut.module.user.recharge

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.PayChannelBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.AppContextHolder

class DomesticPayChannelAdapter(channels: MutableList<PayChannelBean>) :
    BaseQuickAdapter<PayChannelBean, DefaultViewHolder>(R.layout.item_domestic_pay_channel, channels) {

    override fun convert(helper: DefaultViewHolder, item: PayChannelBean) {
        val iconIv = helper.getView<NetImageView>(R.id.payIconIv)
        val nameTxt = helper.getView<TextView>(R.id.payNameTxt)
        val actives = helper.getView<TextView>(R.id.payActivesTv)
        val selectCb = helper.getView<CheckBox>(R.id.selectCb)
        ImageLoader.getInstance()
            .loadImage(AppContextHolder.getContext(), iconIv, item.iconRes)
        nameTxt.text = item.channelName
        if (TextUtils.isEmpty(item.activeText)) {
            actives.visibility = View.GONE
        } else {
            actives.visibility = View.VISIBLE
            actives.text = item.activeText
        }
        // Sets the view's selected state rather than the CheckBox's checked state.
        selectCb.isSelected = item.isSelected
    }

    fun setSelectedPosition(position: Int) {
        var preSelectedPos = -1
        // In one pass this remembers the last row currently reporting selected and gives
        // selectStatus 1 to the target index and 0 to every other row.
        data.forEachIndexed { index, bean ->
            if (bean.isSelected) {
                preSelectedPos = index
            }
            bean.selectStatus = if (index == position) 1 else 0
        }
        if (preSelectedPos >= 0) {
            notifyItemChanged(preSelectedPos)
        }
        // A position outside the list, such as -1, sets every row to 0 but refreshes only the
        // previously selected one.
        if (position in data.indices) {
            notifyItemChanged(position)
        }
    }
}
