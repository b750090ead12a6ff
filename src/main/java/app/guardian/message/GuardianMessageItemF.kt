package app.guardian.message

import app.chat.group.GroupOutMessageBase
import app.chat.message.MessageBubbleBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * A union group's call into a voice room, sent (message type 130, view type 88). The call's
 * attachment carries no fields of its own, so the row shows the message's text in a bubble.
 */
class GuardianMessageItemF(@Suppress("UNUSED_PARAMETER") i: Int) : GroupOutMessageBase() {

    override fun viewType(): Int = 88

    override fun getLayoutRes(): Int = R.layout.list_item_message_text_out

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        MessageBubbleBinder.bind(mContext, helper, data, false)
    }
}
