/*
 * Group-chat outgoing variant with view type 128 and the shared layout; super.convert runs before
 * the share card is bound with isRight true.
 */
package app.im.sharewebcontent

import app.chat.group.GroupOutMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentRightProvider : GroupOutMessageBase() {
    override fun viewType(): Int = 128

    override fun getLayoutRes(): Int = R.layout.layout_share_web_content_item

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        ShareWebContentBinder.bindShareWebContent(mContext, helper, data, true)
    }
}
