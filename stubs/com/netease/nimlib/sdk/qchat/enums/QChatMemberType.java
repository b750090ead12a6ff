// Stand-in for the NIM chat SDK's QChat member kinds (com.netease.nimlib.sdk.qchat.enums).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMemberType {
    Normal,
    Owner
}
