/*
 * Renders shared web content in a right-side chat room row. It reuses the H5 game card layout and
 * fills it through ShareContentHelper after the base provider's convert. Read status is switched
 * off for these rows, and the view type is 130.
 */
package message.share

import app.chatroom.message.RightMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentBaseProvider : RightMessageProvider() {
    override fun supportsReadStatus(): Boolean {
        return false
    }

    override fun convert(
        helper: DefaultViewHolder,
        data: IMessageWrapper,
        position: Int
    ) {
        super.convert(helper, data, position)
        ShareContentHelper.bindContent(mContext, helper, data, true)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_share_h5_game_content_item
    }

    override fun viewType(): Int {
        return 130
    }
}
