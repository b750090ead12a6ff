// Stand-in for the NIM chat SDK's vendor push channels (com.netease.nimlib.sdk.mixpush.model).
package com.netease.nimlib.sdk.mixpush.model;

public enum MixPushTypeEnum {
    XIAO_MI,
    HUA_WEI,
    HONOR,
    OPPO,
    VIVO
}
