// Stand-in for the NIM chat SDK's message type (com.netease.nimlib.sdk.msg.constant).
package com.netease.nimlib.sdk.msg.constant;

/**
 * Some types the NIM SDK defines, such as avchat and robot, are missing from this stub, so
 * typeOfValue turns their numbers into undef.
 */
public enum MsgTypeEnum {
    undef(-1),
    text(0),
    image(1),
    audio(2),
    video(3),
    location(4),
    notification(5),
    file(6),
    tip(10),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgTypeEnum typeOfValue(int value) {
        for (MsgTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return undef;
    }
}
