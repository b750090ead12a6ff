/*
 * Row provider built on RightMessageProvider with view type 95 and the share-template layout. Read
 * status is switched off, and ShareTemplateBinder binds the template body after the base class's
 * own binding.
 */
package app.chat.shareTemplate

import app.chatroom.message.RightMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareTemplateReceiveHeaderItem : RightMessageProvider() {
    override fun getLayoutRes() = R.layout.layout_share_template_item

    override fun viewType() = 95

    override fun supportsReadStatus(): Boolean {
        return false
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        ShareTemplateBinder.bindShareTemplate(mContext, helper, data, true)
    }
}
