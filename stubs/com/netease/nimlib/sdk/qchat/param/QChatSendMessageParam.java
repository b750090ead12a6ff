// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class QChatSendMessageParam {

    public final long serverId;
    public final long channelId;
    public final MsgTypeEnum type;
    private String body;

    public QChatSendMessageParam(long serverId, long channelId, MsgTypeEnum type) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
