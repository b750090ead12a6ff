/*
 * Renders shared web content in group chats through GroupOutMessageBase. Unlike the chat-room
 * counterpart, it inflates its own web card layout, while keeping view type 130 and the same
 * binding helper.
 */
package message.share

import app.chat.group.GroupOutMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentItemProvider : GroupOutMessageBase() {
    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        super.convert(helper, data, position)
        ShareContentHelper.bindContent(mContext, helper, data, true)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_share_web_content_item
    }

    override fun viewType(): Int {
        return 130
    }
}
