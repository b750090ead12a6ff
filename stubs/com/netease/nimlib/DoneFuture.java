// Part of the stand-in for the NIM chat SDK: a request that the in-memory SDK has already answered;
// the callback set on it gets the outcome at once.
package com.netease.nimlib;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

public final class DoneFuture<T> implements InvocationFuture<T> {

    private final int code;
    private final T result;
    private final Throwable exception;

    private DoneFuture(int code, T result, Throwable exception) {
        this.code = code;
        this.result = result;
        this.exception = exception;
    }

    public static <T> DoneFuture<T> success(T result) {
        return new DoneFuture<>(ResponseCode.RES_SUCCESS, result, null);
    }

    public static <T> DoneFuture<T> failed(int code) {
        return new DoneFuture<>(code, null, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (exception != null) {
            callback.onException(exception);
        } else if (code == ResponseCode.RES_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
