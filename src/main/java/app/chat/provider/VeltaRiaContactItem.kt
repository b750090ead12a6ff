/*
 * Binds a VeltaRia group entry row, registered as view type 7, reusing the union group chat entry
 * layout through its view binding. convert adjusts the shared layout for this row type: it scrolls
 * the name as a marquee, hides the group type icon and pins the name's end to the status layout.
 * It then picks a preview text, time, unread badge and live status from the VeltaRiaBean. Clicks
 * on the voice-room status view are registered with the adapter on every bind.
 */
package app.chat.provider

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.datetime.DateUtils
import app.ui.binding.UnionGroupChatEnterItemBinding
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.bean.group.veltaria.VeltaRiaBean
import cn.lannenia.peanut.util.UiUtils
import cn.lannenia.sweet.R
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

class VeltaRiaContactItem :
    BaseItemProvider<VeltaRiaBean, DefaultViewHolder>() {

    override fun layout(): Int {
        return R.layout.union_item_group_chat_enter
    }

    override fun viewType(): Int {
        return 7
    }

    override fun convert(holder: DefaultViewHolder, item: VeltaRiaBean, position: Int) {
        // The binding is rebuilt from itemView on each bind, so view lookups repeat for every
        // convert call.
        val binding = UnionGroupChatEnterItemBinding.bind(holder.itemView)
        ImageLoader.getInstance().loadImage(
            mContext, binding.avatarImage,
            UiUtils.resizeImageUrl(item.avatar, 55)
        )
        binding.nickNameText.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
        // A limit of -1 makes the marquee repeat indefinitely; isSelected must be true or a
        // TextView marquee does not scroll.
        binding.nickNameText.marqueeRepeatLimit = -1
        binding.nickNameText.isSelected = true
        binding.nickNameText.text = item.name

        // The name ends at the status layout; goneEndMargin of 0 means no extra end margin when
        // the status layout is GONE.
        val nickLayoutParams = binding.nickNameText.layoutParams as ConstraintLayout.LayoutParams
        nickLayoutParams.endToStart = binding.statusLayout.id
        nickLayoutParams.goneEndMargin = 0
        binding.nickNameText.layoutParams = nickLayoutParams

        binding.groupChatTypeIcon.visibility = View.GONE
        binding.messageText.visibility = View.VISIBLE
        // Empty content with owner "Bo" gives named_preview("Bo", default preview); content "hi"
        // with sender "Ann" gives named_preview("Ann", "hi"); content "hi" with a blank sender
        // stays "hi".
        var msgText = item.content
        if (msgText.isNullOrEmpty()) {
            // 无消息内容时显示默认预览文案，有群主昵称则带上昵称
            msgText = mContext.getString(R.string.queue_assistants_default_preview)
            val ownerNickname = item.ownerNickname
            if (!ownerNickname.isNullOrBlank()) {
                msgText = mContext.getString(
                    R.string.queue_assistants_named_preview,
                    ownerNickname,
                    msgText
                )
            }
        } else if (!item.senderNickName.isNullOrBlank()) {
            msgText = mContext.getString(
                R.string.queue_assistants_named_preview,
                item.senderNickName,
                msgText
            )
        }
        binding.messageText.text = msgText
        // A msgTime of zero or below hides the time and also clears its text, so recycled rows
        // show no old time.
        binding.timeText.visibility = if (item.msgTime > 0) View.VISIBLE else View.GONE
        binding.timeText.text =
            if (item.msgTime > 0) DateUtils.formatMessageTime(item.msgTime) else ""
        binding.hintText.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
        // Zero or negative counts give an empty string, 1 to 99 the number, and 100 or more the
        // txt_99_plus string, matching the visibility set just above.
        binding.hintText.text =
            if (item.unreadCount <= 0) "" else if (item.unreadCount < 100) item.unreadCount.toString() else mContext.getString(
                R.string.txt_99_plus
            )
        // The status layout, which also bounds the name's end, is shown only while isLiving()
        // returns true.
        binding.statusLayout.visibility = if (item.isLiving()) View.VISIBLE else View.GONE

        // The click on this child view is delivered to the adapter's item child click listener
        // rather than handled in this provider.
        holder.addOnClickListener(R.id.cs_voice_room_status)
    }
}
