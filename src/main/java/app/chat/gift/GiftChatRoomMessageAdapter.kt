/*
 * Renders gift chat-room messages in the message list: it binds the shared left-side message body
 * first, then lets GiftChatRoomViewHelper fill the gift-specific views, using view type 24 and its
 * own layout.
 */
package app.chat.gift

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class GiftChatRoomMessageAdapter : LeftMessageProvider() {

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        convertBody(helper, data, position, false)
        GiftChatRoomViewHelper.bindGiftChatRoomMessage(mContext, helper, data)
    }

    override fun viewType() = 24

    override fun getLayoutRes() = R.layout.list_item_message_gift_chat_room
}
