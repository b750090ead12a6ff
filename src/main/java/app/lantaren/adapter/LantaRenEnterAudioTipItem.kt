/*
 * Shows a tip line in the chat room, taking the text for contentTv from the message's
 * CommandAttachment payload when that payload is a LantaRenEnterAudioTipAttachment.
 */
package app.lantaren.adapter

import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.command.LantaRenEnterAudioTipAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 进入聊天室的提示item
 */
class LantaRenEnterAudioTipItem : BaseMessageProvider() {
    /**
     * Returned to the adapter so it can pick this provider for matching messages.
     */
    override fun viewType(): Int {
        return 107
    }

    override fun layout(): Int {
        return R.layout.item_room_enter_audio_tip
    }

    /**
     * Text is set only for a CommandAttachment whose data is LantaRenEnterAudioTipAttachment.
     * Anything else leaves the row's previous content.
     */
    override fun convert(helper: DefaultViewHolder, message: IMessageWrapper?, position: Int) {
        // message may be null; the safe call then yields null and the type checks below skip
        // binding.
        var attachment = message?.attachment
        if (attachment is CommandAttachment) {
            val data = attachment.data
            if (data is LantaRenEnterAudioTipAttachment) {
                helper.setText(cn.lannenia.sweet.R.id.contentTv, data.content)
            }
        }
    }
}
