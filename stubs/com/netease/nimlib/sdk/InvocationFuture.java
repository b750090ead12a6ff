// Stand-in for the NIM chat SDK's pending result (com.netease.nimlib.sdk): the callback set on it
// gets the outcome.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
