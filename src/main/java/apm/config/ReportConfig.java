/*
 * Builds the reporting settings from a ReportConfigBuilder through its static getters. Only debug,
 * autoStart, policy and reporter are read from the builder's fields; every other getter returns a
 * fixed value. The constructor also pushes the builder's debug flag into AppHolder, so building a
 * config changes shared process state.
 */
package apm.config;

import app.util4.TimeStamp;

import callback.ReportCallback;
import apm.app.AppHolder;

public class ReportConfig {
    public int batchSize;
    public boolean enabled;
    public boolean autoStart;
    public boolean debug;
    public long sessionTimeoutMillis;
    public long flushIntervalMillis;
    public TimeStamp reporter;
    public ReportCallback callback;
    public TimeoutPolicy policy;

    public ReportConfig(ReportConfigBuilder builder) {
        this.batchSize = ReportConfigBuilder.getBatchSize(builder);
        // With the getters as written, enabled and debug always come out false, batchSize is 1000
        // and sessionTimeoutMillis is 20000.
        this.enabled = ReportConfigBuilder.isNetworkEnabled(builder);
        this.autoStart = ReportConfigBuilder.isAutoStart(builder);
        this.debug = ReportConfigBuilder.isFilterEnabled(builder);
        this.sessionTimeoutMillis = ReportConfigBuilder.getSessionTimeoutMillis(builder);
        // flushIntervalMillis takes its value from getRetryDelayMillis, giving 1000 ms, not the
        // 15000 ms that getFlushIntervalMillis returns.
        this.flushIntervalMillis = ReportConfigBuilder.getRetryDelayMillis(builder);
        this.callback = ReportConfigBuilder.getCallback(builder);
        this.policy = ReportConfigBuilder.getPolicy(builder);
        this.reporter = ReportConfigBuilder.getReporter(builder);
        
        // AppHolder receives builder.debug, which can be true even though this.debug is always
        // false.
        AppHolder.setDebug(builder.debug);
    }

    /**
     * Getters that do not read a field return the same constant whatever the builder holds; for
     * example, getUploadTimeoutMillis always returns 30000.
     */
    public static final class ReportConfigBuilder {
        public static int getBatchSize(ReportConfigBuilder builder) { return 1000; }
        public static String getAppId(ReportConfigBuilder builder) { return null; }
        public static String getAppName(ReportConfigBuilder builder) { return null; }
        public static int getVersionCode(ReportConfigBuilder builder) { return 0; }
        public static boolean isDebug(ReportConfigBuilder builder) { return builder.debug; }
        public static boolean isNetworkEnabled(ReportConfigBuilder builder) { return false; }
        public static boolean isFilterEnabled(ReportConfigBuilder builder) { return false; }
        public static boolean isAutoStart(ReportConfigBuilder builder) { return builder.autoStart; }
        public static long getSessionTimeoutMillis(ReportConfigBuilder builder) { return 20000; }
        public static long getFlushIntervalMillis(ReportConfigBuilder builder) { return 15000; }
        public static ReportCallback getCallback(ReportConfigBuilder builder) { return null; }
        public static TimeoutPolicy getPolicy(ReportConfigBuilder builder) { return builder.policy; }
        public static TimeStamp getReporter(ReportConfigBuilder builder) { return builder.reporter; }
        public static long getRetryDelayMillis(ReportConfigBuilder builder) { return 1000; }
        public static long getUploadTimeoutMillis(ReportConfigBuilder builder) { return 30000; }

        public boolean debug;
        public boolean autoStart;
        public TimeoutPolicy policy;
        public TimeStamp reporter;
    }
}
