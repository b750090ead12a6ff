/*
 * Shows the red packet opening tip from the viewer's side. The sender sees sender_msg and the
 * receiver sees receiver_msg, each with its own highlighted texts and no click callback.
 */
package chat.tips

import android.text.SpannableString
import android.widget.TextView
import app.chat.group.GroupMessageProvider
import cn.lannenia.common.CommonUtils2
import cn.lannenia.im.IMManager
import cn.lannenia.im.R
import cn.lannenia.im.bean.group.union.GroupMessageWrapper
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.redpacket.group.GroupOpenRedPacketTipAttachment
import com.lannenia.base.adapter.DefaultViewHolder

class GroupRedPacketTipItem : GroupMessageProvider() {
    override fun layout(): Int = R.layout.layout_item_tip
    override fun viewType(): Int {
        return 69
    }

    override fun convert(helper: DefaultViewHolder, data: GroupMessageWrapper, position: Int) {
        var tips: SpannableString? = null
        val attachment = data.attachment
        if (attachment !is CommandAttachment) {
            return
        }
        val attachment1 = attachment.data
        if (attachment1 !is GroupOpenRedPacketTipAttachment) {
            return
        }
        val uid: Long = IMManager.chatUserInfo.uid
        val senderUid = attachment1.sender_uid
        // A null uid never matches, so an attachment without that party skips the branch.
        if (senderUid != null && uid == senderUid) {
            tips = CommonUtils2.applyHighlightSpans(
                mContext,
                attachment1.sender_msg,
                attachment1.sender_msg_hl_texts,
                R.color.white,
                null
            )
        }
        val receiverUid = attachment1.receiver_uid
        // Checked after the sender case, so when the current user is both sender and receiver, the
        // receiver text wins.
        if (receiverUid != null && uid == receiverUid) {
            tips = CommonUtils2.applyHighlightSpans(
                mContext,
                attachment1.receiver_msg,
                attachment1.receiver_msg_hl_texts,
                R.color.white,
                null
            )
        }
        // When the current user is neither party, tips stays null and the text view is left
        // unchanged.
        if (tips != null) {
            val tvTips = helper.getView<TextView>(R.id.tv_tips)
            tvTips.text = tips
        }
    }
}
