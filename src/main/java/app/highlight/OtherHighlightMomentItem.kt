/*
 * Shows the highlight-moment share card with isSelf = false on top of GroupOutMessageBase, using
 * view type 79. Full binds and payload refreshes are both passed to HighlightMomentConvert, which
 * keeps this card's behaviour identical to GroupOtherHighlightMomentItem's.
 */
package app.highlight

import app.chat.group.GroupOutMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 点亮瞬间（isSelf = false）
 */
class OtherHighlightMomentItem : GroupOutMessageBase() {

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
        // The base payload handling runs before the highlight-specific play-status and progress
        // updates.
        super.convertPayloads(helper, bean, position, payloads)
        HighlightMomentConvert.handlePayloads(helper, bean, position, payloads)
    }
}
