// Stand-in for Huawei push's token service (com.huawei.hms.aaid). No push server is reached: a token
// request fails.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws Exception {
        throw new Exception("push service unavailable");
    }
}
