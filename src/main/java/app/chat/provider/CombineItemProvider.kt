package app.chat.provider

import android.view.View
import app.chat.holder.ConversationItemHelper
import chat.notice.NoticeSession
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Row provider for the combined notice entries of the recent contacts list (system, VIP,
 * interactive, official notices, activity centre ...): the session's icon, title, last content and
 * unread count. The system notice shows no count (NoticeSession.showUnreadNum).
 */
class CombineItemProvider : BaseItemProvider<NoticeSession, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_recent_contact
    }

    override fun viewType(): Int {
        return IMessageWrapper.TYPE_ENTRANCE
    }

    override fun convert(holder: DefaultViewHolder, item: NoticeSession, position: Int) {
        ConversationItemHelper.bindConversation(holder, item)
        holder.getView<View>(R.id.cs_voice_room_status).visibility = View.GONE
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        data: NoticeSession?,
        position: Int,
        payloads: List<Any?>
    ) {
        super.convertPayloads(helper, data, position, payloads)
        for (payload in payloads) {
            if (payload == "clear_unread_count") {
                ConversationItemHelper.bindUnread(helper, 0, false)
            }
        }
    }
}
