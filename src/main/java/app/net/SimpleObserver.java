/*
 * A single-value observer that ignores both the result and any error, so a Single can be
 * subscribed without handling its outcome.
 */
package app.net;

import io.reactivex.observers.DisposableSingleObserver;

public class SimpleObserver<T> extends DisposableSingleObserver<T> {

    @Override
    public void onSuccess(T t) {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }
}
