// Stand-in for ByteDance APM's event monitor (com.bytedance.framwork.core.apm): events are kept in
// memory, as the APM server is not reached.
package com.bytedance.framwork.core.apm;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SDKMonitor {

    private final String aid;
    private final List<String> events = new ArrayList<>();

    SDKMonitor(String aid) {
        this.aid = aid;
    }

    public synchronized void monitorEvent(String serviceName, Map<String, String> dimension, Map<String, Double> metric,
            JSONObject extra) {
        events.add(serviceName);
    }
}
