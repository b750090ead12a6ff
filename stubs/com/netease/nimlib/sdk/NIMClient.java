// Stand-in for the NIM chat SDK's client (com.netease.nimlib.sdk): hands out the in-memory services
// of this stand-in; no chat server is reached.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {

    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.setContext(context);
        if (info != null) {
            NimCore.setAccount(info.getAccount());
        }
        if (options != null && options.statusBarNotificationConfig != null) {
            NimCore.setStatusBarNotificationConfig(options.statusBarNotificationConfig);
        }
    }

    /** Keeps the config that later status-bar notifications follow. */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        NimCore.setStatusBarNotificationConfig(config);
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }
}
