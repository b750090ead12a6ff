/*
 * Message provider for received private-summon cards, using view type 137 and the same layout as
 * the sent provider. onCommand binds through PrivateSummonConverter.bindCard with isSent false,
 * and supportsReadStatus returns false.
 */
package lantaren

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.RightMessageProvider

class PrivateSummonReceivedProvider : RightMessageProvider() {
    override fun viewType(): Int = 137

    override fun getLayoutRes(): Int = R.layout.list_item_voice_room_private_summon

    override fun onCommand(helper: BaseViewHolder, item: IAttachmentBean, position: Long) {
        bindSummon(helper, item, position)
    }

    fun bindSummon(helper: BaseViewHolder, item: IAttachmentBean, position: Long) {
        PrivateSummonConverter.bindCard(mContext, helper, item, false)
    }

    override fun supportsReadStatus(): Boolean = false
}
