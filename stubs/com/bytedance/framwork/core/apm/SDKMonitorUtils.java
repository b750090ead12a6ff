// Stand-in for ByteDance APM's monitor registry (com.bytedance.framwork.core.apm): one monitor per
// app id.
package com.bytedance.framwork.core.apm;

import java.util.HashMap;
import java.util.Map;

public final class SDKMonitorUtils {

    private static final Map<String, SDKMonitor> monitors = new HashMap<>();

    private SDKMonitorUtils() {
    }

    public static synchronized SDKMonitor getInstance(String aid) {
        SDKMonitor monitor = monitors.get(aid);
        if (monitor == null) {
            monitor = new SDKMonitor(aid);
            monitors.put(aid, monitor);
        }
        return monitor;
    }
}
