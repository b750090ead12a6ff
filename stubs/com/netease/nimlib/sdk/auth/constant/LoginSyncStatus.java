// Stand-in for the NIM chat SDK's data sync state after login (com.netease.nimlib.sdk.auth.constant).
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {
    NO_BEGIN,
    BEGIN_SYNC,
    SYNC_COMPLETED
}
