/*
 * Shares view type 92 and the share-trend layout with ShareTrendOtherProvider but extends the
 * right-hand provider, with read status off. Commands are bound by ShareTrendItemConverter with
 * show false and isNewStyle false, so the praise and gift row stays hidden.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.RightMessageProvider

class ShareTrendOtherCompactProvider : RightMessageProvider() {

    override fun viewType(): Int {
        return 92
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_share_trend
    }

    override fun onCommand(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        bindShareTrend(helper, model, position)
    }

    override fun supportsReadStatus(): Boolean {
        return false
    }

    fun bindShareTrend(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        ShareTrendItemConverter.bindShareContent(mContext, helper, model, false, false)
    }
}
