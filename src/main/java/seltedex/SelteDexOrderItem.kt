/*
 * Left-side chat provider for view type 142. It uses the dispatch-hall message layout and hands
 * all binding to SelteDexOrderConvert, without using attachmentStatus.
 */
package seltedex

import app.chatroom.message.LeftMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder

class SelteDexOrderItem : LeftMessageProvider() {

    override fun viewType(): Int = 142

    override fun getLayoutRes(): Int = R.layout.layout_dispatch_hall_message

    override fun onCommand(
        helper: BaseViewHolder,
        command: IAttachmentBean,
        attachmentStatus: Long
    ) {
        SelteDexOrderConvert.convert(helper, command)
    }
}
