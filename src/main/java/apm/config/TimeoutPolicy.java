/*
 * Keeps a timeout in milliseconds and a listener taken from a TimeoutPolicyBuilder. The builder's
 * enabled, cacheable and reportable flags can be reached only through the builder's static
 * getters, because the constructor stores none of them.
 */
package apm.config;

import listener.PolicyListener;

public class TimeoutPolicy {
    public long timeoutMillis;
    public PolicyListener listener;

    public TimeoutPolicy(TimeoutPolicyBuilder builder) {
        boolean enabled = builder.enabled;
        this.timeoutMillis = builder.timeoutMillis;
        this.listener = builder.listener;
    }

    public static final class TimeoutPolicyBuilder {
        public boolean enabled = false;
        /**
         * By default the policy is disabled, times out after 60000 ms, is not cacheable, is
         * reportable, and has a null listener until one is assigned.
         */
        public long timeoutMillis = 60000;
        public boolean cacheable = false;
        public boolean reportable = true;
        public PolicyListener listener;

        public static boolean isEnabled(TimeoutPolicyBuilder builder) {
            return builder.enabled;
        }

        public static long getTimeoutMillis(TimeoutPolicyBuilder builder) {
            return builder.timeoutMillis;
        }

        public static boolean isCacheable(TimeoutPolicyBuilder builder) {
            return builder.cacheable;
        }

        public static boolean isReportable(TimeoutPolicyBuilder builder) {
            return builder.reportable;
        }

        public static PolicyListener getListener(TimeoutPolicyBuilder builder) {
            return builder.listener;
        }
    }
}
