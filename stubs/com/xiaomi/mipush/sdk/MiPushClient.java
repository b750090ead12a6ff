// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk). No push server is reached, so a registration
// never gets an id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
