/*
 * Shows one gift icon per cell of a profile gift wall, using gift_icon_holder as both placeholder
 * and error image. The load in convert is paired with a clear in onViewRecycled, so a cell that
 * leaves the screen releases its image before it is rebound.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import cn.ralvitor.image.ImageLoader.ImageOptions
import cn.ralvitor.image.ImageLoader
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.GiftBean

class PrinoLiaAdapter(data: List<GiftBean>?) : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift_wall_profile, data) {

    override fun convert(helper: BaseViewHolder, item: GiftBean) {
        ImageLoader.getInstance().loadInto(mContext, helper.getView<NetImageView>(R.id.gift_icon_iv), item.icon, ImageOptions(R.drawable.gift_icon_holder, R.drawable.gift_icon_holder))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoader.getInstance().clearView(mContext, holder.getView(R.id.gift_icon_iv))
    }

}
