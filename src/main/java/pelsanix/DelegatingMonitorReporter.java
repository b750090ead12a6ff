/*
 * Forwards each report JSON to a wrapped MonitorReporter and drops it when no delegate is set; the
 * public field can be replaced later.
 */
package pelsanix;

import org.json.JSONObject;

public class DelegatingMonitorReporter implements MonitorReporter {

    public MonitorReporter delegate;

    public DelegatingMonitorReporter(MonitorReporter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void report(JSONObject reportJson) {
        if (delegate != null)
            delegate.report(reportJson);
    }
}
