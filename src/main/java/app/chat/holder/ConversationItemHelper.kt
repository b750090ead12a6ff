package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.peanut.bean.func.RecentPersonBean
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds the rows of the recent contacts list: avatar, name, last message, time, unread badge and
 * the live voice room mark. The avatar source is kept as the image view's tag so that a rebind with
 * the same avatar does not load it again; clearRecycledTags drops it when the row is recycled.
 */
object ConversationItemHelper {

    @JvmStatic
    fun bindConversation(holder: BaseViewHolder, item: IMessageWrapper) {
        val avatarIv = holder.getView<ImageView>(R.id.iv_avatar)
        val avatar = item.avatar
        if (avatarIv != null && avatar != null && avatarIv.tag != avatar) {
            avatarIv.tag = avatar
            ImageLoader.getInstance().loadImage(holder.itemView.context, avatarIv, avatar)
        }
        holder.setText(R.id.tv_nick_name, item.nickName?.toString() ?: "")
        holder.setText(R.id.tv_message, item.message ?: "")
        val time = holder.getView<TextView>(R.id.tv_time)
        if (item.messageTime > 0) {
            time.text = DateUtils.formatMessageTime(item.messageTime)
            time.visibility = View.VISIBLE
        } else {
            time.visibility = View.GONE
        }
        bindUnread(holder, item.unreadNum, item.showUnreadNum())
        // A positive voice room id means the contact is live in a room right now.
        holder.getView<View>(R.id.cs_voice_room_status).visibility =
            if (item.lantaRenId > 0) View.VISIBLE else View.GONE
    }

    /**
     * Counts of 100 or more collapse to the txt_99_plus string; zero, or a row that shows no count,
     * hides the badge.
     */
    @JvmStatic
    fun bindUnread(holder: BaseViewHolder, unread: Int, showNum: Boolean) {
        val hintButton = holder.getView<TextView>(R.id.tv_hint_bt)
        if (unread > 0 && showNum) {
            hintButton.visibility = View.VISIBLE
            if (unread < 100) {
                hintButton.text = unread.toString()
            } else {
                hintButton.setText(R.string.txt_99_plus)
            }
        } else {
            hintButton.visibility = View.GONE
            hintButton.text = ""
        }
    }

    /**
     * A row of the people met recently: the day on the first person of each day (the list flags
     * it), then the button, which shows Friend for a friend and Add for anyone else.
     */
    @JvmStatic
    fun bindRecentPerson(holder: BaseViewHolder, item: RecentPersonBean?) {
        item ?: return
        val timeTv = holder.getView<TextView>(R.id.tv_time_meet)
        if (item.isShowTime) {
            timeTv.text = DateUtils.formatDate(item.time, "yyyy-MM-dd")
            timeTv.visibility = View.VISIBLE
        } else {
            timeTv.visibility = View.GONE
        }
        bindAddFriendButton(holder, item)
    }

    @JvmStatic
    fun bindAddFriendButton(holder: BaseViewHolder, item: RecentPersonBean?) {
        item ?: return
        holder.setText(R.id.tv_hint_bt, if (item.isFriend) R.string.txt_friend else R.string.txt_add)
        holder.addOnClickListener(R.id.tv_hint_bt)
    }

    @JvmStatic
    fun clearRecycledTags(holder: BaseViewHolder) {
        holder.itemView.findViewById<View>(R.id.iv_avatar)?.tag = null
    }
}
