/*
 * Holds a count limit and an age limit in milliseconds, created through newBuilder().build().
 */
package apm.config;

public class LimitConfig {
    public int maxCount;
    public long maxAgeMillis;

    public LimitConfig(LimitConfigBuilder builder) {
        this.maxCount = builder.maxCount;
        this.maxAgeMillis = builder.maxAgeMillis;
    }

    public static LimitConfigBuilder newBuilder() {
        return new LimitConfigBuilder();
    }

    public static final class LimitConfigBuilder {
        public static int getMaxCount(LimitConfigBuilder builder) { return builder.maxCount; }
        public static long getMaxAgeMillis(LimitConfigBuilder builder) { return builder.maxAgeMillis; }

        public LimitConfig build() { return new LimitConfig(this); }

        public int maxCount = 0;
        /**
         * The age default is Integer.MAX_VALUE widened to long, 2147483647 ms or about 24.8 days,
         * rather than Long.MAX_VALUE; maxCount defaults to 0.
         */
        public long maxAgeMillis = Integer.MAX_VALUE;
    }
}
