/*
 * Binds search results for planets: name, cover image and an introduction line that is hidden when
 * empty. The adapter starts with no data.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

class QchatSearchAdapter :
    BaseQuickAdapter<QChatStarInfoBean, DefaultViewHolder>(R.layout.q_chat_search_item, null) {
    override fun convert(helper: DefaultViewHolder, item: QChatStarInfoBean) {
        // Inside with, introduction and cover resolve to the item's own fields.
        with(item) {
            helper.setText(R.id.qchat_name_tv, item.name)
            helper.setText(R.id.qchat_desc_tv, introduction)
            // The description view is shown only when introduction has text.
            helper.setGone(R.id.qchat_desc_tv, !introduction.isNullOrEmpty())
            val coverIv = helper.getView<RoundedImageView>(R.id.qchat_cover_iv)
            ImageLoader.getInstance().loadImage(mContext, coverIv, cover)
        }
    }
}
