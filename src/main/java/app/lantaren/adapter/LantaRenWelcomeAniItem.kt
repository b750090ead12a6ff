/*
 * Chat-room row for a welcome message, bound like LantaRenMagnateComingItem: parent binding first,
 * then the public screen message with the nickname highlighted.
 */
package app.lantaren.adapter

import app.chatroom.message.ChatRoomUserProvider
import app.util.StringCodec
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.LantaRenWelcomeAniAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenWelcomeAniItem : ChatRoomUserProvider() {

    override fun viewType(): Int = 132

    override fun contentLayout(): Int = R.layout.item_voice_room_magnate_coming

    override fun convert(helper: DefaultViewHolder, message: IMessageWrapper?, position: Int) {
        super.convert(helper, message, position)
        val attachment = CommandAttachmentUtil.getCommand(message)
        // Text is set only for a LantaRenWelcomeAniAttachment; other commands leave content_tv as
        // it was.
        if (attachment is LantaRenWelcomeAniAttachment){
            helper.setText(R.id.content_tv, StringCodec.highlightNickName(attachment.publicScreenMsg,
                attachment.nickName, mContext.getColor(cn.lannenia.im.R.color.color_ffd47b)))
        }
    }
}
