// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: the SDK instance's identity, device and logging settings.
package com.tencent.rdelivery;

import android.os.Build;

import com.tencent.rdelivery.util.Logger;

public class RDeliverySetting {

    private final String appId;
    private final String appKey;
    private final String systemId;
    private final String hostAppVersion;
    private final String qimei;
    private final String extraTagStr;
    private final Logger logger;
    private final boolean enableDetailLog;

    public RDeliverySetting(String appId, String appKey, String systemId, String hostAppVersion, String qimei,
            String extraTagStr, Logger logger, boolean enableDetailLog) {
        this.appId = appId;
        this.appKey = appKey;
        this.systemId = systemId;
        this.hostAppVersion = hostAppVersion;
        this.qimei = qimei;
        this.extraTagStr = extraTagStr;
        this.logger = logger;
        this.enableDetailLog = enableDetailLog;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getHostAppVersion() {
        return hostAppVersion;
    }

    public String getAndroidSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getQimei() {
        return qimei;
    }

    public String getDevModel() {
        return Build.MODEL;
    }

    public String getDevManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getExtraTagStr() {
        return extraTagStr;
    }

    public Logger getLogger() {
        return logger;
    }

    public boolean getEnableDetailLog() {
        return enableDetailLog;
    }

    /** One instance per app, system and tag. */
    public String generateRDeliveryInstanceIdentifier() {
        return appId + "_" + systemId + (extraTagStr == null || extraTagStr.isEmpty() ? "" : "_" + extraTagStr);
    }

    public String generateDataStorageId() {
        return "rdelivery_data_" + generateRDeliveryInstanceIdentifier();
    }
}
