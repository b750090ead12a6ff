/*
 * Callback with no arguments or result whose cancel method may throw any Exception.
 */
package app.task2;

public interface ThrowingAction {
    void cancel() throws Exception;
}
