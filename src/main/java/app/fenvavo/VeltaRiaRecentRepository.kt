/*
 * Builds a team chat session's recent-session head and its preview text from the IM message
 * service. getRecentSession reads the recent contact and turns it into a head through
 * toVeltaRiaRecentHead, which attaches a preview only when the contact's attachment passes
 * isVisibleTo. loadSummary returns that preview when it is present. Otherwise it picks an anchor
 * message and pages backward through history until a message passes isDisplayable, and it returns
 * an empty preview when paging stops. The cancelled callback is polled around every blocking query
 * and aborts the work by throwing CancellationException.
 */
package app.fenvavo

import antispam.MessageFilter
import app.veltaria.VeltaRiaRecentHead
import app.veltaria.VeltaRiaRecentPreview
import app.util.AppContextHolder
import cn.lannenia.im.IMManager
import cn.lannenia.im.custom.CommandAttachment
import cn.lannenia.im.custom.command.ChatRoomBaseAttachment
import cn.lannenia.im.custom.command.LocalTipAttachment
import cn.dorlalin.rtc.R
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import im.message.RecentContactManager
import java.util.concurrent.CancellationException

/**
 * The supplier is invoked on each call rather than once, so every method asks for a fresh
 * MsgService, and a different supplier can be passed in.
 */
