// Stand-in for the Douyin open SDK (com.bytedance.sdk.open). Douyin itself is not here, so a
// sign-in is answered as Douyin answers a granted one: the request's callerLocalEntry activity, in
// the app's own package, is started with a fresh auth code (Authorization.Response.fromBundle reads
// it) for the app to exchange with its own server. When the app has no such activity, nothing is
// answered. No Douyin service is reached.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.UUID;

public final class DouYinOpenApiFactory {

    private static volatile DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return request -> {
            if (config == null || request == null || request.callerLocalEntry == null) {
                return false;
            }
            Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(), request.callerLocalEntry));
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                return false;
            }
            Authorization.Response response = new Authorization.Response();
            response.authCode = UUID.randomUUID().toString().replace("-", "");
            response.state = request.state;
            response.grantedPermissions = request.scope;
            Bundle extras = new Bundle();
            response.toBundle(extras);
            activity.startActivity(intent.putExtras(extras));
            return true;
        };
    }
}
