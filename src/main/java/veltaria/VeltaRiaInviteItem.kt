/*
 * Draws an invite card inside a chat message row, using the outgoing or incoming row layout chosen
 * by the constructor flag. convert first lets the base class draw the shared part of the row, then
 * reads the invite attachment from the IM message and stops quietly if either is missing. It fills
 * the avatar, group name and an optional room line, then picks between response buttons and a
 * status line. Only an incoming invite that can still be answered shows join and refuse. An
 * outgoing invite always shows a "sent" label instead. The two button ids are registered for click
 * handling at the end of each bind.
 */
package veltaria

import android.view.View
import cn.ralvitor.image.ImageLoader
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.base.adapter.DefaultViewHolder
import chat.binding.VeltaRiaInviteItemBinding
import app.im.recent.VeltaRiaInviteRepository
import app.chatroom.message.MessageProvider

class VeltaRiaInviteItem(
    private val outgoing: Boolean
) : MessageProvider(0) {
    override fun layout() = if (outgoing) {
        R.layout.list_item_message_with_avatar_out
    } else {
        R.layout.list_item_message_with_avatar_in
    }

    override fun getLayoutRes() = R.layout.queue_assistants_item_invite

    override fun supportsReadStatus(): Boolean = false

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        // Runs before the early returns, so the shared part of the row is drawn even when the
        // message carries no usable invite.
        convertBody(helper, data, position, outgoing)
        val message = data.packageObj as? IMMessage ?: return
        val attachment = VeltaRiaInviteRepository.extractInviteAttachment(message) ?: return
        val binding = VeltaRiaInviteItemBinding.bind(helper.getView(R.id.veltaRiaInviteRoot))
        ImageLoader.getInstance().displayImage(
            binding.rootLayout.context,
            binding.inviteAvatarIv,
            attachment.groupAvatar
        )
        binding.inviteNameTxt.text = attachment.groupName.orEmpty()
        binding.inviteRoomTxt.apply {
            visibility = if (!attachment.roomFlag.isNullOrBlank()) View.VISIBLE else View.GONE
            // The text is set even when the view is hidden; orEmpty keeps a null roomFlag out of
            // the format argument.
            text = binding.rootLayout.context.getString(R.string.queue_assistants_invite_room, attachment.roomFlag.orEmpty())
        }
        // Buttons appear only for the recipient, and only while the attachment reports it can be
        // responded to.
        val editable = !outgoing && attachment.canRespond()
        binding.inviteJoinTxt.visibility = if (editable) View.VISIBLE else View.GONE
        binding.inviteRefuseTxt.visibility = if (editable) View.VISIBLE else View.GONE
        binding.inviteStatusTxt.apply {
            // The sender always sees the status. The recipient sees it only when the buttons are
            // hidden and the invite is terminal, so an incoming invite that is neither answerable
            // nor terminal shows no status at all.
            this.visibility = if (outgoing || (!editable && attachment.isTerminal())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val statusRes = if (outgoing) {
                R.string.queue_assistants_invite_sent
            } else {
                // Any status string not listed here, including null, shows the same text as
                // INVALID.
                when (attachment.inviteStatus) {
                    "INVALID" -> R.string.txt_invalid
                    "ACCEPTED" -> R.string.txt_already_joined
                    "EXPIRED" -> R.string.queue_assistants_invite_expired
                    "REJECTED" -> R.string.txt_refuse_in
                    else -> R.string.txt_invalid
                }
            }
            val statusText = attachment.statusText
            // For an incoming terminal invite, a non-blank statusText from the attachment replaces
            // the mapped string; otherwise the mapped resource is used.
            text = if (
                !outgoing &&
                attachment.isTerminal() &&
                !statusText.isNullOrBlank()
            ) {
                statusText
            } else {
                context.getString(statusRes)
            }
            // Selection follows visibility, so a recycled row never keeps a hidden status view
            // selected from an earlier bind.
            isSelected = visibility == View.VISIBLE
        }
        helper.addOnClickListener(R.id.veltaRiaInviteJoinTxt, R.id.veltaRiaInviteRefuseTxt)
    }

    /**
     * Outgoing and incoming cards need separate view types because they inflate different row
     * layouts; both differ from the 145 used by VeltaRiaTaskItem.
     */
    override fun viewType() = if (outgoing) {
        147
    } else {
        146
    }
}
