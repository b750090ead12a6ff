// Stand-in for the NIM chat SDK's QChat push levels (com.netease.nimlib.sdk.qchat.enums).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatPushMsgType {
    ALL(1),
    HIGH_MID_LEVEL(2),
    HIGH_LEVEL(3),
    NONE(4);

    private final int value;

    QChatPushMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
