// Stand-in for OPPO (Heytap) push (com.heytap.msp.push). No push server is reached: registering
// reports an error to the callback, so no token is had.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {

    /** The error a registration ends with: the push service can't be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onError(ERROR_SERVICE_UNAVAILABLE, "push service unavailable", context.getPackageName(), null);
        }
    }
}
