// Stand-in for the NIM chat SDK's session type (com.netease.nimlib.sdk.msg.constant).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None(-1),
    P2P(0),
    Team(1),
    ChatRoom(10001);

    private final int value;

    SessionTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SessionTypeEnum typeOfValue(int value) {
        for (SessionTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return P2P;
    }
}
