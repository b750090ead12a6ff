// Stand-in for the NIM chat SDK's member of a QChat server role (com.netease.nimlib.sdk.qchat.model).
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatServerRoleMember implements Serializable {

    private final long serverId;
    private final long roleId;
    private final String accid;
    private final String nick;
    private final String avatar;

    public QChatServerRoleMember(long serverId, long roleId, String accid, String nick, String avatar) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public String getAccid() {
        return accid;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
