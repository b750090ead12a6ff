// Part of the stand-in for the NIM chat SDK: a request that the in-memory SDK has already answered;
// the callback set on it gets the outcome at once, or, for a query of the stored history (later),
// on the main thread after the call returns, as the SDK answers from its store.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class DoneFuture<T> implements InvocationFuture<T> {

    private final int code;
    private final T result;
    private final Throwable exception;
    private final boolean later;

    private DoneFuture(int code, T result, Throwable exception, boolean later) {
        this.code = code;
        this.result = result;
        this.exception = exception;
        this.later = later;
    }

    public static <T> DoneFuture<T> success(T result) {
        return new DoneFuture<>(ResponseCode.RES_SUCCESS, result, null, false);
    }

    /** Succeeds with the result, told on the main thread after setCallback returns. */
    public static <T> DoneFuture<T> later(T result) {
        return new DoneFuture<>(ResponseCode.RES_SUCCESS, result, null, true);
    }

    public static <T> DoneFuture<T> failed(int code) {
        return new DoneFuture<>(code, null, null, false);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (later) {
            new Handler(Looper.getMainLooper()).post(() -> tell(callback));
        } else {
            tell(callback);
        }
    }

    private void tell(RequestCallback<T> callback) {
        if (exception != null) {
            callback.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
