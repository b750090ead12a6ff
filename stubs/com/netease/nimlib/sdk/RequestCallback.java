// Stand-in for the NIM chat SDK's request callback (com.netease.nimlib.sdk).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {

    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
