package app.retry;

import app.task2.ThrowingBiFunction;

/**
 * Each constant acts as a fixed retry policy.
 */
public enum RetryDecision implements ThrowingBiFunction<Long, Throwable, RetryDecision> {
    STOP,
    ERROR,
    SKIP,
    RETRY;

    /**
     * decide and apply both ignore the attempt number and the error and return the constant
     * itself, so RETRY.apply(3L, e) yields RETRY.
     */
    public RetryDecision decide(Long attemptNum, Throwable error) {
        return this;
    }

    @Override
    public RetryDecision apply(Long attemptNum, Throwable error) throws Exception {
        return this;
    }
}
