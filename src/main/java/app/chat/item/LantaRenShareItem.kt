/*
 * Binds a fixed-layout share message row; conversion reads no message data and only registers
 * share_room_view as a clickable child view.
 */
package app.chat.item

import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class LantaRenShareItem : BaseMessageProvider() {

    override fun viewType() = 55

    override fun layout(): Int = R.layout.layout_item_voice_room_share

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        helper.addOnClickListener(R.id.share_room_view)
    }
}
