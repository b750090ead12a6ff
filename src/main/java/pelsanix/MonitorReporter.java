package pelsanix;

import org.json.JSONObject;

/**
 * Takes a web view monitor's report, one JSON object per event.
 */
public interface MonitorReporter {
    void report(JSONObject reportJson);
}
