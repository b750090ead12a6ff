package app.guardian.message

import app.chat.group.GroupInMessageBase
import app.chat.message.MessageBubbleBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * A union group's call into a voice room, received (message type 130, view type 71). The call's
 * attachment carries no fields of its own, so the row shows the message's text in a bubble.
 */
class GuardianMessageItemE(@Suppress("UNUSED_PARAMETER") i: Int) : GroupInMessageBase() {

    override fun viewType(): Int = 71

    override fun getLayoutRes(): Int = R.layout.list_item_message_text_in

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        MessageBubbleBinder.bind(mContext, helper, data, false)
    }
}
