/*
 * Shows a family-join reminder row with view type 83. convert extracts the command attachment from
 * the message and fills the row only when that attachment is a FamilyJoinHintAttachment.
 */
package app.family.adapter

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.group.family.FamilyJoinHintAttachment
import app.chatroom.message.BaseMessageProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 家族加入提醒
 */
class FamilyJoinHintAdapter : BaseMessageProvider() {
    override fun viewType(): Int = 83

    override fun layout(): Int = R.layout.list_item_family_join_hint

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper?, position: Int) {
        val attachment = CommandAttachmentUtil.getCommand(data)
        // For any other attachment the row is left as it was, so a recycled view keeps its earlier
        // text.
        if (attachment is FamilyJoinHintAttachment) {
            helper.setText(R.id.familyHintTxt, attachment.family_remind_tip)
            // Registers the see-button id so the adapter's child-click handler receives taps on
            // it.
            helper.addOnClickListener(R.id.familySeeTxt)
        }
    }
}
