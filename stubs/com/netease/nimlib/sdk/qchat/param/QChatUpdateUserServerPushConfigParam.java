// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

public class QChatUpdateUserServerPushConfigParam {

    public final long serverId;
    public final QChatPushMsgType pushMsgType;

    public QChatUpdateUserServerPushConfigParam(long serverId, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.pushMsgType = pushMsgType;
    }
}
