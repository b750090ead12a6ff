package app.chat.provider

import app.chat.holder.ConversationItemHelper
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Row provider for one-to-one conversations in the recent contacts list. The avatar opens the
 * user's profile and the live mark joins the contact's voice room (both handled by the list's
 * child click listener).
 */
class RecentContactProvider : BaseItemProvider<IMessageWrapper, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_recent_contact
    }

    override fun viewType(): Int {
        return IMessageWrapper.TYPE_IM
    }

    override fun convert(holder: DefaultViewHolder, item: IMessageWrapper, position: Int) {
        ConversationItemHelper.bindConversation(holder, item)
        holder.addOnClickListener(R.id.iv_avatar, R.id.cs_voice_room_status)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: IMessageWrapper?,
        position: Int,
        payloads: List<Any?>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        for (payload in payloads) {
            if (payload == "clear_unread_count") {
                //清除未读
                ConversationItemHelper.bindUnread(helper, 0, false)
            }
        }
    }
}
