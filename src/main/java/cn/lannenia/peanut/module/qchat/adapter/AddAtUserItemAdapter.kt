/*
 * Binds each server member row in an @-mention picker, showing the member's nickname and avatar.
 */
package cn.lannenia.peanut.module.qchat.adapter

import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.R

import cn.ralvitor.image.ImageLoader

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.lannenia.base.adapter.DefaultViewHolder

class AddAtUserItemAdapter(data: List<QChatServerMember>) :
    BaseQuickAdapter<QChatServerMember, DefaultViewHolder>(R.layout.q_chat_add_all_at_item, data) {
    override fun convert(helper: DefaultViewHolder, item: QChatServerMember?) {
        // A null member leaves the row with whatever it last displayed.
        item?.let {
            // Only the row at position 0 hides R.id.view. Every other row shows that view.
            if (helper.position == 0) {
                helper.setGone(R.id.view, false)
            } else {
                helper.setGone(R.id.view, true)
            }
            helper.setText(R.id.all_at_tv, item.nick)
            val imageView = helper.getView<RoundedImageView>(R.id.all_at_iv)
            ImageLoader.getInstance().loadImage(mContext, imageView, item.avatar)
        }
    }
}
