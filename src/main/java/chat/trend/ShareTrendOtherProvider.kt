/*
 * Binds share-trend commands under view type 92 on the group outgoing base.
 * ShareTrendItemConverter is called with show false and isNewStyle true, so the praise and gift
 * row stays hidden.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.group.GroupOutMessageBase

class ShareTrendOtherProvider : GroupOutMessageBase() {

    override fun viewType(): Int {
        return 92
    }

    override fun getLayoutRes(): Int {
        return R.layout.list_item_share_trend
    }

    override fun onCommand(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        bindShareTrend(helper, model, position)
    }

    fun bindShareTrend(helper: BaseViewHolder, model: IAttachmentBean, position: Long) {
        ShareTrendItemConverter.bindShareContent(mContext, helper, model, false, true)
    }
}
