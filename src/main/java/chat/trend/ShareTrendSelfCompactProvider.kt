/*
 * Uses view type 91 and the share-trend layout on the left-hand provider. Commands go to
 * ShareTrendItemConverter with show true and isNewStyle false, so the praise row shows and music
 * trends also get the gift button.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.LeftMessageProvider

class ShareTrendSelfCompactProvider : LeftMessageProvider() {

    override fun viewType(): Int {
        return 91
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_share_trend
    }

    override fun onCommand(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        bindShareTrend(helper, model, position)
    }

    fun bindShareTrend(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        ShareTrendItemConverter.bindShareContent(mContext, helper, model, true, false)
    }
}
