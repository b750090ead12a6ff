// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns): no DNS server is reached over HTTP, so no
// name is resolved here ("0;0", as the SDK answers a failed lookup) and callers fall back to the
// platform's own resolver.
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

    /** The IPv4 and IPv6 addresses of the host, joined by ';'; "0" for each that is not known. */
    public String getAddrByName(String domain) {
        return "0;0";
    }
}
