// Stand-in for the NIM chat SDK's client anti-spam operations (com.netease.nimlib.sdk.msg.enums).
package com.netease.nimlib.sdk.msg.enums;

public enum NIMClientAntispamOperateType {
    NIM_CLIENT_ANTISPAM_OPERATE_NONE(0),
    NIM_CLIENT_ANTISPAM_OPERATE_REPLACE(1),
    NIM_CLIENT_ANTISPAM_OPERATE_CLIENT_SHIELD(2),
    NIM_CLIENT_ANTISPAM_OPERATE_SERVER_SHIELD(3);

    private final int value;

    NIMClientAntispamOperateType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static NIMClientAntispamOperateType typeOfValue(int value) {
        for (NIMClientAntispamOperateType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NIM_CLIENT_ANTISPAM_OPERATE_NONE;
    }
}
