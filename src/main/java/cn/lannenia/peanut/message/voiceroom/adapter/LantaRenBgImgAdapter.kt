/*
 * Binds a background image cell whose picture comes from voice_room_bg_url, with an optional tag
 * image laid over it. The tag view is hidden when tag is null or blank, and otherwise loaded with
 * the default placeholder.
 */
package cn.lannenia.peanut.message.voiceroom.adapter

import android.view.View
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.LantaRenBgImg
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import cn.ralvitor.image.ImageLoader
import cn.lannenia.peanut.util.ToastUtils

class LantaRenBgImgAdapter protected constructor() : BaseQuickAdapter<LantaRenBgImg, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: LantaRenBgImg?) {
        val mIvImg = holder.getView<NetImageView>(R.id.iv_image)
        val mIvBackgroundTag = holder.getView<NetImageView>(R.id.iv_tag)
        item?.apply {
            ImageLoader.getInstance().load(mContext, mIvImg, voice_room_bg_url)
            // Visibility is set in both branches, so a recycled cell never shows the tag of a
            // previous item.
            if (tag.isNullOrBlank()) {
                mIvBackgroundTag.visibility = View.GONE
            } else {
                mIvBackgroundTag.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .loadWithPlaceholder(mContext, mIvBackgroundTag, tag, ToastUtils.getDefaultPlaceholder())
            }
        }
    }
}
