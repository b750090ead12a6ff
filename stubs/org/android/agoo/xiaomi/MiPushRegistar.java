// Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi): no push server is reached, so
// nothing is registered.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
