// Stand-in for ByteDance's hybrid monitor log (com.bytedance.android.monitor.logger): to the platform
// log.
package com.bytedance.android.monitor.logger;

import android.util.Log;

public final class MonitorLog {

    private MonitorLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
