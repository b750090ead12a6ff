package app.net;

import java.io.IOException;

import cn.ralvitor.retrofit.response.HttpResponse;
import net.gardanex.ApiException;
import network.error.ServerError;
import v9.ApiSubscriber;

/**
 * Observes one API request. A response hands its data to the success callbacks; a server error
 * (its code and message) goes to the failure callbacks, each taking them in the order that its
 * overrides read them, a lost connection to the network ones. Subclasses override the callbacks
 * they need, under whichever of the names they use. The repositories take it as its ApiSubscriber.
 */
public abstract class HttpObserver<T> extends ApiSubscriber<T> {

    public HttpObserver() {
    }

    public HttpObserver(int unused) {
    }

    @Override
    public void onStart() {
        onPrepare();
        onStartLoading();
        onRequestStart();
    }

    @Override
    public void onNext(HttpResponse<T> response) {
        T data = response == null ? null : response.getData();
        if (data == null) {
            onEmptyData();
            onEmptyResult();
        }
        onSuccess(data);
        onResponseSuccess(data);
        onResult(data);
        onRequestSuccess(data);
        h(data);
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            onError(ApiException.fromThrowable(e));
        }
        if (isNetworkError(e)) {
            onNetworkError();
            onNetError();
            onFailure();
            onNetworkUnavailable();
        } else {
            String code;
            String message;
            if (e instanceof ServerError) {
                code = ((ServerError) e).getCode();
                message = ((ServerError) e).getDetail();
            } else if (e instanceof ApiException) {
                code = String.valueOf(((ApiException) e).getCode());
                message = e.getMessage();
            } else {
                code = "";
                message = e == null ? "" : e.getMessage();
            }
            onFail(message, code);
            g(message, code);
            onFailure(message, code);
            onFailed(code, message);
            onError(code, message);
            onResponseError(message, code);
            onBusinessError(message, code);
            onApiError(message, code);
            onRequestFail(code, message);
            onRequestFailed(message, code);
            onError();
        }
        onStopLoading();
        onEnd();
        onFinish();
        onRequestEnd();
    }

    @Override
    public void onComplete() {
        onStopLoading();
        onEnd();
        onFinish();
        onRequestEnd();
    }

    /** 1002 (no connection), 1003 (HTTP) and 1006 (timeout) are the network codes of ApiException. */
    private static boolean isNetworkError(Throwable e) {
        if (e instanceof IOException) {
            return true;
        }
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            return code == 1002 || code == 1003 || code == 1006;
        }
        return false;
    }

    public void onSuccess(T data) {
    }

    public void onResponseSuccess(T data) {
    }

    public void onResult(T data) {
    }

    public void h(T data) {
    }

    /** The failure counterpart of {@link #h}: the server's message and code. */
    public void g(String message, String code) {
    }

    public void onFail(String message, String code) {
    }

    public void onFailure(String message, String code) {
    }

    /** The request did not reach the server (no network, a timeout). */
    public void onFailure() {
    }

    public void onFailed(String code, String message) {
    }

    public void onError(String code, String message) {
    }

    public void onResponseError(String message, String code) {
    }

    public void onBusinessError(String message, String code) {
    }

    public void onApiError(String message, String code) {
    }

    /** A response that carries no data; onSuccess hears it too, with null. */
    public void onEmptyData() {
    }

    public void onEmptyResult() {
    }

    /** Any failure, the network's too, as the app's ApiException (its code and message). */
    public void onError(ApiException error) {
    }

    /** A failure that is not the network's, for the observers that read neither code nor message. */
    public void onError() {
    }

    public void onNetworkError() {
    }

    public void onNetError() {
    }

    public void onNetworkUnavailable() {
    }

    public void onEnd() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    /** For the observers that tell of their disposal; nothing calls it, DisposableObserver's dispose being final. */
    public void onDispose() {
    }

    public void onPrepare() {
    }

    /** The request is about to go out; an observer that refreshes silently leaves it empty. */
    public void onRequestStart() {
    }

    /** The request has ended, with an answer or an error. */
    public void onRequestEnd() {
    }

    /** A failure that is not the network's, with the server's code and message. */
    public void onRequestFail(String code, String message) {
    }

    public void onRequestSuccess(T data) {
    }

    /** As {@link #onRequestFail}, message first. */
    public void onRequestFailed(String message, String code) {
    }

    public void onStartLoading() {
    }

    public void onStopLoading() {
    }

    /** A notice that the server gives with its answer: a title and its text. */
    public void onNotice(String title, String notice) {
    }
}
