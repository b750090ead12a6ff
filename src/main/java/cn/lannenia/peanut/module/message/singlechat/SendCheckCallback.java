/*
 * Receives the result of a pre-send check for one outgoing IM message. An allowed result is
 * attached to the message before the caller's MessageCheckCallback continues. A refusal only shows
 * a toast. A failed request shows the generic send-failure toast and then reports failure to the
 * callback.
 */
package cn.lannenia.peanut.module.message.singlechat;

import android.text.TextUtils;

import cn.lannenia.im.bean.MessageCheck;
import cn.lannenia.im.utils.MessageCheckCallback;
import cn.lannenia.peanut.R;
import cn.lannenia.peanut.util.UiUtils;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.util.ResultCallback;

import app.chat.send.MessageSender;

public class SendCheckCallback implements ResultCallback<MessageCheck> {

    private final SingleChatExActivity activity;
    private final IMMessage message;
    private final MessageCheckCallback checkCallback;

    public SendCheckCallback(SingleChatExActivity activity, IMMessage message, MessageCheckCallback checkCallback) {
        this.activity = activity;
        this.message = message;
        this.checkCallback = checkCallback;
    }

    @Override
    public void onSuccess(MessageCheck messageCheck) {
        if (messageCheck != null && messageCheck.enableChat()) {
            MessageSender.attachMessageTicket(message, messageCheck);
            checkCallback.onMessageChecked(messageCheck);
        } else {
            // A null result counts as a refusal. The server's chatToast text is preferred, and the
            // send-fail string is used when that text is empty. The callback is not notified in
            // this branch.
            String msg = messageCheck != null && !TextUtils.isEmpty(messageCheck.chatToast())
                    ? messageCheck.chatToast()
                    : activity.getString(R.string.txt_send_fail);
            UiUtils.showToast(msg);
        }
    }

    @Override
    public void onFail() {
        UiUtils.showToastRes(R.string.txt_send_fail);
        checkCallback.onFail();
    }
}
