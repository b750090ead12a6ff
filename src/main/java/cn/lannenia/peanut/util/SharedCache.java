package cn.lannenia.peanut.util;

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
}
