// Stand-in for ByteDance's ad conversion SDK settings (com.bytedance.ads.convert.config).
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;

public class BDConvertConfig {

    private boolean autoSendLaunchEvent = true;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;
    private CustomAndroidIDCallback customAndroidIDCallback;
    private BDConvertLifecycleCallback lifecycleCallback;

    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setPlaySessionEnable(boolean playSessionEnable) {
        this.playSessionEnable = playSessionEnable;
    }

    public void setEnableOAID(boolean enableOAID) {
        this.enableOAID = enableOAID;
    }

    public CustomAndroidIDCallback getCustomAndroidIDCallback() {
        return customAndroidIDCallback;
    }

    public void setCustomAndroidIDCallback(CustomAndroidIDCallback customAndroidIDCallback) {
        this.customAndroidIDCallback = customAndroidIDCallback;
    }

    public BDConvertLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }
}
