/*
 * Delivers an async result as an int code, an optional message and a typed value.
 */
package app.rtc;

import androidx.annotation.Nullable;

public interface ResultCallback<T> {
    void onResult(int code, @Nullable String message, T result);
}
