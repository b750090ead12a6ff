/*
 * Shows the highlight-moment share card with isSelf = true on top of LeftMessageProvider, using
 * view type 78. Full binds and payload refreshes are passed to HighlightMomentConvert, so this
 * card and SelfHighlightMomentItem bind data in the same way.
 */
package app.highlight

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 点亮瞬间（isSelf = true）
 * 与 SelfHighlightMomentItem 保持同样的数据绑定逻辑
 */
class GroupSelfHighlightMomentItem : LeftMessageProvider() {

    override fun getLayoutRes(): Int = R.layout.list_item_highlight_moment_share

    override fun viewType(): Int = 78

    override fun onCommand(helper: BaseViewHolder, command: IAttachmentBean, timestamp: Long) {
        // isSelf = true selects the taller background ratio and shows the try button.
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
