/*
 * Binds navigation guide rows, each with a cover icon, title and optional description; the
 * notice-count badge is hidden on every row.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.GuideItem

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import cn.ralvitor.image.ImageLoader.ImageOptions

class NavigationListAdapter(item: MutableList<GuideItem>) :
    BaseQuickAdapter<GuideItem, DefaultViewHolder>(R.layout.q_chat_fragment_channel_children_item, item) {
    override fun convert(helper: DefaultViewHolder, item: GuideItem?) {
        item?.let {
            helper.setGone(R.id.tv_notice_count, false)
            val coverIv = helper.getView<RoundedImageView>(R.id.iv_channel_cover)
            // The ImageOptions supply the default channel avatar drawable for this load in place
            // of a missing or failed icon.
            ImageLoader.getInstance().loadImageWithOptions(
                mContext, coverIv, item.icon, ImageOptions(
                    R.drawable.icon_channel_avatar,
                    R.drawable.icon_channel_avatar
                )
            )
            helper.setText(R.id.tv_channel_name, it.title)
            helper.setText(R.id.tv_channel_context, item.desc)
            // The description view is shown only when desc is non-null and non-empty.
            helper.setGone(R.id.tv_channel_context, item.desc?.isNotEmpty() == true)
        }
    }
}
