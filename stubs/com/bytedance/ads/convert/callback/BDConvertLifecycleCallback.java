// Stand-in for ByteDance's ad conversion SDK callback (com.bytedance.ads.convert.callback).
package com.bytedance.ads.convert.callback;

public interface BDConvertLifecycleCallback {

    void onInitSuccess();

    void onInitFailure(int reason, Throwable e);

    void onEventSendSuccess(String eventName, String requestId);

    void onEventSendFailure(String eventName, int reason, String requestId, Throwable e);

    void onOtherError(int code, Throwable e);
}
