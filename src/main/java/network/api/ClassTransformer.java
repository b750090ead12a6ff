package network.api;

import network.mapper.ErrorResumeHandler;
import network.mapper.GsonClassMapper;
import network.rx.ApiObservable;
import network.rx.ApiSource;
import network.rx.ApiTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class ClassTransformer implements ApiTransformer {
    private final HttpClient httpClient;
    private final Class clazz;

    public ClassTransformer(HttpClient httpClient, Class cls) {
        this.httpClient = httpClient;
        this.clazz = cls;
    }

    @Override
    public ApiSource apply(ApiObservable apiObservable) {
        // Subscribe and unsubscribe run on the IO pool and results arrive on the main scheduler.
        // The map to clazz follows observeOn, and onErrorResumeNext comes last, so mapping errors
        // reach it too.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).map(new GsonClassMapper<>(clazz)).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
