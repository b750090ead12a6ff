/*
 * Adapts one stranger chat history record to the message wrapper interface so it shows as a plain
 * text message.
 */
package cn.lannenia.peanut.bean;

import app.chat.safe.AccountManager;

import cn.lannenia.im.bean.MessageWrapperAdapter;
import cn.lannenia.im.custom.ChatConstant;

public class StrangerHistory extends MessageWrapperAdapter {
    public String content = "";
    public long from;
    public String avatar = "";
    public String nickname = "";
    public long create_time;
    public long timestamp;

    @Override
    public long getUid() {
        return from;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public int getDirect() {
        // 0 when the sender equals the uid from AccountManager.getUid4(), 1 otherwise.
        return AccountManager.getUid4() == from ? 0 : 1;
    }

    @Override
    public int getMessageType() {
        return ChatConstant.MESSAGE_TYPE_TEXT;
    }

    @Override
    public CharSequence getMessage() {
        return content;
    }

    /**
     * Uses create_time; no method here reads the timestamp field.
     */
    @Override
    public long getMessageTime() {
        return create_time;
    }
}
