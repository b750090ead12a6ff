package apmsdk;

import android.content.Context;

/**
 * Stand-in for the APM SDK's start configuration (APM reporting is not served and not rebuilt):
 * the app id, token, channel and version it would report under, and the device and user ids it
 * asks for.
 */
public class ApmConfig {
    public final String sdkAppId;
    public final String sdkToken;
    public final Context context;
    public final String channel;
    public final String versionName;
    public final String versionCode;
    public final String appId;
    public final boolean debug;
    public final ApmDynamicParams dynamicParams;
    public final String reportHost;

    private ApmConfig(Builder builder) {
        sdkAppId = builder.sdkAppId;
        sdkToken = builder.sdkToken;
        context = builder.context;
        channel = builder.channel;
        versionName = builder.versionName;
        versionCode = builder.versionCode;
        appId = builder.appId;
        debug = builder.debug;
        dynamicParams = builder.dynamicParams;
        reportHost = builder.reportHost;
    }

    public static class Builder {
        public String sdkAppId;
        public String sdkToken;
        public Context context;
        public String channel;
        public String versionName;
        public String versionCode;
        public String appId;
        public boolean debug;
        public ApmDynamicParams dynamicParams;
        private String reportHost;

        public Builder setReportHost(String reportHost) {
            this.reportHost = reportHost;
            return this;
        }

        public ApmConfig build() {
            return new ApmConfig(this);
        }
    }
}
