/*
 * Chat-room row announcing an arriving user. The parent ChatRoomUserProvider binds its own part
 * first. Then content_tv gets the public screen message, with the nickname highlighted in a fixed
 * colour.
 */
package app.lantaren.adapter

import app.chatroom.message.ChatRoomUserProvider
import app.util.StringCodec
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.LantaRenMagnateComingAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenMagnateComingItem : ChatRoomUserProvider() {

    override fun viewType(): Int = 97

    /**
     * This returns a layout resource, the same one LantaRenWelcomeAniItem uses. The two providers
     * differ only in viewType and attachment class.
     */
    override fun contentLayout(): Int = R.layout.item_voice_room_magnate_coming

    override fun convert(helper: DefaultViewHolder, message: IMessageWrapper?, position: Int) {
        super.convert(helper, message, position)
        val attachment = CommandAttachmentUtil.getCommand(message)
        // Only a LantaRenMagnateComingAttachment sets the text; any other command leaves
        // content_tv unchanged from its last bind.
        if (attachment is LantaRenMagnateComingAttachment){
            helper.setText(R.id.content_tv, StringCodec.highlightNickName(attachment.publicScreenMsg,
                attachment.nickName, mContext.getColor(cn.lannenia.im.R.color.color_ffd47b)))
        }
    }
}
