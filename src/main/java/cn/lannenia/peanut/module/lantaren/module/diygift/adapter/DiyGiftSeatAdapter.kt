/*
 * Binds each seat row used to pick gift recipients: the seated user's avatar, a selection marker
 * and an optional seat label. convert first passes the label view to styleSeatView. When
 * showSeatNumber is true, it then fills the text from formatSeatNo and sets the width. When it is
 * false, the label is hidden and only the selection marker reflects state.
 */
package cn.lannenia.peanut.module.lantaren.module.diygift.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.im.lantaren.model.LantaRenSeat
import cn.lannenia.peanut.R
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder
import app.util.DensityUtils

class DiyGiftSeatAdapter(datas: List<LantaRenSeat>?, val showSeatNumber: Boolean) : BaseQuickAdapter<LantaRenSeat, DefaultViewHolder>(R.layout.item_send_gift_seat, datas) {

    override fun convert(helper: DefaultViewHolder, item: LantaRenSeat?) {
        item?.let {
            val ivAvatar = helper.getView<NetImageView>(R.id.iv_avatar)
            // A seat with no user skips the avatar load.
            if (item.getUser() != null) {
                ImageLoader.getInstance().loadInto(mContext, ivAvatar, UiUtils.avatarUrl(item.getUser()!!.avatar),
                    UiUtils.defaultTarget())
            }
            val indexTv = helper.getView<TextView>(R.id.tv_seat_no)!!
            styleSeatView(indexTv, helper, item)
            if (showSeatNumber) {
                val position = item.getIndex()
                indexTv.text = formatSeatNo(position)
                val tvLayoutParams = indexTv.layoutParams
                // Seat 0 shows the host string and gets a 27dp width. Every other index gets 12dp,
                // including negative ones, whose label is empty. The width is converted to pixels
                // and written into the label's current layout params.
                val dp = if (position == 0) 27f else 12f
                tvLayoutParams.width = DensityUtils.dp2px(mContext, dp)
                indexTv.visibility = View.VISIBLE
            } else {
                indexTv.visibility = View.GONE
            }
        }
    }

    // Seat 0 is the host's seat; negative indexes get no label
    private fun formatSeatNo(index: Int): String {
        return if (index == 0) mContext.getString(R.string.host)!! else if (index > 0) index.toString() else ""
    }

    /**
     * The selection overlay follows getSelect for every seat. The label's background and text
     * colour switch between the gradient-and-white and white-and-black pairs only when seat
     * numbers are shown.
     */
    fun styleSeatView(tvSeatNo: TextView, helper: BaseViewHolder, item: LantaRenSeat) {
        helper.setVisible(R.id.view_select, item.getSelect())
        if (showSeatNumber) {
            tvSeatNo.setBackgroundResource(if (item.getSelect()) R.drawable.shape_gradient_button_r6 else R.drawable.shape_white_r8)
            helper.setTextColor(R.id.tv_seat_no, if (item.getSelect()) Color.WHITE else Color.BLACK)
        }
    }
}
