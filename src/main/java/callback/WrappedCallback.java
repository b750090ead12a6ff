/*
 * Forwards each of the three callback events to an optional RequestCallback, so callers can pass
 * null and still hand on a usable callback.
 */
package callback;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * A wrapper class to wrap the RequestCallback and save the null check.
 */
public class WrappedCallback<T> implements RequestCallback<T> {

    /**
     * May be null; every forwarding method checks it before delegating, so a null target turns all
     * events into no-ops.
     */
    private final RequestCallback<T> callback;

    public WrappedCallback(RequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onException(Throwable throwable) {
        if (callback != null) {
            callback.onException(throwable);
        }
    }

    @Override
    public void onFailed(int i) {
        if (callback != null) {
            callback.onFailed(i);
        }
    }

    @Override
    public void onSuccess(T t) {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
}
