/*
 * Message provider for sent private-summon cards, using view type 136 and the layout shared with
 * the received provider. Binding goes through PrivateSummonConverter.bindCard with isSent true,
 * and read status is left to the parent.
 */
package lantaren

import cn.lannenia.im.R
import cn.lannenia.im.custom.IAttachmentBean
import com.chad.library.adapter.base.BaseViewHolder
import app.chatroom.message.LeftMessageProvider

class PrivateSummonSentProvider : LeftMessageProvider() {
    override fun viewType(): Int = 136

    override fun getLayoutRes(): Int = R.layout.list_item_voice_room_private_summon

    override fun onCommand(helper: BaseViewHolder, item: IAttachmentBean, position: Long) {
        bindSummon(helper, item, position)
    }

    fun bindSummon(helper: BaseViewHolder, item: IAttachmentBean, position: Long) {
        PrivateSummonConverter.bindCard(mContext, helper, item, true)
    }
}
