package app.fenvavo;

import app.net.ErrorStatusMapper;

import network.rx.ApiObservable;

public final class RxUtils {
    /**
     * Every emitted item passes through ErrorStatusMapper by flatMap.
     */
    public static ApiObservable flatMapWithHandler(ApiObservable apiObservable) {
        return apiObservable.flatMap(new ErrorStatusMapper(0));
    }
}
