// Stand-in for Tencent HTTPDNS's settings (com.tencent.msdk.dns).
package com.tencent.msdk.dns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DnsConfig {

    public final String dnsId;
    public final List<String> preLookupDomains;
    public final int timeoutMills;

    private DnsConfig(Builder builder) {
        dnsId = builder.dnsId;
        preLookupDomains = builder.preLookupDomains;
        timeoutMills = builder.timeoutMills;
    }

    public static class Builder {

        private String dnsId;
        private final List<String> preLookupDomains = new ArrayList<>();
        private int timeoutMills = 2000;

        public Builder dnsId(String dnsId) {
            this.dnsId = dnsId;
            return this;
        }

        /**
         * The argument is ignored here, as in every setter but dnsId, preLookupDomains and
         * timeoutMills, while the HTTPDNS SDK keeps it.
         */
        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder https() {
            return this;
        }

        public Builder token(String token) {
            return this;
        }

        public Builder logLevel(int logLevel) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            preLookupDomains.addAll(Arrays.asList(domains));
            return this;
        }

        public Builder setUseExpiredIpEnable(boolean enable) {
            return this;
        }

        public Builder setCachedIpEnable(boolean enable) {
            return this;
        }

        public Builder timeoutMills(int timeoutMills) {
            this.timeoutMills = timeoutMills;
            return this;
        }

        public Builder enableReport(boolean enable) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig(this);
        }
    }
}
