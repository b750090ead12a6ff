// Stand-in for the NIM chat SDK's chat-room member query kind (com.netease.nimlib.sdk.chatroom.constant):
// members who entered with an account, or guests.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL,
    GUEST
}
