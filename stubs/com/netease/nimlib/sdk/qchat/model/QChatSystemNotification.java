// Stand-in for the NIM chat SDK's QChat system notification (com.netease.nimlib.sdk.qchat.model).
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatSystemNotificationType;

import java.io.Serializable;

public class QChatSystemNotification implements Serializable {

    private final QChatSystemNotificationType type;
    private final Long serverId;
    private final Long channelId;

    public QChatSystemNotification(QChatSystemNotificationType type, Long serverId, Long channelId) {
        this.type = type;
        this.serverId = serverId;
        this.channelId = channelId;
    }

    public QChatSystemNotificationType getType() {
        return type;
    }

    public Long getServerId() {
        return serverId;
    }

    public Long getChannelId() {
        return channelId;
    }
}
