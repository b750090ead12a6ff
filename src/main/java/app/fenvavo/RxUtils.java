/*
 * Wraps an HTTP-response Observable so that every emitted response is flat-mapped through a new
 * ErrorStatusMapper, then exposes the result as an ApiObservable.
 */
package app.fenvavo;

import app.net.ErrorStatusMapper;

import cn.ralvitor.retrofit.response.HttpResponse;

import io.reactivex.Observable;

import network.rx.ApiObservable;

public final class RxUtils {
    public static <T> ApiObservable<HttpResponse<T>> flatMapWithHandler(Observable<HttpResponse<T>> apiObservable) {
        return ApiObservable.wrap(apiObservable.flatMap(new ErrorStatusMapper<T>()));
    }
}
