/*
 * Callback for a typed success response, or for a failure whose Throwable is marked @Nullable2.
 */
package app.im.recent;

import annotations.Nullable2;

public interface ResultCallback<T> {
    void onError(@Nullable2 Throwable th);

    void onSuccess(T resp);
}
