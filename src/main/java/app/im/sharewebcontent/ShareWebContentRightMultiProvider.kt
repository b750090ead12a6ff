/*
 * Outgoing share-web-content message for RightMessageProvider lists, with view type 128; it
 * reports no read-status support, runs the base convert first, then binds the card with isRight
 * true.
 */
package app.im.sharewebcontent

import app.chatroom.message.RightMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentRightMultiProvider : RightMessageProvider() {
    override fun viewType(): Int = 128

    override fun getLayoutRes(): Int = R.layout.layout_share_web_content_item

    override fun supportsReadStatus(): Boolean = false

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        ShareWebContentBinder.bindShareWebContent(mContext, helper, data, true)
    }
}
