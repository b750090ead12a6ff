/*
 * Three-argument function whose arguments and result are all @NotNull, allowed to throw any
 * Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingFunction3<T1, T2, T3, R> {
    @NotNull
    R apply(@NotNull T1 t1, @NotNull T2 t2, @NotNull T3 t3) throws Exception;
}
