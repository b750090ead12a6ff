/*
 * Two-argument function whose arguments and result are all marked @NotNull, allowed to throw any
 * Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingBiFunction<T1, T2, R> {
    @NotNull R apply(@NotNull T1 t1, @NotNull T2 t2) throws Exception;
}
