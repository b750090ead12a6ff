/*
 * Row provider on GroupInMessageBase with view type 94 and the share-template layout; after the
 * base class binds the row, ShareTemplateBinder fills the template card.
 */
package app.chat.shareTemplate

import app.chat.group.GroupInMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareTemplateSendItem : GroupInMessageBase() {
    override fun getLayoutRes() = R.layout.layout_share_template_item

    override fun viewType() = 94

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        ShareTemplateBinder.bindShareTemplate(mContext, helper, data, false)
    }
}
