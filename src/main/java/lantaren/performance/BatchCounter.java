/*
 * Tracks a request sequence together with a limit, so that a result tagged with an older sequence
 * number can be rejected.
 */
package lantaren.performance;

import f41.m_2;

public final class BatchCounter {
    public long sequence;
    public int limit;

    public BatchCounter() {}

    public final long nextSequence(int newLimit) {
        // Negative limits are clamped to 0. Each call makes every earlier sequence number stale.
        this.limit = newLimit >= 0 ? newLimit : 0;
        return ++this.sequence;
    }

    @m_2
    public final Integer resolveLimit(long expectedSequence, int requested) {
        // A stale sequence gives null. A request of 0 or less returns the stored limit, and a
        // positive request is capped by a positive limit: limit 5 with request 8 gives 5, and
        // limit 0 with request 8 gives 8.
        if (expectedSequence != sequence) {
            return null;
        } else if (requested <= 0) {
            return Integer.valueOf(limit);
        } else {
            return limit <= 0 ? Integer.valueOf(requested) : Integer.valueOf(Math.min(limit, requested));
        }
    }

    public BatchCounter(int i) {}
}
