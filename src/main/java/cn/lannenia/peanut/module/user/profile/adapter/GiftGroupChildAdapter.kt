/*
 * Binds one gift cell with a name, a selected state and a cover image. receiveMode decides whether
 * the received count or the sent count marks the gift as held. That single flag drives both
 * itemView.isSelected and the choice between icon and gray_icon.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.widget.ImageView
import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.gift.GiftSummarize
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftGroupChildAdapter(val receiveMode: Boolean) : BaseQuickAdapter<GiftSummarize, BaseViewHolder>(R.layout.gift_group_child_item) {

    override fun convert(holder: BaseViewHolder, item: GiftSummarize) {
        holder.setText(R.id.giftNameTv, item.name)
        // Any non-zero count marks the gift as held, and that includes negative values.
        val isChecked = if (receiveMode) {
            item.receive_gift_num != 0
        } else {
            item.send_gift_num != 0
        }
        holder.itemView.isSelected = isChecked
        val giftCoverIv = holder.getView<NetImageView>(R.id.giftCoverIv)
        // The black_10 colour serves as both the placeholder and the error image.
        ImageLoader.getInstance().loadInto(mContext, giftCoverIv, if (isChecked) item.icon else item.gray_icon,
                ImageOptions(R.color.black_10, R.color.black_10, ImageView.ScaleType.CENTER_CROP))
    }
}
