package cn.lannenia.peanut.util;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Where the app hands its errors and diagnostic data, to be reported (see SharedInstances).
 */
public interface SharedCache {

    void onError(Throwable throwable);

    void onData(String data);

    /** Reports an error of the app's own code. */
    default void report(Throwable throwable) {
        onError(throwable);
    }

    /** The same report under the name the network interceptors call. */
    default void reportException(Throwable throwable) {
        onError(throwable);
    }

    /** The same report under the name the payment dialogs call. */
    default void post(Throwable throwable) {
        onError(throwable);
    }

    /** The signed-in user whose reports follow. */
    default void setUid(String uid) {
        CrashReport.setUserId(uid);
    }
}
