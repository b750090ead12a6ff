/*
 * Renders a union pet tip message row. It pulls the command attachment from the message and, when
 * that is a UnionPetTipsAttachment, fills the tip text and an action button. Other attachments
 * leave the row unbound.
 */
package app.union.tips

import android.view.View
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.custom.room.UnionPetTipsAttachment
import cn.lannenia.sweet.R
import com.lannenia.base.adapter.DefaultViewHolder

class UnionPetTipsItem : BaseMessageProvider {

    constructor() : super(0)

    constructor(type: Int) : super(0)

    override fun viewType(): Int = VIEW_TYPE

    override fun layout(): Int = R.layout.item_union_room_pet_tip

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val att: IAttachmentBean? = CommandAttachmentUtil.getCommand(data)
        if (att is UnionPetTipsAttachment) {
            helper.setText(R.id.unionPetTipTxt, att.message)
            val tvBtn = helper.getView<TextView>(R.id.unionPetBtnTxt)
            tvBtn?.apply {
                text = att.btn_text
                // The button is shown only when schema has non-whitespace text; a null, empty or
                // blank schema hides it.
                visibility = if (att.schema.isNullOrBlank()) View.GONE else View.VISIBLE
            }
            // Registers the button id with the holder so its clicks are reported back rather than
            // handled in this provider.
            helper.addOnClickListener(R.id.unionPetBtnTxt)
        }

    }

    companion object {
        private const val VIEW_TYPE = 99
    }
}
