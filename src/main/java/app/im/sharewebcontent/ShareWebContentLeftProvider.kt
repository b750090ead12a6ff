/*
 * Group-chat incoming variant of the share card, with the same view type 127 and layout as
 * ShareWebContentLeftMultiProvider; the base class convert runs before the card is bound.
 */
package app.im.sharewebcontent

import app.chat.group.GroupInMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class ShareWebContentLeftProvider : GroupInMessageBase() {
    override fun viewType(): Int = 127

    override fun getLayoutRes(): Int = R.layout.layout_share_web_content_item

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        ShareWebContentBinder.bindShareWebContent(mContext, helper, data, false)
    }
}
