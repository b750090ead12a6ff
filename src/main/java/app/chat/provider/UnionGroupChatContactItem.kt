/*
 * Binds a union group chat entry row in a multi-type chat contact list, registered as view type 4
 * with the shared union group chat entry layout. convert fills every view from a
 * UnionGroupChatBean: avatar, name, last message preview, type icon, time, unread badge and
 * voice-room status. Because rows are recycled, each branch sets both visibility and content so no
 * earlier row's state survives. convertPayloads handles a partial refresh that only hides the
 * unread badge without rebinding the row.
 */
package app.chat.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.group.union.UnionGroupChatBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder
import app.datetime.DateUtils

class UnionGroupChatContactItem :
    BaseItemProvider<UnionGroupChatBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.union_item_group_chat_enter
    }

    override fun viewType(): Int {
        return 4
    }

    /**
     * The avatar URL is passed through resizeImageUrl with 55 before loading, so the image loader
     * fetches a resized variant.
     */
    override fun convert(holder: DefaultViewHolder, groupBean: UnionGroupChatBean, position: Int) {
        ImageLoader.getInstance().loadImage(
            mContext,
            holder.getView<ImageView>(R.id.avatar_iv),
            UiUtils.resizeImageUrl(groupBean.avatar, 55)
        )
        holder.setText(R.id.tv_nick_name, groupBean.name)
        //最后一条消息
        val messageContent = holder.getView<TextView>(R.id.tv_message)
        // INVISIBLE rather than GONE keeps the message line's space, so the row height stays the
        // same with or without a preview.
        if (TextUtils.isEmpty(groupBean.content)) {
            messageContent.visibility = View.INVISIBLE
        } else {
            messageContent.visibility = View.VISIBLE
            // With a non-empty sender the preview reads "sender：content" using a full-width colon,
            // for example "Ann：hi"; otherwise it is the content alone.
            val content =
                if (UiUtils.isNotEmpty(groupBean.senderNickName))
                    groupBean.senderNickName + "：" + groupBean.content
                else groupBean.content
            messageContent.text = content
        }
        //群聊类型图标
        holder.setImageResource(R.id.groupChatTypeIconIv, R.drawable.group_chat_enter_union)

        // The family icon in the shared layout is switched off for union rows, with false as the
        // visible flag.
        holder.setGone(R.id.familyIconIv, false)
        val time = holder.getView<TextView>(cn.lannenia.im.R.id.tv_time)
        // A msgTime of zero or below means no message time, so the time view is removed instead of
        // left showing a stale value.
        if (groupBean.msgTime > 0) {
            time.text = DateUtils.formatMessageTime(groupBean.msgTime)
            time.visibility = View.VISIBLE
        } else {
            time.visibility = View.GONE
        }
        val hintButton = holder.getView<TextView>(R.id.tv_hint_bt)
        val unReadCount = groupBean.unreadCount
        // Counts 1 to 99 show the number itself, for example 42 shows "42"; 100 or more shows the
        // txt_99_plus string.
        if (unReadCount > 0) {
            hintButton.visibility = View.VISIBLE
            if (unReadCount < 100) {
                hintButton.text = unReadCount.toString()
            } else {
                hintButton.setText(R.string.txt_99_plus)
            }
        } else {
            // The text is cleared as well as hidden so a recycled holder cannot carry an old count
            // into this row.
            hintButton.visibility = View.GONE
            hintButton.text = ""
        }
        // The voice-room status view shows only when living_voice_room_id is positive.
        holder.getView<View>(R.id.cs_voice_room_status).visibility =
            if (groupBean.living_voice_room_id > 0) View.VISIBLE else View.GONE
    }

    override fun convertPayloads(
        helper: DefaultViewHolder,
        bean: UnionGroupChatBean?,
        position: Int,
        payloads: List<Any?>
    ) {
        super.convertPayloads(helper, bean, position, payloads)
        for (payload in payloads) {
            // Only the "clear_unread_count" payload is handled; any other payload is ignored after
            // the base class has seen it.
            if (payload == "clear_unread_count") {
                //清除未读
                helper.setGone(R.id.tv_hint_bt, false)
            }
        }
    }
}
