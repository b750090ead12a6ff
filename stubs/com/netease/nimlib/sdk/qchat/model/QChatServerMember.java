// Stand-in for the NIM chat SDK's QChat server member (com.netease.nimlib.sdk.qchat.model).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

import java.io.Serializable;

public class QChatServerMember implements Serializable {

    private final long serverId;
    private final String accid;
    private final String nick;
    private final String avatar;
    private final String custom;
    private final QChatMemberType type;
    private final long joinTime;
    private final String inviter;

    public QChatServerMember(long serverId, String accid, String nick, String avatar, String custom,
            QChatMemberType type, long joinTime, String inviter) {
        this.serverId = serverId;
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
        this.custom = custom;
        this.type = type;
        this.joinTime = joinTime;
        this.inviter = inviter;
    }

    public long getServerId() {
        return serverId;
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

    public String getCustom() {
        return custom;
    }

    public QChatMemberType getType() {
        return type;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getInviter() {
        return inviter;
    }

    /**
     * Always true in this stub, whereas the SDK reports whether the membership is still valid.
     */
    public boolean isValid() {
        return true;
    }

    /**
     * Creation and update times both just repeat the join time here, while the SDK keeps them
     * apart.
     */
    public long getCreateTime() {
        return joinTime;
    }

    public long getUpdateTime() {
        return joinTime;
    }
}
