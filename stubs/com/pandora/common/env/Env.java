// Stand-in for the media SDKs' environment (com.pandora.common.env): keeps the app's config and
// loads its licence, which LicenseManager always refuses.
package com.pandora.common.env;

import com.pandora.common.env.config.Config;
import com.pandora.ttlicense2.LicenseManager;

public final class Env {

    private static volatile Config config;

    private Env() {
    }

    public static void init(Config appConfig) {
        config = appConfig;
        LicenseManager.loadLicense(appConfig.licenseUri, appConfig.licenseCallback);
    }

    public static Config getConfig() {
        return config;
    }
}
