package cydetec

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.chatroom.message.BaseMessageProvider

/**
 * Shows a fixed divider after a successful AI unlock under view type 121. Its convert binds
 * nothing, so every such message renders the layout unchanged.
 */
class AiUnlockedSuccessDividerItem : BaseMessageProvider() {

    override fun viewType(): Int {
        return 121
    }

    override fun layout(): Int {
        return R.layout.list_item_ai_unlocked_success_divider
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {}
}
