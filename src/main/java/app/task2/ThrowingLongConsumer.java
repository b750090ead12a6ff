/*
 * Consumes a primitive long without boxing; accept returns nothing and may throw any Exception.
 */
package app.task2;

public interface ThrowingLongConsumer {
    void accept(long j) throws Exception;
}
