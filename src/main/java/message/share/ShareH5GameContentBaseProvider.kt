/*
 * Renders shared H5 game messages in a left-side chat room row. The base provider's convertBody
 * draws the common row parts first, then ShareContentHelper fills the card. It shares view type
 * 129 with the group-chat provider.
 */
package message.share

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareH5GameContentBaseProvider : LeftMessageProvider() {
    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        convertBody(helper, data, position, false)
        ShareContentHelper.bindContent(mContext, helper, data, false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_share_h5_game_content_item
    }

    override fun viewType(): Int {
        return 129
    }
}
