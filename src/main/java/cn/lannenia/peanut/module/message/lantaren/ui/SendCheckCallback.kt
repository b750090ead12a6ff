/*
 * Receives the send-check result for one single-chat message and either lets the message continue
 * or fails it. An enabled result attaches its ticket to the message and passes the result on,
 * while anything else shows a toast and reports failure. Each success or failure call ends in
 * exactly one call on the message check callback.
 */
package cn.lannenia.peanut.module.message.lantaren.ui

import app.util.ResultCallback
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.utils.MessageCheckCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.chat.send.MessageSender

/**
 * 消息发送回调
 */
class SendCheckCallback(
    private val message: IMMessage,
    private val callback: MessageCheckCallback,
    private val fragment: NewSingleChatExFragment
) : ResultCallback<MessageCheck?> {
    override fun onSuccess(result: MessageCheck?) {
        // A null result and a result whose chat is not enabled both take the failure branch. The
        // toast uses chatToast() when it is present and the generic send-fail string otherwise.
        if (result?.enableChat() == true) {
            // The ticket is attached before onMessageChecked, so the message already carries it
            // when sending continues.
            MessageSender.attachMessageTicket(message, result)
            callback.onMessageChecked(result)
        } else {
            UiUtils.showToast(
                fragment,
                result?.chatToast() ?: fragment.getString(R.string.txt_send_fail)
            )
            callback.onFail()
        }
    }

    /**
     * Shows a toast and notifies the message callback of the failure.
     */
    override fun onFail() {
        UiUtils.showToastRes(
            fragment,
            R.string.txt_send_fail
        )
        callback.onFail()
    }
}
