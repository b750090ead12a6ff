// Stand-in for the NIM chat SDK's QChat request (com.netease.nimlib.sdk.qchat.param).
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatAddMembersToServerRoleParam {

    public final long serverId;
    public final long roleId;
    public final List<String> accids;

    public QChatAddMembersToServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accids = accids;
    }
}
