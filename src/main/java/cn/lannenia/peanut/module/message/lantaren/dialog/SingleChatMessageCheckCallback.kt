/*
 * Turns the result of a pre-send message check into either a send or a toast. An enabled check
 * attaches its ticket to the message through MessageSender, then passes the check on through
 * MessageCheckCallback.
 */
package cn.lannenia.peanut.module.message.lantaren.dialog

import app.util.ResultCallback
import cn.lannenia.im.bean.MessageCheck
import cn.lannenia.im.utils.MessageCheckCallback
import cn.lannenia.peanut.R
import cn.lannenia.peanut.module.message.singlechat.NewSingleChatExFragment
import cn.lannenia.peanut.util.UiUtils
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.chat.send.MessageSender

class SingleChatMessageCheckCallback(
    private val message: IMMessage,
    private val callback: MessageCheckCallback,
    private val fragment: NewSingleChatExFragment
): ResultCallback<MessageCheck> {
    override fun onSuccess(check: MessageCheck?) {
        if (check != null && check.enableChat()) {
            MessageSender.attachMessageTicket(message, check)
            callback.onMessageChecked(check)
        } else {
            // A null or disabled check shows the check's chatToast, or the generic send-failure
            // text when that is null. Unlike onFail, callback is not notified here.
            val toast = check?.chatToast() ?: fragment.getString(R.string.txt_send_fail)
            UiUtils.showToast(fragment, toast)
        }
    }
    override fun onFail() {
        UiUtils.showToastRes(fragment, R.string.txt_send_fail)
        callback.onFail()
    }
}
