/*
 * Renders a family invitation message. When the command attachment is a
 * FamilyInviteLocalJoinAttachment, the row shows the family name in 【】 brackets and sets the join
 * button's label, enabled and clickable flags and alpha from join_status. Rows whose command is of
 * any other type are left untouched. The join button is registered as a clickable child in every
 * status.
 */
package app.chat.item

import android.annotation.SuppressLint
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.group.family.FamilyInviteLocalJoinAttachment
import com.lannenia.base.adapter.DefaultViewHolder

//家族邀请成员
class FamilyInviteItem : BaseMessageProvider() {
    override fun layout() =
        R.layout.item_message_voice_room_with_family_invite

    override fun viewType() = 113

    @SuppressLint("SetTextI18n")
    override fun convert(helper: DefaultViewHolder, wrapper: IMessageWrapper?, position: Int) {
        when (val command = CommandAttachmentUtil.getCommand(wrapper)) {
            is FamilyInviteLocalJoinAttachment -> {
                val familyNameTxt = helper.getView<TextView>(R.id.familyInviteContentTxt)
                familyNameTxt.text = "【${command.family_name}】"
                helper.addOnClickListener(R.id.familyInviteJoinTxt)
                val joinStatusTxt = helper.getView<TextView>(R.id.familyInviteJoinTxt)
                // Status 0 (under review) and 1 (joined) both dim the button to alpha 0.5 and
                // disable it, and differ only in text. For example, join_status 1 shows
                // txt_already_joined at half alpha.
                when (command.join_status) {
                    0 -> { //0 审核中
                        joinStatusTxt.text = helper.itemView.context.getString(R.string.txt_already_applied)
                        joinStatusTxt.isEnabled = false
                        joinStatusTxt.isClickable = false
                        joinStatusTxt.alpha = 0.5F
                    }
                    1 -> { //1 已加入
                        joinStatusTxt.text = helper.itemView.context.getString(R.string.txt_already_joined)
                        joinStatusTxt.isEnabled = false
                        joinStatusTxt.isClickable = false
                        joinStatusTxt.alpha = 0.5F
                    }
                    else -> { //未加入
                        joinStatusTxt.text =
                            helper.itemView.context.getString(R.string.txt_join_in)
                        joinStatusTxt.isEnabled = true
                        joinStatusTxt.isClickable = true
                        joinStatusTxt.alpha = 1.0F
                        helper.addOnClickListener(R.id.familyInviteJoinTxt)
                    }
                }
            }
        }
    }
}
