// Part of the stand-in for the RDelivery config SDK (com.tencent.rdelivery), whose own files in the app read it: the URL of each request. No config server can be had: the host is
// one under .example, which nothing answers.
package com.tencent.rdelivery.net;

import com.tencent.rdelivery.RDeliverySetting;

public final class ServerUrlGenerator {

    private static final String HOST = "https://rdelivery.example";

    private ServerUrlGenerator() {
    }

    public static String getServerUrl(RDeliverySetting setting, ProtocolPathInUrl path) {
        return HOST + path.path;
    }

    public enum ProtocolPathInUrl {
        BUSINESS_REPORT("/business/report");

        final String path;

        ProtocolPathInUrl(String path) {
            this.path = path;
        }
    }
}
