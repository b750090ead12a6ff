// Stand-in for the QQ open SDK's entry point (com.tencent.tauth.Tencent). QQ itself is not here,
// so a share is answered as QQ answers a sent share: the listener's onComplete, on the main
// thread, with {"ret": 0}. Nothing is sent anywhere.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static volatile boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isSupportShareToQQ(Context context) {
        return true;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!permissionGranted) {
                listener.onError(new UiError(-6, "permission not granted", null));
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(response);
        });
    }
}
