/*
 * Provider for view type -1 that inflates a fixed layout and binds nothing from the message, so
 * every such item looks identical.
 */
package im.chat.adapter

import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class UndefMessageProvider : BaseMessageProvider() {
    override fun viewType(): Int = -1

    override fun layout(): Int = R.layout.layout_item_room_message_undef

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        // ignore

    }
}
