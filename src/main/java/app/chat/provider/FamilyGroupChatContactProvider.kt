package app.chat.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.holder.ConversationItemHelper
import app.datetime.DateUtils
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.group.family.FamilyListItemBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Row provider for a family's group chat in the recent contacts list. It shares the group-chat
 * entry layout with the union row (view type 4) and shows the family icon in place of the union's.
 */
class FamilyGroupChatContactProvider :
    BaseItemProvider<FamilyListItemBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.union_item_group_chat_enter
    }

    override fun viewType(): Int {
        return 5
    }

    override fun convert(holder: DefaultViewHolder, bean: FamilyListItemBean, position: Int) {
        ImageLoader.getInstance().loadImage(
            mContext,
            holder.getView<ImageView>(R.id.avatar_iv),
            UiUtils.resizeImageUrl(bean.avatar, 55)
        )
        holder.setText(R.id.tv_nick_name, bean.name)
        //最后一条消息
        val messageContent = holder.getView<TextView>(R.id.tv_message)
        if (TextUtils.isEmpty(bean.content)) {
            messageContent.visibility = View.INVISIBLE
        } else {
            messageContent.visibility = View.VISIBLE
            messageContent.text =
                if (UiUtils.isNotEmpty(bean.senderNickName)) bean.senderNickName + "：" + bean.content
                else bean.content
        }
        //群聊类型图标
        holder.setImageResource(R.id.groupChatTypeIconIv, R.drawable.group_chat_enter_family)
        // The family mark shows on every family row (the union row hides it).
        holder.setGone(R.id.familyIconIv, true)
        val time = holder.getView<TextView>(R.id.tv_time)
        if (bean.msgTime > 0) {
            time.text = DateUtils.formatMessageTime(bean.msgTime)
            time.visibility = View.VISIBLE
        } else {
            time.visibility = View.GONE
        }
        ConversationItemHelper.bindUnread(holder, bean.unreadCount, true)
        // A positive voice room id means the family's room is live; the list joins it on a tap.
        holder.getView<View>(R.id.cs_voice_room_status).visibility =
            if ((bean.living_voice_room_id ?: 0L) > 0) View.VISIBLE else View.GONE
        holder.addOnClickListener(R.id.cs_voice_room_status)
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: FamilyListItemBean?,
        position: Int,
        payloads: List<Any?>
    ) {
        super.convertPayloads(helper, bean, position, payloads)
        for (payload in payloads) {
            if (payload == "clear_unread_count") {
                helper.setGone(R.id.tv_hint_bt, false)
            }
        }
    }
}
