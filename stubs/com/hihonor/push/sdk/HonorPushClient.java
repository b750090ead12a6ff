// Stand-in for Honor push (com.hihonor.push.sdk). No push server is reached: a token request fails.
package com.hihonor.push.sdk;

import android.content.Context;

public class HonorPushClient {

    /** The error a token request ends with: the push service can't be reached. */
    public static final int ERROR_SERVICE_UNAVAILABLE = 8001000;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onFailure(ERROR_SERVICE_UNAVAILABLE, "push service unavailable");
    }
}
