// Stand-in for the NIM chat SDK's session keys (com.netease.nimlib.session): one key per session
// type and id, which the in-memory store files messages under.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class SessionKeyUtil {

    private SessionKeyUtil() {
    }

    public static String buildSessionKey(SessionTypeEnum sessionType, String sessionId) {
        return (sessionType == null ? SessionTypeEnum.None : sessionType).getValue() + "|" + sessionId;
    }

    /** A message that names no session can't be filed under one. */
    public static boolean shouldIgnore(IMMessage message) {
        return message == null || message.getSessionId() == null || message.getSessionType() == null;
    }
}
