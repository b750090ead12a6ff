/*
 * Incoming share-web-content message for LeftMessageProvider lists, with view type 127;
 * convertBody fills the shared left-side body before the share card is bound with isRight false.
 */
package app.im.sharewebcontent

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentLeftMultiProvider : LeftMessageProvider() {
    override fun viewType(): Int = 127

    override fun getLayoutRes(): Int = R.layout.layout_share_web_content_item

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        convertBody(helper, data, position, false)
        ShareWebContentBinder.bindShareWebContent(mContext, helper, data, false)
    }
}
