/*
 * Carries the listener, session id and session type given at construction. The fields have package
 * visibility, so code in this package can read or replace them directly besides the getters.
 */
package cn.lannenia.im.utils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 对单聊、群聊、聊天室的sesionId和sessionType做一个封装，方便后面处理动作
 */

public class SessionInfo {


    ChatViewListener listener;
    /**
     * 会话ID
     */
    String sessionId;

    /**
     * 会话类型
     */
    SessionTypeEnum sessionType;

    public SessionInfo(ChatViewListener listener, String sessionId, SessionTypeEnum sessionType) {
        this.listener = listener;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }


    public ChatViewListener getListener() {
        return listener;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }


}
