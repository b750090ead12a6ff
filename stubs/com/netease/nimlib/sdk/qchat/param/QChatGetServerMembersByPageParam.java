// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerMembersByPageParam {

    public final long serverId;
    public final long timeTag;
    public final int limit;

    public QChatGetServerMembersByPageParam(long serverId, long timeTag, int limit) {
        this.serverId = serverId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
