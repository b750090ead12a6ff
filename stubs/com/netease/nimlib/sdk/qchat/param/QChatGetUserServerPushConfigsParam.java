// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatGetUserServerPushConfigsParam {

    public final List<Long> serverIds;

    public QChatGetUserServerPushConfigsParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }
}
