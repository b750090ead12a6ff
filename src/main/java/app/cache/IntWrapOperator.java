/*
 * Stateless IntUnaryOperator that passes each int to
 * CacheLifecycle.ActivityTracker.decrementClamped and returns its result.
 */
package app.cache;

import java.util.function.IntUnaryOperator;

public final class IntWrapOperator implements IntUnaryOperator {
    public IntWrapOperator() {}

    @Override
    public final int applyAsInt(int i) {
        return CacheLifecycle.ActivityTracker.decrementClamped(i);
    }

    public IntWrapOperator(int i) {}
}
