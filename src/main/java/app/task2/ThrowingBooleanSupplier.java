/*
 * Supplies a primitive boolean without arguments; getAsBoolean may throw any Exception.
 */
package app.task2;

public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Exception;
}
