// Stand-in for the NIM chat SDK's push level that a user set for a QChat server
// (com.netease.nimlib.sdk.qchat.model).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

import java.io.Serializable;

public class QChatUserPushConfig implements Serializable {

    private final long serverId;
    private final String accid;
    private final QChatPushMsgType pushMsgType;

    public QChatUserPushConfig(long serverId, String accid, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.accid = accid;
        this.pushMsgType = pushMsgType;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
    }

    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }
}
