/*
 * Base for outgoing group chat rows: supplies the shared outgoing layout, draws the common body
 * through convertBody with false as its last argument, and reports no read-status support.
 */
package app.chat.group

import app.chatroom.message.MessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

abstract class GroupOutMessageBase : MessageProvider() {

    override fun layout(): Int = R.layout.list_item_group_chat_message_base_out

    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        super.convertBody(helper, data, position, false)
    }

    override fun supportsReadStatus(): Boolean {
        return false
    }
}
