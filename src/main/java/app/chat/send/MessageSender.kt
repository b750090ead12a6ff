/*
 * Sends peer-to-peer IM messages through MessageHelper, wrapping each send in runCatching so any
 * exception thrown while building or sending is caught and discarded without reaching the caller.
 * The variants that take a MessageCheck first copy its ticket into the message's remote extension
 * with attachMessageTicket, which runs before the send call so the ticket goes out with the
 * message.
 */
package app.chat.send

import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.custom.IAttachmentBean
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.utils.AppUtils
import com.netease.nimlib.sdk.msg.model.IMMessage

object MessageSender {

    @JvmStatic
    fun sendWithNick(
        msg: IMMessage,
        nick: String,
        persist: Boolean,
        notify: Boolean,
        callBack: MessageHelper.SendListener
    ) {
        runCatching {
            MessageHelper.sendP2PMessageWithListener(msg, nick, persist, notify, callBack)
        }
    }

    // region 文本消息ticket
    @JvmStatic
    fun sendWithCheck(
        msg: IMMessage,
        persist: Boolean,
        notify: Boolean,
        check: MessageCheck? = null
    ) {
        runCatching {
            attachMessageTicket(msg, check)
            MessageHelper.sendP2PMessage(msg, persist, notify)
        }
    }
    // endregion

    // region 附件消息ticket
    @JvmStatic
    fun sendAttachment(
        account: String?, content: String, attachmentBean: IAttachmentBean, type: Int,
        check: MessageCheck? = null
    ) {
        runCatching {
            val msg = MessageHelper.buildP2PCustomMessage(account, content, attachmentBean, type)
            attachMessageTicket(msg, check)
            // Attachment messages sent through this method are always persisted and notified;
            // there are no flags to change that.
            MessageHelper.sendP2PMessage(msg, true, true)
        }
    }

    @JvmStatic
    fun sendAttachmentWithCallback(
        account: String?, content: String, attachmentBean: IAttachmentBean?, type: Int,
        check: MessageCheck? = null, callBack: MessageHelper.SendCallback
    ) {
        runCatching {
            val msg = MessageHelper.buildP2PCustomMessage(account, content, attachmentBean, type)
            attachMessageTicket(msg, check)
            MessageHelper.sendP2PMessageWithCallback(msg, callBack)
        }
    }
    // endregion

    // region ticket
    @Suppress("MemberVisibilityCanBePrivate")
    @JvmStatic
    fun attachMessageTicket(msg: IMMessage?, check: MessageCheck?) {
        // With no check or an empty ticket the message is left untouched, so the send goes ahead
        // without a ticket.
        if (msg == null || check == null) return
        val ticket = check.msgTicket
        if (ticket.isNullOrEmpty()) return

        // Existing extension entries are kept and only the mtk and cv keys are set, overwriting
        // earlier values; the map is assigned back so a message that had no extension still ends
        // up holding it.
        val current = msg.remoteExtension ?: HashMap()
        current["mtk"] = ticket
        current["cv"] = AppUtils.getClientVersion()
        msg.remoteExtension = current
    }

    // endregion
}
