package v9;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import net.gardanex.ApiException;

/**
 * Observes the data of one API request. It reports the start, the data, and either the server's
 * error (its message and code) or a lost connection, then the end; subclasses override the
 * callbacks they need, under whichever of their names they use.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    public ApiSubscriber() {
    }

    @Override
    public void onStart() {
        onPrepare();
        onStartLoading();
    }

    @Override
    public void onNext(T t) {
        onResult(t);
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException error = ApiException.fromThrowable(e);
        if (e instanceof IOException || error.code == 1002 || error.code == 1003 || error.code == 1006) {
            onNetworkError();
            onNetError();
        } else {
            String code = String.valueOf(error.code);
            String message = error.getMessage();
            onApiError(message, code);
            onFailure(message, code);
            onError(code, message);
        }
        onStopLoading();
        onFinish();
    }

    @Override
    public void onComplete() {
        onStopLoading();
        onFinish();
    }

    public void onPrepare() {
    }

    public void onStartLoading() {
    }

    public void onStopLoading() {
    }

    /** The data of the response, which may be null. */
    public void onResult(T t) {
    }

    public void onSuccess(T t) {
    }

    /** The server refused the request: its message and code. */
    public void onApiError(String message, String code) {
    }

    public void onFailure(String des, String code) {
    }

    public void onError(String errorCode, String errorMessage) {
    }

    /** The request did not reach the server or timed out. */
    public void onNetworkError() {
    }

    public void onNetError() {
    }

    /** The request was given up before it ended. */
    public void onCancel() {
    }

    /** The request ended, whatever its result. */
    public void onFinish() {
    }
}
