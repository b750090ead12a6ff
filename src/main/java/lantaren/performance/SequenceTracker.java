/*
 * Version guard for one pending value. beginVersion bumps the version and marks the value active;
 * invalidate bumps it again and clears the value.
 */
package lantaren.performance;

import f41.m_2;

public final class SequenceTracker {
    public long version;
    @m_2
    public Long pendingValue;
    public boolean active;

    public SequenceTracker() {}

    public final boolean isCurrent(long expectedVersion, long expectedValue) {
        // On a fresh tracker, beginVersion(42) returns 1, so isCurrent(1, 42) is true.
        // isCurrent(2, 42), isCurrent(1, 0), and any call after invalidate all return false.
        if (active && version == expectedVersion) {
            Long current = pendingValue;
            return current != null && current == expectedValue && expectedValue > 0L;
        } else {
            return false;
        }
    }

    public final long beginVersion(long value) {
        ++version;
        pendingValue = value;
        active = true;
        return version;
    }

    public final void invalidate() {
        ++version;
        active = false;
        pendingValue = null;
    }

    public SequenceTracker(int i) {}
}
