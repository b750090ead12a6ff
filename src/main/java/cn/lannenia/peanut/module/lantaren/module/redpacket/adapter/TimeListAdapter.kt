/*
 * Binds each time option to the same cell layout used for amounts, showing the option's name with
 * fixed non-group styling. The number_iv view from that layout is never touched here, so it keeps
 * whatever state the layout gives it.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenRedPacket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class TimeListAdapter(data: List<LantaRenRedPacket.TimeInfosBean>) :
    BaseQuickAdapter<LantaRenRedPacket.TimeInfosBean, DefaultViewHolder>(
        R.layout.layout_amount_item, data
    ) {

    override fun convert(helper: DefaultViewHolder, t: LantaRenRedPacket.TimeInfosBean?) {
        t?.let {
            val numberTv = helper.getView<TextView>(R.id.number_tv)
            numberTv.text = it.name.toString()
            // Follows the amount list's non-group rule: selected text is color_fd437a, unselected
            // color_b7b7bf, and isSelected marks the view's state for any state-aware drawable.
            if (it.isSelect) {
                numberTv.isSelected = true
                numberTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_fd437a
                    )
                )
            } else {
                numberTv.isSelected = false
                numberTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_b7b7bf
                    )
                )
            }
        }
    }
}
