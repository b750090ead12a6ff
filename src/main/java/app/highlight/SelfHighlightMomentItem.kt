/*
 * Shows the highlight-moment share card with isSelf = true on top of GroupInMessageBase, using
 * view type 78. Binding and payload refreshes are passed to HighlightMomentConvert, matching
 * GroupSelfHighlightMomentItem.
 */
package app.highlight

import app.chat.group.GroupInMessageBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 点亮瞬间（isSelf = true）
 */
class SelfHighlightMomentItem : GroupInMessageBase() {

    override fun getLayoutRes(): Int = R.layout.list_item_highlight_moment_share

    override fun viewType(): Int = 78

    override fun onCommand(helper: BaseViewHolder, command: IAttachmentBean, timestamp: Long) {
        // isSelf = true gives the 240:174 background and a visible try button.
        HighlightMomentConvert.bindItem(mContext, helper, command, isSelf = true)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: IMessageWrapper?,
        position: Int,
        payloads: List<Any>
    ) {
        super.convertPayloads(helper, bean, position, payloads)
        HighlightMomentConvert.handlePayloads(helper, bean, position, payloads)
    }
}
