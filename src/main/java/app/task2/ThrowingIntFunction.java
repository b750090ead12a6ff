/*
 * Maps a primitive int to a result marked @NotNull; apply may throw any Exception.
 */
package app.task2;

import annotations.NotNull;

public interface ThrowingIntFunction<T> {
    @NotNull T apply(int i) throws Exception;
}
