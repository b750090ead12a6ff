/*
 * Sends a gift to one peer as a custom IM message once a gift dialog reports a choice. Both
 * listener entry points converge on sendGift, which wraps the gift in a GiftAttachment, builds a
 * P2P custom message and asks UiUtils.checkMessageBeforeSend whether chatting is allowed. The
 * check result arrives in MessageCheckCallback, which reads the sender's constructor flags to
 * decide the outcome. It either stores the message locally as already sent or really sends it,
 * after attaching the check ticket and logging a diagnostic.
 */
package app.chat2

import app.util.ResultCallback
import cn.lannenia.im.IMManager
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.bean.keep.ChatTipInfo
import cn.lannenia.im.custom.command.GiftAttachment
import cn.lannenia.im.utils.EmoticonMessageUtil
import cn.lannenia.im.utils.MessageHelper
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.util.UiUtils
import app.chat.safe.AccountManager
import app.chat.send.MessageSender
import app.diagnose3.GiftDiagnostics
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.lannenia.work.bean.GiftBean

/**
 * 送礼统一发送：构造礼物附件并发送 IM 消息。
 * - 从提示信息送礼时携带贴纸字段；直接送礼时不带。
 */
class GiftSender(
    private val targetUid: Long,
    private val targetNimId: String,
    private val giftNum: Int,
    private val silent: Boolean,
    private val forceSend: Boolean
) : GiftSendDialog.GiftListener {

    override fun onGiftSend(gift: GiftBean?) {
        sendGift(gift, null)
    }

    /**
     * Tip-driven sends reuse the tip's gift and pass the tip on so its sticker fields reach the
     * attachment.
     */
    override fun onTipGiftSend(info: ChatTipInfo) {
        sendGift(info.gift, info)
    }

    private fun sendGift(gift: GiftBean?, tipInfo: ChatTipInfo?) {
        // Nothing happens for a null gift, a non-positive target uid or an empty NIM id; no
        // callback fires in those cases.
        val g = gift ?: return
        if (targetUid <= 0 || targetNimId.isEmpty()) return

        val giftAttachment = GiftAttachment()
        giftAttachment.gift = g
        // 贴纸字段：有提示信息时透传，否则为空
        giftAttachment.series_sticker_x = tipInfo?.series_sticker_x
        giftAttachment.series_sticker_y = tipInfo?.series_sticker_y
        giftAttachment.series_sticker_r_i = tipInfo?.series_sticker_r_i

        val imMessage = MessageHelper.buildP2PCustomMessage(
            targetNimId,
            "",
            giftAttachment,
            3
        )
        val callback = MessageCheckCallback(imMessage, g, this)
        // The pre-send check receives the message text derived from the built message together
        // with giftNum; sending continues only in the callback.
        UiUtils.checkMessageBeforeSend(
            null,
            targetUid,
            targetNimId,
            EmoticonMessageUtil.getMessageText(imMessage),
            giftNum,
            callback
        )
    }

    class MessageCheckCallback(
        private val message: IMMessage,
        private val gift: GiftBean,
        private val sender: GiftSender
    ) : ResultCallback<MessageCheck> {

        /**
         * A null result or one whose enableChat() is false drops the message silently; otherwise
         * the check ticket is attached before sending or saving.
         */
        override fun onSuccess(result: MessageCheck?) {
            result?.let {
                if (it.enableChat()) {
                    MessageSender.attachMessageTicket(message, it)
                    GiftDiagnostics.logGiftMessageForUser(gift, AccountManager.getUid4(), sender.targetUid)
                    // Silent mode without forceSend skips the network: the message is marked
                    // success and saved locally with the current time; forceSend overrides silent
                    // and sends normally.
                    if (sender.silent && !sender.forceSend) {
                        // 仅标记成功并保存到本地
                        message.status = MsgStatusEnum.success
                        MessageHelper.saveMessageToLocalEx2(message, false, System.currentTimeMillis())
                    } else {
                        MessageHelper.sendP2PMessageWithListener(message, IMManager.nick, false, true, null)
                    }
                }
            }
        }

        /**
         * A failed check neither sends nor saves the message.
         */
        override fun onFail() {
        }
    }
}
