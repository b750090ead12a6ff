package hz0;

import kotlin.LazyThreadSafetyMode;

/**
 * How an {@link f0_2} made by {@link h0_2#b} guards its first read against other threads.
 */
public enum j0_2 {
    /** One thread makes the value; the others wait for it. */
    SYNCHRONIZED(LazyThreadSafetyMode.SYNCHRONIZED),
    /** Threads may make the value at once; the first one kept wins. */
    PUBLICATION(LazyThreadSafetyMode.PUBLICATION),
    /** No guard: for values read on one thread only. */
    NONE(LazyThreadSafetyMode.NONE);

    final LazyThreadSafetyMode mode;

    j0_2(LazyThreadSafetyMode mode) {
        this.mode = mode;
    }
}
