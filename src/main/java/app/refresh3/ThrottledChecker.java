/*
 * Rate-limited gate that decides whether a refresh may run, recomputing from device metrics and
 * the host's mode at most once per five seconds and otherwise returning the last answer.
 */
package app.refresh3;

import android.os.SystemClock;

import app.config4.ConfigSpec;
import device.DeviceMetrics;
import refresh.RefreshTarget;

public class ThrottledChecker {
    private static final long THROTTLE_INTERVAL_MS = 5000;
    public long lastCheckTime = 0;
    public boolean allowed = false;
    public ConfigSpec host;

    public ThrottledChecker(ConfigSpec host) {
        this.host = host;
    }

    public boolean shouldRefresh() {
        long currentTime = SystemClock.elapsedRealtime();
        // The zero start value forces evaluation on the first call; e.g. with the last check at
        // 10000 ms, a call at 14999 returns the cached result and a call at 15000 recomputes.
        if (lastCheckTime == 0 || currentTime - lastCheckTime >= THROTTLE_INTERVAL_MS) {
            lastCheckTime = currentTime;

            RefreshTarget target = (RefreshTarget) host;
            DeviceMetrics metrics = target.metrics;
            metrics.refresh();
            float temperature = metrics.temperature;
            metrics = ((RefreshTarget) host).metrics;
            metrics.refresh();
            int vendorMetric = metrics.vendorMetric;
            int config = ((RefreshTarget) host).getMode();

            // Boundary values pass: a temperature of exactly 37 and a vendorMetric of exactly 30
            // are both allowed.
            boolean tempOk = !(temperature > 37);
            boolean vendorOk = vendorMetric >= 30;
            tempOk = tempOk && vendorOk;

            boolean configOk = (config != 1);
            allowed = configOk && tempOk;
        }

        return allowed;
    }
}
