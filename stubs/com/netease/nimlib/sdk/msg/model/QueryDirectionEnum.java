// Stand-in for the NIM chat SDK's history query direction (com.netease.nimlib.sdk.msg.model): older
// or newer than the anchor message.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD,
    QUERY_NEW
}