internal class VeltaRiaRecentRepository(
    private val service: () -> MsgService = {
        IMManager.getMsgService()
    }
) {

    fun getRecentSession(
        groupId: String,
        userId: Long
    ): VeltaRiaRecentHead? {
        // Returns null when the SDK has no recent contact for this team session.
        val contact = service()
            .queryRecentContact(
                groupId,
                SessionTypeEnum.Team
            ) ?: return null

        return toVeltaRiaRecentHead(contact, userId)
    }

    fun loadSummary(
        groupId: String,
        userId: Long,
        recent: VeltaRiaRecentHead?,
        cancelled: () -> Boolean
    ): VeltaRiaRecentPreview {
        checkCancelled(cancelled)

        // A head that already carries a preview skips all queries. toVeltaRiaRecentHead leaves
        // preview null when the last message is hidden from userId, which is what sends work down
        // the paging path.
        recent?.preview?.let {
            return it
        }

        val service = service()

        // Anchor choice: with no head, use the session's last message. With a head, look up the
        // head's message by uuid, accepting it only if it belongs to this team session.
        var queryMessage = if (recent == null) {
            service.queryLastMessage(
                groupId,
                SessionTypeEnum.Team
            )
        } else {

            val recentMessage = recent.id
                .takeIf(String::isNotEmpty)
                ?.let { uuid ->
                    service.queryMessageListByUuidBlock(
                        listOf(uuid)
                    )
                }
                ?.firstOrNull { message ->
                    message.sessionId == groupId &&
                            message.sessionType == SessionTypeEnum.Team
                }

            // If the uuid lookup finds nothing, a synthetic empty message stamped recent.time + 1
            // becomes the anchor, so an older-direction query still reaches messages at exactly
            // recent.time (for example, 1000 becomes 1001). Long.MAX_VALUE is kept unchanged so
            // the addition cannot overflow.
            recentMessage
                ?: MessageBuilder.createEmptyMessage(
                    groupId,
                    SessionTypeEnum.Team,
                    if (recent.time == Long.MAX_VALUE) {
                        recent.time
                    } else {
                        recent.time + 1
                    }
                )
        }

        checkCancelled(cancelled)

        val firstMessage = queryMessage
            ?: return VeltaRiaRecentPreview()

        // Only on the no-head path can the anchor itself be the answer. With a head, the anchor is
        // the head's own message, whose preview was absent, or a synthetic message, so the search
        // starts from the page before it.
        if (recent == null && firstMessage.isDisplayable(userId)) {
            return firstMessage.toVeltaRiaRecentPreview()
        }

        while (true) {
            checkCancelled(cancelled)

            val messages = service.queryMessageListExBlock(
                queryMessage,
                QueryDirectionEnum.QUERY_OLD,
                PAGE_SIZE,
                false
            )

            checkCancelled(cancelled)

            if (messages.isNullOrEmpty()) {
                return VeltaRiaRecentPreview()
            }

            val oldestMessage = messages.last()

            // The first entry in page order wins if it is in this team session, is no newer than
            // the head's time (which ignores messages that arrived later), and is displayable.
            val visibleMessage = messages.firstOrNull { message ->
                message.sessionId == groupId &&
                        message.sessionType == SessionTypeEnum.Team &&
                        (
                                recent == null ||
                                        message.time <= recent.time
                                ) &&
                        message.isDisplayable(userId)
            }

            if (visibleMessage != null) {
                return visibleMessage.toVeltaRiaRecentPreview()
            }

            // If the page's last entry is the anchor itself or newer than it, paging cannot move
            // further back. The loop ends here instead of repeating the same query forever.
            if (
                oldestMessage.uuid == queryMessage.uuid ||
                    oldestMessage.time > queryMessage.time
            ) {
                return VeltaRiaRecentPreview()
            }

            // The page's last entry becomes the next anchor, so each round reads one page further
            // back.
            queryMessage = oldestMessage
        }
    }

    fun toVeltaRiaRecentHead(
        contact: RecentContact,
        userId: Long
    ): VeltaRiaRecentHead {
        // A null recentMessageId becomes an empty string, which loadSummary treats as having no
        // uuid and answers with a synthetic anchor.
        return VeltaRiaRecentHead(
            id = contact.recentMessageId.orEmpty(),
            time = contact.time,
            unread = contact.unreadCount,
            preview = if (isVisibleTo(contact.attachment, userId)) {
                VeltaRiaRecentPreview(
                    content = RecentContactManager.getSummary(contact).orEmpty(),
                    sender = contact.fromNick.orEmpty(),
                    time = contact.time
                )
            } else {
                null
            }
        )
    }

    // A message is displayable only if it is visible to userId and none of the three MessageFilter
    // checks rejects it.
    private fun IMMessage.isDisplayable(userId: Long): Boolean {
        return isVisibleTo(attachment, userId) && !MessageFilter.shouldFilterMessage(
            null,
            this
        ) && !MessageFilter.isMemberOrTeamNotice(this) && !MessageFilter.isGroupRedPacketTipForOthers(
            this
        )

    }

    // Only a CommandAttachment whose data is a ChatRoomBaseAttachment carries a per-user
    // visibility rule. A null attachment, or any other kind, counts as visible.
    fun isVisibleTo(attachment: MsgAttachment?, userId: Long): Boolean {
        val data =
            (attachment as? CommandAttachment)?.data as? ChatRoomBaseAttachment

        return data == null || data.isVisibleTo(userId)
    }

    private fun IMMessage.toVeltaRiaRecentPreview(): VeltaRiaRecentPreview {
        // Text content wins. When it is empty, the text falls back by attachment type, and any
        // other attachment type leaves the content empty.
        var content = this.content.orEmpty()
        if (content.isEmpty()) {
            when (val attachment = attachment) {
                is CommandAttachment -> {
                    // A LocalTipAttachment's own content is preferred. Otherwise getDesc is asked,
                    // with a flag that is true when the sender account equals the session id.
                    content = (attachment.data as? LocalTipAttachment)?.content
                        ?: attachment.getDesc(
                            fromAccount
                                    == sessionId
                        )?.toString().orEmpty()
                }

                is ImageAttachment -> {
                    content = AppContextHolder.getContext()
                        .getString(R.string.image_view_text)
                }

                is AudioAttachment -> {
                    content = AppContextHolder.getContext()
                        .getString(R.string.audio_view_text)
                }
            }
        }

        return VeltaRiaRecentPreview(
            content = content,
            sender = fromNick.orEmpty(),
            time = time
        )
    }

    companion object {
        /**
         * Maximum number of messages requested per history page in loadSummary.
         */
        const val PAGE_SIZE = 50

        /**
         * Throws java.util.concurrent.CancellationException, so loadSummary stops at the next poll
         * without returning a result.
         */
        private fun checkCancelled(cancelled: () -> Boolean) {
            if (cancelled()) throw CancellationException()
        }
    }


}
