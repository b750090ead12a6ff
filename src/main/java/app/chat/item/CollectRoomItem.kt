/*
 * Binds a fixed-layout message row; conversion reads no message data and only registers
 * collect_room_view as a clickable child view.
 */
package app.chat.item

import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class CollectRoomItem : BaseMessageProvider() {

    override fun viewType() = 54

    override fun layout(): Int = R.layout.layout_item_voice_room_collect

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        helper.addOnClickListener(R.id.collect_room_view)
    }
}
