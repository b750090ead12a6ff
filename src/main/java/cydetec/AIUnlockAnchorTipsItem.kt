/*
 * Renders the unlock tip message in the chat list under view type 118. convert first resets the
 * reused row. For an incoming message it shows the anchor text with an underlined, clickable
 * records link. For an outgoing message it shows the user text only.
 */
package cydetec

import android.util.Log
import android.view.View
import android.widget.TextView
import app.chatroom.message.BaseMessageProvider
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.welratro.AIUnlockAnchorTipsAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 解锁主播提示消息item
 */
class AIUnlockAnchorTipsItem : BaseMessageProvider() {
    private val tag = "AIUnlockAnchorTipsItem"
    override fun viewType(): Int {
        return 118
    }

    override fun layout(): Int {
        return R.layout.include_ai_unlock_anchor_tips
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        val command = CommandAttachmentUtil.getCommand(data)
        if (command is AIUnlockAnchorTipsAttachment) {
            // Clears the tip text and resets the records link before binding, because view holders
            // are reused and would otherwise show the previous row's content.
            helper.setText(R.id.tv_tips, "")
            helper.setGone(R.id.tv_ai_avatar_view_records, false)
            // If both texts are empty, the row stays blank and an error is logged.
            if (command.anchorChatMsg.isNullOrEmpty() && command.userChatMsg.isNullOrEmpty()) {
                Log.e(tag, "convert bean.anchorChatMsg.isNullOrEmpty() && bean.userChatMsg.isNullOrEmpty()")
                return
            }
            // Example: direct is In and anchorChatMsg is non-empty, so the text and the link are
            // shown. An incoming message that has only userChatMsg matches neither branch and
            // stays blank.
            if (data.direct == MsgDirectionEnum.In.value && !command.anchorChatMsg.isNullOrEmpty()) {
                helper.setText(R.id.tv_tips, command.anchorChatMsg)
                val tvWelraTroViewRecords = helper.getView<TextView>(R.id.tv_ai_avatar_view_records)
                tvWelraTroViewRecords?.apply {
                    visibility = View.VISIBLE
                    paint.isUnderlineText = true
                }
                // Registers the link with the holder so the adapter's child-click handling
                // receives taps on it.
                helper.addOnClickListener(R.id.tv_ai_avatar_view_records)
            } else if (data.direct == MsgDirectionEnum.Out.value && !command.userChatMsg.isNullOrEmpty()) {
                helper.setText(R.id.tv_tips, command.userChatMsg)
            }
        }
    }
}
