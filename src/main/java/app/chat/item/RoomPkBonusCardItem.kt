/*
 * Renders the notice for a received room PK bonus card. When the command attachment is a
 * RoomPkBonusCardReceivedAttachment, its content is drawn with white highlight spans from hlTexts
 * and the use button is made clickable. Any other command leaves the row as it was.
 */
package app.chat.item

import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.room.RoomPkBonusCardReceivedAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class RoomPkBonusCardItem : BaseMessageProvider() {
    override fun viewType() = 110

    override fun layout() = R.layout.item_room_pk_received_bonus_card

    override fun convert(helper: DefaultViewHolder, wrapper: IMessageWrapper?, position: Int) {
        val command = CommandAttachmentUtil.getCommand(wrapper)
        if (command is RoomPkBonusCardReceivedAttachment) {
            helper.getView<TextView>(R.id.contentTv).text =
                CommonUtils2.applyHighlightSpans(
                    mContext, command.content, command.hlTexts, R.color.white, null
                )
            // This is registered only for the matching attachment, so other commands reaching this
            // row get no toUseTv click.
            helper.addOnClickListener(R.id.toUseTv)
        }
    }
}
