// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetMembersFromServerRoleParam {

    public final long serverId;
    public final long roleId;
    public final long timeTag;
    public final int limit;

    public QChatGetMembersFromServerRoleParam(long serverId, long roleId, long timeTag, int limit) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.timeTag = timeTag;
        this.limit = limit;
    }
}
