// Stand-in for ByteDance APM's start-up tracer (com.bytedance.apm.agent.v2.instrumentation): each
// traced step's start and end are timed and the times kept; no APM server is reached.
package com.bytedance.apm.agent.v2.instrumentation;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppAgent {

    private static final Map<String, Long> started = new LinkedHashMap<>();
    private static final Map<String, Long> durations = new LinkedHashMap<>();

    private AppAgent() {
    }

    public static synchronized void onTrace(String method, boolean isStart) {
        long now = SystemClock.elapsedRealtime();
        if (isStart) {
            started.put(method, now);
        } else {
            Long start = started.remove(method);
            if (start != null) {
                durations.put(method, now - start);
            }
        }
    }
}
