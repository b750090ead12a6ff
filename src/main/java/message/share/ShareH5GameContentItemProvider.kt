/*
 * Renders shared H5 game messages in group chats through GroupInMessageBase. super.convert binds
 * the common row parts, then ShareContentHelper fills the card. It uses the same layout and view
 * type 129 as the chat-room provider.
 */
package message.share

import app.chat.group.GroupInMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareH5GameContentItemProvider : GroupInMessageBase() {
    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        super.convert(helper, data, position)
        ShareContentHelper.bindContent(mContext, helper, data, false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_share_h5_game_content_item
    }

    override fun viewType(): Int {
        return 129
    }
}
