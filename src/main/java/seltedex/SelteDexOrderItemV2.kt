package seltedex

import app.chatroom.message.RightMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder

class SelteDexOrderItemV2 : RightMessageProvider() {

    /**
     * Right-side twin of type 142, bound by the same SelteDexOrderConvert logic and layout.
     */
    override fun viewType(): Int = 143

    override fun getLayoutRes(): Int = R.layout.layout_dispatch_hall_message

    override fun onCommand(
        helper: BaseViewHolder,
        command: IAttachmentBean,
        attachmentStatus: Long
    ) {
        SelteDexOrderConvert.convert(helper, command)
    }
}
