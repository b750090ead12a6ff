/*
 * Binds share-trend commands under view type 91 on the group incoming base.
 * ShareTrendItemConverter gets show true and isNewStyle true, so the praise row appears but the
 * gift button stays hidden.
 */
package chat.trend

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.group.GroupInMessageBase

class ShareTrendSelfProvider : GroupInMessageBase() {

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
        ShareTrendItemConverter.bindShareContent(mContext, helper, model, true, true)
    }
}
