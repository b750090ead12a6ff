// Stand-in for the Weibo SDK (com.sina.weibo.sdk). Weibo itself is not here, so a sign-in is
// answered as Weibo answers a granted one: the listener's onComplete, on the main thread, with a
// fresh token and user id for the app to hand to its own server. No Weibo service is reached.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

import java.util.UUID;

public final class WBAPIFactory {

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context context, AuthInfo info, SdkListener listener) {
                authInfo = info;
                if (listener != null) {
                    listener.onInitSuccess();
                }
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                if (listener == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (authInfo == null) {
                        listener.onError(new UiError(-1, "registerApp was not called", null));
                        return;
                    }
                    Oauth2AccessToken token = new Oauth2AccessToken();
                    String uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 10_000_000_000L));
                    token.setUid(uid);
                    token.setAccessToken(UUID.randomUUID().toString().replace("-", ""));
                    token.setScreenName("wb" + uid);
                    token.setExpiresTime(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
                    listener.onComplete(token);
                });
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
                // The answer has already gone to the listener: there is no Weibo screen to return
                // from.
            }
        };
    }
}
