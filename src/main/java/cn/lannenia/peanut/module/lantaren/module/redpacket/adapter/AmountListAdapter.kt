/*
 * Binds each red packet amount option to a grid cell: the amount text, an optional label image,
 * and selected or unselected styling. Styling depends on groupType, so one adapter serves both the
 * group and non-group variants. The item's isSelect flag, kept by the caller, decides the selected
 * look on each bind.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.LantaRenRedPacket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class AmountListAdapter(data: List<LantaRenRedPacket.AmountInfosBean>, val groupType: String? = "") :
    BaseQuickAdapter<LantaRenRedPacket.AmountInfosBean, DefaultViewHolder>(
        R.layout.layout_amount_item,
        data
    ) {

    companion object {

        /**
         * groupType is compared against this value; any other value, including the default empty
         * string or null, gets the non-group drawable and colors.
         */
        const val GROUP_TYPE = "group_red_packet"
    }

    override fun convert(helper: DefaultViewHolder, t: LantaRenRedPacket.AmountInfosBean?) {
        t?.let {
            val isGroup = groupType == GROUP_TYPE
            val numberTv = helper.getView<TextView>(R.id.number_tv)
            numberTv.text = it.amount.toString()
            numberTv.setBackgroundResource(if (isGroup) R.drawable.selector_red_packet_number_f3f3f3 else R.drawable.selector_red_packet_number)
            val numberIv = helper.getView<ImageView>(R.id.number_iv)
            // Both branches set visibility because cells are recycled; without the GONE branch a
            // cell reused from a labeled amount would keep showing its old image.
            if (!TextUtils.isEmpty(it.label)) {
                numberIv.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(mContext, numberIv, it.label)
            } else {
                numberIv.visibility = View.GONE
            }
            // isSelected lets the background selector draw its selected state; the text color
            // follows the same case, e.g. a selected group item gets color_17d2de and an
            // unselected one color_777777.
            if (it.isSelect) {
                numberTv.isSelected = true
                numberTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isGroup) R.color.color_17d2de else R.color.color_fd437a
                    )
                )
            } else {
                numberTv.isSelected = false
                numberTv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isGroup) R.color.color_777777 else R.color.color_b7b7bf
                    )
                )
            }
        }
    }
}
