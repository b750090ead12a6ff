// Stand-in for Tencent's ad conversion SDK (com.qq.gdt.action): the app's action set and channel are
// kept; no ad server is reached, so no action is reported.
package com.qq.gdt.action;

import android.content.Context;

public final class GDTAction {

    private static volatile String actionSetId;
    private static volatile ChannelType channelType;
    private static volatile boolean started;

    private GDTAction() {
    }

    public static void init(Context context, String userActionSetId, String secretKey, ChannelType channel,
            String channelId) {
        actionSetId = userActionSetId;
        channelType = channel;
    }

    public static void start() {
        started = actionSetId != null;
    }
}
