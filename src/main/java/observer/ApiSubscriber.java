package observer;

import io.reactivex.observers.DisposableObserver;
import net.gardanex.ApiException;

/**
 * Observes the data of one API request: the start, the data or the error (its message and code),
 * then the end.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onStart() {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException error = ApiException.fromThrowable(e);
        onError(error.getMessage(), String.valueOf(error.code));
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public void onSuccess(T t) {
    }

    /** The request failed: the message to show and the code. */
    public void onError(String des, String code) {
    }

    /** The request was given up before it ended. */
    public void onCancel() {
    }

    /** The request ended, whatever its result. */
    public void onFinish() {
    }
}
