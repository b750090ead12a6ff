// Stand-in for Umeng push's tag result callback (com.umeng.message.api).
package com.umeng.message.api;

public interface UPushTagCallback<T> {

    void onMessage(boolean isSuccess, T result);
}
