// Stand-in for the NIM chat SDK's QChat server role, an identity group (com.netease.nimlib.sdk.qchat.model).
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;
import java.util.Map;

public class QChatServerRole implements Serializable {

    private final long roleId;
    private final long serverId;
    private final String name;
    private final String icon;
    private final String extension;
    private final Map<String, Integer> resourceAuths;
    private final int type;
    private final long priority;
    private final long createTime;
    private final long updateTime;
    private long memberCount;

    public QChatServerRole(long roleId, long serverId, String name, String icon, String extension,
            Map<String, Integer> resourceAuths, int type, long priority, long createTime) {
        this.roleId = roleId;
        this.serverId = serverId;
        this.name = name;
        this.icon = icon;
        this.extension = extension;
        this.resourceAuths = resourceAuths;
        this.type = type;
        this.priority = priority;
        this.createTime = createTime;
        // The update time is fixed to the creation time and never changes in this stub, whereas
        // the SDK reports when the role last changed.
        this.updateTime = createTime;
    }

    public long getRoleId() {
        return roleId;
    }

    public long getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getExtension() {
        return extension;
    }

    public Map<String, Integer> getResourceAuths() {
        return resourceAuths;
    }

    public int getType() {
        return type;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getPriority() {
        return priority;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
