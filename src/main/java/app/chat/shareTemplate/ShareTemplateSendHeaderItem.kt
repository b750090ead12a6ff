/*
 * Row provider on LeftMessageProvider with view type 94 and the share-template layout. It binds
 * the row through convertBody with false rather than super.convert, then hands the template card
 * to ShareTemplateBinder.
 */
package app.chat.shareTemplate

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareTemplateSendHeaderItem : LeftMessageProvider() {
    override fun getLayoutRes() = R.layout.layout_share_template_item

    override fun viewType() = 94

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        convertBody(helper, data, position, false)
        ShareTemplateBinder.bindShareTemplate(mContext, helper, data, false)
    }
}
