package app.chat.provider

import android.view.View
import android.widget.TextView
import app.chat.holder.ConversationItemHelper
import app.datetime.DateUtils
import app.ui.binding.AiCloneChatEnterBinding
import chat.notice.NoticeSession
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Row provider for the AI clone entry ("AI_CLONE_USER" notice session) of the recent contacts
 * list. The first avatar shows the entry's icon; the second one is where the list anchors its
 * AI clone guide popup.
 */
class AiCloneChatEnterProvider : BaseItemProvider<NoticeSession, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.item_ai_clone_chat_enter
    }

    override fun viewType(): Int {
        return IMessageWrapper.TYPE_AI_CLONE
    }

    override fun convert(holder: DefaultViewHolder, item: NoticeSession, position: Int) {
        val binding = AiCloneChatEnterBinding.bind(holder.itemView)
        val avatar = item.avatar
        if (avatar != null) {
            ImageLoader.getInstance().loadImage(mContext, binding.avatarIcon, avatar)
        }
        binding.nickNameText.text = item.nickName
        binding.messageText.text = item.message
        val time = item.messageTime
        binding.timeText.visibility = if (time > 0) View.VISIBLE else View.GONE
        binding.timeText.text = if (time > 0) DateUtils.formatMessageTime(time) else ""
        if (binding.hintButton is TextView) {
            ConversationItemHelper.bindUnread(holder, item.unreadNum, item.showUnreadNum())
        } else {
            binding.hintButton.visibility = if (item.unreadNum > 0) View.VISIBLE else View.GONE
        }
    }
}
