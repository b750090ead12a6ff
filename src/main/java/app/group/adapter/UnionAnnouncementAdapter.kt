/*
 * Renders union group announcement messages with view type 74 and the union announcement layout.
 * convert writes the announcement text when the message carries a CommandAttachment whose data is
 * a UnionGroupChatAnnouncementAttachment.
 */
package app.group.adapter

import app.chat.group.GroupMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.announcement.UnionGroupChatAnnouncementAttachment
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 公会群公告
 */
class UnionAnnouncementAdapter : GroupMessageProvider() {
    override fun viewType() = 74

    override fun layout() = R.layout.layout_item_announcement_union

    override fun convert(helper: DefaultViewHolder, data: GroupMessageWrapper, position: Int) {
        val attachment = data.attachment
        // For any other attachment shape, nothing is set on the holder.
        if (attachment is CommandAttachment) {
            val attachmentData = attachment.data
            if (attachmentData is UnionGroupChatAnnouncementAttachment) {
                helper.setText(R.id.unionAnnouncementDesc, attachmentData.announcement)
            }
        }
    }
}
