/*
 * One-argument function that may throw any Exception; only the argument is marked @NotNull, not
 * the result.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingFunction<T, R> {
    R apply(@NotNull T t) throws Exception;
}
