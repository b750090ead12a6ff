/*
 * Shows a plain tip row by copying the wrapper's message text into tv_tips; no attachment is read
 * and no clicks are registered.
 */
package app.chat.item

import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 提示消息
 */
class TipItem : BaseMessageProvider() {
    override fun viewType() = 11

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        helper.setText(R.id.tv_tips, data.message)
    }

    override fun layout() = R.layout.layout_item_tip
}
