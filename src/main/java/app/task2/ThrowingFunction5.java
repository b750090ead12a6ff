/*
 * Five-argument function whose five arguments and result are all marked @NotNull; apply may throw
 * any Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingFunction5<T1, T2, T3, T4, T5, R> {
    @NotNull
    R apply(@NotNull T1 t1, @NotNull T2 t2, @NotNull T3 t3, @NotNull T4 t4,
            @NotNull T5 t5) throws Exception;
}
