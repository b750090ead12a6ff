// Part of the stand-in for the media SDKs' environment (com.pandora.common.env): the app's
// identity and its licence's source.
package com.pandora.common.env.config;

import android.content.Context;

import com.pandora.ttlicense2.LicenseManager;

/**
 * Copies each value set on the Builder into a public final field when build() runs; nothing is
 * checked, so a value never set stays null.
 */
public class Config {

    public final Context applicationContext;
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String appChannel;
    public final String licenseUri;
    public final LicenseManager.Callback licenseCallback;

    private Config(Builder builder) {
        applicationContext = builder.applicationContext;
        appId = builder.appId;
        appName = builder.appName;
        appVersion = builder.appVersion;
        appChannel = builder.appChannel;
        licenseUri = builder.licenseUri;
        licenseCallback = builder.licenseCallback;
    }

    public static class Builder {
        private Context applicationContext;
        private String appId;
        private String appName;
        private String appVersion;
        private String appChannel;
        private String licenseUri;
        private LicenseManager.Callback licenseCallback;

        public Builder setApplicationContext(Context context) {
            applicationContext = context;
            return this;
        }

        public Builder setAppID(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setLicenseUri(String licenseUri) {
            this.licenseUri = licenseUri;
            return this;
        }

        public Builder setLicenseCallback(LicenseManager.Callback callback) {
            licenseCallback = callback;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
