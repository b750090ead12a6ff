/*
 * Reacts to a message check for the chat fragment: only a result of 0 with a listener present
 * marks the stored message through onMessageStatusChanged, passing false, true and whether the
 * current account is a pure member; any other result does nothing.
 */
package cn.lannenia.peanut.module.message.singlechat;

import cn.lannenia.im.bean.MessageCheck;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.ui.ChatListener;
import app.chat.safe.AccountManager;
import app.chat2.MessageCheckListener;

public class MessageCheckCallback implements MessageCheckListener {
    public final NewSingleChatExFragment fragment;
    public final ChatListener chatListener;
    public final IMMessage message;

    public MessageCheckCallback(NewSingleChatExFragment fragment, ChatListener chatListener, IMMessage message) {
        this.fragment = fragment;
        this.chatListener = chatListener;
        this.message = message;
    }

    @Override public void onMessageChecked(int result, MessageCheck data) {
        if (result == 0 && chatListener != null) {
            chatListener.onMessageStatusChanged(message, false, true, AccountManager.isPureMember());
        }
    }
}
