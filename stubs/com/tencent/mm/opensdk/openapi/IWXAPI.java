// Stand-in for the WeChat open SDK's API (com.tencent.mm.opensdk.openapi).
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * Only part of the SDK's methods.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    void detach();

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
