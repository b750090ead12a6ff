// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns): no DNS server is reached over HTTP, so names
// resolve through the platform's own resolver.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    private DnsConfig config;

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
        this.config = config;
    }
}
