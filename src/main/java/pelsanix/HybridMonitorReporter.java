/*
 * Wraps each report JSON in a MonitorEvent of type "hybrid" and posts it to the shared
 * MonitorCenter, logging receipt in debuggable builds. Any exception on the way is swallowed, so
 * report never throws to its caller.
 */
package pelsanix;

import com.bytedance.android.monitor.logger.MonitorLog;

import center.MonitorCenter;
import apm.app.AppHolder;
import apm.log.DebugLog;
import app.apm.MonitorEvent;

import org.json.JSONObject;

public class HybridMonitorReporter implements MonitorReporter {

    /**
     * The string argument is not used; both constructors build identical reporters.
     */
    public HybridMonitorReporter(String ignored) {
    }

    public HybridMonitorReporter() {
    }

    @Override
    public void report(JSONObject reportJson) {
        try {
            if (AppHolder.isDebuggable()) {
                DebugLog.log("Receive:HybridData");
            }
            MonitorLog.d("TTLiveWebViewMonitorDefault", "monitorStatusAndDuration:begin:" + reportJson);
            MonitorEvent monitorEvent = new MonitorEvent("hybrid", reportJson, false);
            MonitorCenter.getInstance().post(monitorEvent);
        } catch (Exception ignore) {
        }
    }
}
