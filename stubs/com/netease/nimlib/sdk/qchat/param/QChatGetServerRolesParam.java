// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param): roles of a
// server past the given priority.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerRolesParam {

    public final long serverId;
    public final long priority;
    public final int limit;

    public QChatGetServerRolesParam(long serverId, long priority, int limit) {
        this.serverId = serverId;
        this.priority = priority;
        this.limit = limit;
    }
}
