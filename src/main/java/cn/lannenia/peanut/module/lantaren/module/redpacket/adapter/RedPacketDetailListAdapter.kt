/*
 * Binds each red packet claim record to a row showing the claimer's avatar, nickname, claim time
 * as hours and minutes, diamond amount through a formatted string resource, and a best-luck
 * marker. Clicks on the row and on the avatar are passed on through the adapter's child-click
 * callback.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.adapter

import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.RedPacketContentBean
import cn.lannenia.peanut.util.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils

class RedPacketDetailListAdapter(data: List<RedPacketContentBean>) :
    BaseQuickAdapter<RedPacketContentBean, DefaultViewHolder>(
        R.layout.layout_red_packet_detail_list_item,
        data
    ) {

    override fun convert(helper: DefaultViewHolder, t: RedPacketContentBean?) {
        t?.let { bean ->
            val avatarIv = helper.getView<RoundedImageView>(R.id.iv_avatar)
            ImageLoader.getInstance().loadImageWithOptions(mContext, avatarIv, bean.avatar, UiUtils.avatarOptions())
            helper.setText(R.id.tv_nick_name, bean.nick_name)
            helper.setText(R.id.tv_time, DateUtils.formatTime(bean.time, "HH:mm"))
            helper.setText(
                R.id.diamond_count_tv,
                mContext.getString(R.string.text_diamond_count, bean.amount)
            )
            // The best-luck view is set on every bind from whether is_max() equals 1, so a
            // recycled row never keeps the previous record's marker.
            helper.setGone(R.id.best_luck_tv, bean.is_max() == 1)
        }
        // Registered outside the null check, so both click targets are wired even when the item is
        // null.
        helper.addOnClickListener(R.id.root_cl, R.id.iv_avatar)
    }
}
