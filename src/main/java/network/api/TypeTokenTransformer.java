/*
 * Applies the same threading as the other transformers, then expands each response through
 * ParameterizedFlatMapper using the GenericType's main type before errors reach
 * ErrorResumeHandler.
 */
package network.api;

import network.mapper.ErrorResumeHandler;
import network.mapper.ParameterizedFlatMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class TypeTokenTransformer implements ObservableTransformer {
    private final HttpClient httpClient;
    private final GenericType genericType;

    public TypeTokenTransformer(HttpClient httpClient, GenericType genericType) {
        this.httpClient = httpClient;
        this.genericType = genericType;
    }

    @Override
    public ObservableSource apply(Observable apiObservable) {
        // Only getType() reaches the mapper, with null as its second argument; like every step
        // after observeOn, the flatMap runs on the main thread.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).flatMap(new ParameterizedFlatMapper(genericType.getType(), null)).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
