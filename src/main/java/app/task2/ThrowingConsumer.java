/*
 * Accepts one value and returns nothing; accept is allowed to throw any Exception.
 */
package app.task2;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
