/*
 * Two-argument boolean test on @NotNull values whose test method may throw any Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingBiPredicate<T1, T2> {
    boolean test(@NotNull T1 t1, @NotNull T2 t2) throws Exception;
}
