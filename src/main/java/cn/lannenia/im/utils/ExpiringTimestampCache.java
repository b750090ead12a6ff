/*
 * Remembers message ids with an expiry time so repeats inside a time window can be detected. put
 * stores now plus the ttl, and isDuplicate reports whether an id is still inside its window. Both
 * first sweep out entries whose expiry is at or before now. The caller supplies the clock value.
 */
package cn.lannenia.im.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//带过期时间的缓存
public final class ExpiringTimestampCache {

    public static final Map<Long, Long> timestamps = new HashMap<>();

    public static synchronized void clear() {
        timestamps.clear();
    }

    public static synchronized boolean isDuplicate(final long msgId, final long now) {
        removeExpired(now);

        final Long expireAt = timestamps.get(msgId);
        // For example, put(7, 1000, 5000) stores 6000. isDuplicate(7, 5999) is then true, and at
        // 6000 the sweep has already dropped the entry.
        return expireAt != null && now < expireAt;
    }


    public static synchronized void put(final long msgId,
                                        final long ttlMillis,
                                        final long now) {
        removeExpired(now);
        // Non-positive ids or ttls are ignored, but the sweep above has still run.
        if (msgId <= 0 || ttlMillis <= 0) {
            return;
        }

        timestamps.put(msgId, now + ttlMillis);
    }


    public static void removeExpired(final long now) {
        final Iterator<Map.Entry<Long, Long>> iterator = timestamps.entrySet().iterator();
        while (iterator.hasNext()) {
            final Long expireAt = iterator.next().getValue();
            if (expireAt == null || expireAt <= now) {
                iterator.remove();
            }
        }
    }
}
