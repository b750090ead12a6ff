package callback;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * Ignores failures and exceptions, so that subclasses
 * only need to handle the success callback.
 */
public abstract class NoOpCallback<T> implements RequestCallback<T> {

    /**
     * Subclasses implement only onSuccess; failures and exceptions are silently dropped.
     */
    public NoOpCallback() {
    }

    public NoOpCallback(int ignored) {
    }

    @Override
    public void onFailed(int code) {
        // ignore
    }

    @Override
    public void onException(Throwable exception) {
        // ignore
    }
}
