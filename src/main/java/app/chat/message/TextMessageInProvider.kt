/*
 * Renders a text message row: it registers view type 126, inflates list_item_message_text_in, lets
 * the inherited convertBody fill the body, then has MessageBubbleBinder style the bubble.
 */
package app.chat.message

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * TEXT 消息单类型
 */
class TextMessageInProvider : LeftMessageProvider() {

    override fun viewType(): Int {
        return 126
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_message_text_in
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        convertBody(helper, data, position, false)
        MessageBubbleBinder.bind(mContext, helper, data, true)
    }

}
