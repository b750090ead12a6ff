/*
 * Renders family group announcement messages with view type 84 and the family announcement layout.
 * convert writes the announcement text when the message carries a CommandAttachment whose data is
 * a FamilyGroupChatAnnouncementAttachment.
 */
package app.group.adapter

import app.chat.group.GroupMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.announcement.FamilyGroupChatAnnouncementAttachment
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族群公告
 */
class FamilyAnnouncementAdapter : GroupMessageProvider() {
    override fun viewType() = 84

    override fun layout() = R.layout.layout_item_announcement_family

    override fun convert(helper: DefaultViewHolder, data: GroupMessageWrapper, position: Int) {
        val attachment = data.attachment
        // For any other attachment shape, nothing is set on the holder.
        if (attachment is CommandAttachment) {
            val attachmentData = attachment.data
            if (attachmentData is FamilyGroupChatAnnouncementAttachment) {
                helper.setText(R.id.familyAnnouncementDesc, attachmentData.announcement)
            }
        }
    }
}
