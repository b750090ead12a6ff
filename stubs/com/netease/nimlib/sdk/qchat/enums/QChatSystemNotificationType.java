// Stand-in for the NIM chat SDK's QChat system notification kinds (com.netease.nimlib.sdk.qchat.enums).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatSystemNotificationType {
    SERVER_MEMBER_KICK,
    SERVER_MEMBER_LEAVE,
    CHANNEL_CREATE,
    CHANNEL_REMOVE,
    CHANNEL_UPDATE
}
