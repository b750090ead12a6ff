// Stand-in for ByteDance's ad conversion SDK (com.bytedance.ads.convert). The ad server is not
// reached: the SDK starts, and every event it is asked to send is reported not sent.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {

    /** The reason given for an event that could not be sent: no ad server answers here. */
    public static final int REASON_NETWORK = 1;

    private static BDConvertConfig config;

    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig convertConfig) {
        config = convertConfig;
        if (config.getLifecycleCallback() != null) {
            config.getLifecycleCallback().onInitSuccess();
        }
    }

    public static void sendLaunchEvent(Activity activity) {
        if (config != null && config.getLifecycleCallback() != null) {
            config.getLifecycleCallback().onEventSendFailure("launch_app", REASON_NETWORK, "", null);
        }
    }
}
