/*
 * Constants for caching the trend feed: a cache version, a time-to-live, size limits, key
 * prefixes, and the field names of a stored cache entry.
 */
package app.trend2;

import app.annotation.NonNull2;

public final class TrendFeedCacheConfig {
    public static final int CACHE_VERSION = 1;
    /**
     * 15 days in milliseconds: 15 × 24 × 60 × 60 × 1000 = 1,296,000,000; the L suffixes keep the
     * product in long arithmetic.
     */
    public static final long CACHE_TTL_MILLIS = 15L * 24L * 60L * 60L * 1000L;
    public static final int MAX_CACHED_ITEMS = 100;
    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes, which is 2 MiB.
     */
    public static final int MAX_CACHE_BYTES = 2 * 1024 * 1024;
    @NonNull2
    public static final String CACHE_KEY_PREFIX = "trend_feed_cache_";
    @NonNull2
    public static final String RECOVERY_VERSION_KEY_PREFIX = "trend_feed_recovery_version_";
    @NonNull2
    public static final String RECOVERY_VERSION_KEY = "recovery_version";
    @NonNull2
    public static final String SCHEMA_KEY = "schema";
    @NonNull2
    public static final String BUILD_KEY = "build";
    @NonNull2
    public static final String UID_KEY = "uid";
    @NonNull2
    public static final String SAVED_AT_KEY = "saved_at";
    @NonNull2
    public static final String PAYLOAD_KEY = "payload";
    @NonNull2
    public static final TrendFeedCacheConfig INSTANCE = new TrendFeedCacheConfig(0);

    public TrendFeedCacheConfig() {
    }

    public TrendFeedCacheConfig(int marker) {
    }
}
