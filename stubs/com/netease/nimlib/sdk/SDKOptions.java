// Stand-in for the NIM chat SDK's start options (com.netease.nimlib.sdk).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {

    /** The vendor push channels' keys; null for none. */
    public MixPushConfig mixPushConfig;

    /** How new messages are shown in the status bar; null for the SDK's defaults. */
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
