// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerRolesByAccidParam {

    public final long serverId;
    public final String accid;
    public final long timeTag;
    public final int limit;

    public QChatGetServerRolesByAccidParam(long serverId, String accid, long timeTag, int limit) {
        this.serverId = serverId;
        this.accid = accid;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
