/*
 * Shows the highlight-moment share card with isSelf = false on top of RightMessageProvider, using
 * view type 79 and the shared share-card layout. Both full binds and partial refreshes go through
 * HighlightMomentConvert, so all card behaviour lives in that one object.
 */
package app.highlight

import app.chatroom.message.RightMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 点亮瞬间（isSelf = false）
 */
class GroupOtherHighlightMomentItem : RightMessageProvider() {

    override fun getLayoutRes(): Int = R.layout.list_item_highlight_moment_share

    override fun viewType(): Int = 79

    override fun onCommand(helper: BaseViewHolder, command: IAttachmentBean, timestamp: Long) {
        HighlightMomentConvert.bindItem(mContext, helper, command, isSelf = false)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: IMessageWrapper?,
        position: Int,
        payloads: List<Any>
    ) {
        // The base class handles payloads first. HighlightMomentConvert then applies only the
        // play-status and play-progress payloads it recognises.
        super.convertPayloads(helper, bean, position, payloads)
        HighlightMomentConvert.handlePayloads(helper, bean, position, payloads)
    }
}
