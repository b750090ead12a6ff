package app.gift3;

import java.util.HashMap;
import java.util.Map;

/**
 * Versioned two-level cache. Each key pair stores an int value and a boolean flag;
 * writes are accepted only for the current epoch.
 */
public final class VersionedCache {

    /**
     * Combines the cached value with a caller-defined boolean attribute.
     */
    public static final class Entry2 {
        public final int value;
        public final boolean flag;

        public Entry2(int value, boolean flag) {
            this.value = value;
            this.flag = flag;
        }
    }

    public final Map<Long, Map<Long, Entry2>> entries = new HashMap<>();
    public boolean valid;
    public long epoch;

    public static Map newEntryMap(Long roomId) {
        return new HashMap();
    }

    /**
     * Returns null when the cache is invalid, when either id is not positive, or when the room has
     * no map.
     */
    public final Entry2 findEntry(long roomId, long userId) {
        Map<Long, Entry2> immutableOrNull = entries.get(roomId);
        if (valid && roomId > 0L && userId > 0L && immutableOrNull != null) {
            return immutableOrNull.get(userId);
        }
        return null;
    }

    /**
     * Returns the cached value, or 1 on a miss.
     */
    public int getValue(long roomId, long userId) {
        Entry2 entry = findEntry(roomId, userId);
        // A miss yields 1, the same as a stored value of 1.
        return entry == null ? 1 : entry.value;
    }

    /**
     * Returns true if a cached entry exists AND its boolean attribute is true.
     */
    public boolean hasFlag(long roomId, long userId) {
        Entry2 entry = findEntry(roomId, userId);
        return entry != null && entry.flag;
    }

    public boolean isCurrent(long candidateEpoch) {
        return valid && epoch == candidateEpoch;
    }

    public long getEpoch() {
        return epoch;
    }

    /**
     * Starts a new epoch and drops all entries. From then on, writes tagged with an older epoch
     * are rejected.
     */
    public void advance() {
        epoch++;
        valid = true;
        entries.clear();
    }

    /**
     * Until advance() runs, every read misses and every write is rejected, because isCurrent
     * requires valid.
     */
    public void invalidate() {
        valid = false;
        entries.clear();
    }

    /**
     * Non-positive ids or values are dropped silently. A repeated room and user pair overwrites
     * the earlier entry.
     */
    public void put2(long callerEpoch, long roomId, long userId, int value, boolean flag) {
        // 只允许当前代写入。
        if (!isCurrent(callerEpoch) || roomId <= 0L || userId <= 0L || value <= 0) {
            return;
        }
        Map<Long, Entry2> byUser = (Map<Long, Entry2>) entries.computeIfAbsent(roomId, new NewMapFunction(0));
        byUser.put(userId, new Entry2(value, flag));
    }
}
