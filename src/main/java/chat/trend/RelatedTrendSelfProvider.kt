/*
 * Renders the user's own related-trend messages, view type 115, through the right-hand provider
 * with read status turned off. Once the base convert has filled the frame, RelatedTrendBinder
 * binds the content with isSelf true.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.chatroom.message.RightMessageProvider

class RelatedTrendSelfProvider : RightMessageProvider() {

    override fun viewType(): Int {
        return 115
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_related_trend
    }

    override fun supportsReadStatus(): Boolean {
        return false
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        RelatedTrendBinder.bindRelatedTrend(mContext, helper, data, true)
    }
}
