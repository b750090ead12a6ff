/*
 * Turns the observer's callbacks into two outcomes: onResultSuccess for non-null data, and
 * onResultFail with a code and a message for everything else. Subclasses implement both, while the
 * start, finish and cancel hooks do nothing.
 */
package app.net;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 回调
 */
public abstract class ResultCallback<T> extends HttpObserver<T> {
    @Override
    public void onStart(){

    }

    @Override
    public void onFinish() {
    }
    @Override
    public void onNetworkError() {
        // Network failures are reported with the fixed code -1000.
        onResultFail(-1000, "network error...");
    }

    @Override
    public void onApiError(@Nullable String message, @Nullable String codeText) {
        // A missing or non-numeric code text leaves the code at -1; catching Throwable also covers
        // null text, which parseInt rejects.
        int code = -1;
        try {
            code = Integer.parseInt(codeText);
        } catch (Throwable throwable) {

        }
        onResultFail(code, message != null ? message : "");
    }

    @Override
    public void onCancel() {

    }
    @Override
    public void onResult(@Nullable T t) {
        // A successful call that returns null data is still treated as a failure, with code -1.
        if (t != null) {
            onResultSuccess(t);
        } else {
            onResultFail(-1, "data is null");
        }
    }

    /**
     * 返回成功
     *
     * @param data
     */
    public abstract void onResultSuccess(T data);

    /**
     * 返回失败
     *
     * @param code
     * @param message
     */
    public void onResultFail(int code, @NotNull String message) {
        onResultFail(code, message, null);
    }

    public abstract void onResultFail(int code, @NotNull String message, @Nullable Throwable t);
}
