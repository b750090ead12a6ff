// Stand-in for ByteDance's channel reader (com.bytedance.hume.readapk): the channel written into the
// installed APK; none is written into this build, so none is found and the app falls back to its own
// reader.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
