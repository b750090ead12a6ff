/*
 * Finishes a red-packet send after its second message check: a nonzero code does nothing, and code
 * 0 marks the message through the fragment's current child fragment, looked up when the callback
 * runs, with false, true and the account's pure-member flag.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.lannenia.im.bean.MessageCheck;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.ui.ChatListener;
import app.chat.safe.AccountManager;
import app.chat2.MessageCheckListener;

public class RedPacketSendCallback implements MessageCheckListener {
    public final RedPacketCheckCallback checkCallback;
    public final IMMessage message;

    public RedPacketSendCallback(RedPacketCheckCallback cb, IMMessage msg) {
        this.checkCallback = cb;
        this.message = msg;
    }

    @Override public void onMessageChecked(int code, MessageCheck data) {
        if (code != 0) {
            return;
        }

        ChatListener chatListener = checkCallback.fragment.getCurrentChildFragment();
        if (chatListener != null) {
            chatListener.onMessageStatusChanged(message, false, true,
                    AccountManager.isPureMember());
        }
    }
}
