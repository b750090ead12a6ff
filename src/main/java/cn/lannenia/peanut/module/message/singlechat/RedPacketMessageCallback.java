/*
 * Reacts to the check of a red-packet message: a code of 0 with a listener present marks the
 * stored message through onMessageStatusChanged with false, true and the current account's
 * pure-member flag, and any other code or a null listener does nothing.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.lannenia.im.bean.MessageCheck;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.ui.ChatListener;
import app.chat.safe.AccountManager;
import app.chat2.MessageCheckListener;

public class RedPacketMessageCallback implements MessageCheckListener {
    public final NewSingleChatExFragment fragment;
    public final ChatListener chatListener;
    public final IMMessage message;

    public RedPacketMessageCallback(NewSingleChatExFragment fragment, ChatListener l, IMMessage msg) {
        this.fragment = fragment;
        this.chatListener = l;
        this.message = msg;
    }

    @Override public void onMessageChecked(int code, MessageCheck data) {
        if (code == 0 && chatListener != null) {
            chatListener.onMessageStatusChanged(message, false, true,
                    AccountManager.isPureMember());
        }
    }
}
