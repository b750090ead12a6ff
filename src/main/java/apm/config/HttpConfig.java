/*
 * Gathers network-monitoring settings into one object. A caller adjusts the public fields of
 * HttpConfigBuilder, which start with defaults, and hands it to the HttpConfig constructor, which
 * copies every value across. Most settings are final once built, but the three host and path lists
 * stay assignable. By default, payloads are transformed by SdkEncryptor, which delegates to
 * EncryptorUtil.
 */
package apm.config;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.IHttpService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.net2.ByteTransform;
import app.net2.SdkInitializer;
import defaults.HttpDefaults;
import report.ReportHandler;

public class HttpConfig {
    public final boolean networkEnabled;
    public final boolean eventLogsEnabled;
    public final boolean tracingEnabled;
    public final boolean crashReportEnabled;
    public final boolean compressionEnabled;
    public final boolean performanceEnabled;
    public final long maxQueueSize;
    public final long timeoutMillis;
    public final boolean debugMode;
    public final ReportHandler reporter;
    public final IHttpService httpService;
    public List<String> whiteHosts;
    public List<String> blackHosts;
    public List<String> excludedPaths;
    public final Set<SdkInitializer> eventFilters;
    public final JSONObject customParams;
    public final ByteTransform encryptor;

    /**
     * The lists, filter set and custom-parameter object are taken by reference, so a builder
     * reused after this call still shares them with the config; eventLogsEnabled is read from the
     * builder field enableEventLogs.
     */
    public HttpConfig(HttpConfigBuilder builder) {
        customParams = builder.customParams;
        reporter = builder.reporter;
        whiteHosts = builder.whiteHosts;
        httpService = builder.httpService;
        networkEnabled = builder.networkEnabled;
        eventLogsEnabled = builder.enableEventLogs;
        crashReportEnabled = builder.crashReportEnabled;
        timeoutMillis = builder.timeoutMillis;
        debugMode = builder.debugMode;
        eventFilters = builder.eventFilters;
        blackHosts = builder.blackHosts;
        excludedPaths = builder.excludedPaths;
        maxQueueSize = builder.maxQueueSize;
        encryptor = builder.encryptor;
        tracingEnabled = builder.tracingEnabled;
        compressionEnabled = builder.compressionEnabled;
        performanceEnabled = builder.performanceEnabled;
    }

    public static final class HttpConfigBuilder {
        public IHttpService httpService;
        public boolean networkEnabled;
        public boolean tracingEnabled;
        public ReportHandler reporter;
        public boolean performanceEnabled;
        public boolean debugMode;
        public boolean crashReportEnabled;
        public boolean compressionEnabled;
        /**
         * These three fields start out pointing at the lists held in HttpDefaults rather than at
         * copies, so changing one of them in place changes the shared defaults seen by every
         * builder.
         */
        public List<String> whiteHosts = HttpDefaults.whiteHosts;
        public List<String> blackHosts = HttpDefaults.blackHosts;
        public List<String> excludedPaths = HttpDefaults.excludedPaths;
        public JSONObject customParams = new JSONObject();
        public Set<SdkInitializer> eventFilters = new HashSet<>();
        /**
         * The queue size defaults to 5 and the timeout to 2500 ms; neither value is checked for
         * zero or negative input.
         */
        public long maxQueueSize = 5;
        public long timeoutMillis = 2500;
        public ByteTransform encryptor = new SdkEncryptor();
        public boolean enableEventLogs = false;

        /**
         * Puts a string entry, replacing any earlier value under the same key. A JSONException
         * from put is swallowed and the builder is always returned, so calls can be chained.
         */
        public HttpConfigBuilder addCustomParam(String key, String value) {
            try {
                this.customParams.put(key, value);
            } catch (JSONException e) {
            }
            return this;
        }

        public static final class SdkEncryptor implements ByteTransform {
            @Override
            public byte[] transform(byte[] data) {
                // Encrypts the whole array by passing its full length along with it.
                return EncryptorUtil.encrypt(data, data.length);
            }
        }
    }
}
