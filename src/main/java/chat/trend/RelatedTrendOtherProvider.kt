/*
 * Renders related-trend messages from the other side, view type 114, through the left-hand
 * provider. convertBody fills the message frame, then RelatedTrendBinder binds the shared layout
 * with isSelf false.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.chatroom.message.LeftMessageProvider

class RelatedTrendOtherProvider : LeftMessageProvider() {

    override fun viewType(): Int {
        return 114
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_related_trend
    }

    override fun convert(helper: DefaultViewHolder, bean: IMessageWrapper?, position: Int) {
        super.convertBody(helper, bean, position, false)
        RelatedTrendBinder.bindRelatedTrend(mContext, helper, bean, false)
    }
}
