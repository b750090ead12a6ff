/*
 * Renders outgoing text messages as view type 2: the outgoing group base draws the shared body
 * first, then MessageBubbleBinder fills the text bubble.
 */
package app.chat.text

import app.chat.group.GroupOutMessageBase
import app.chat.message.MessageBubbleBinder
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class TextOutMessageItem : GroupOutMessageBase() {

    override fun viewType(): Int = 2

    override fun getLayoutRes(): Int = R.layout.list_item_message_text_out

    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        super.convert(helper, data, position)
        MessageBubbleBinder.bind(mContext, helper, data, false)
    }
}
