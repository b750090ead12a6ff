package network.api;

import network.mapper.ErrorResumeHandler;
import network.rx.ApiObservable;
import network.rx.ApiSource;
import network.rx.ApiTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class SchedulerTransformer implements ApiTransformer {
    private final HttpClient httpClient;

    public SchedulerTransformer(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public ApiSource apply(ApiObservable apiObservable) {
        // Only threading and error recovery are applied. With no mapping step, items pass on in
        // the type the source emits.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
