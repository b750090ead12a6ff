/*
 * One-argument boolean test on a @NotNull value whose test method may throw any Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingPredicate<T> {
    boolean test(@NotNull T t) throws Exception;
}
