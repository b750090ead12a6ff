/*
 * Wraps a response stream so it subscribes on the IO pool and emits on the main thread. It
 * converts each item to clazz with Gson and passes any error to ErrorResumeHandler.
 */
package network.api;

import network.mapper.ErrorResumeHandler;
import network.mapper.GsonClassMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class ClassTransformer implements ObservableTransformer {
    private final HttpClient httpClient;
    private final Class clazz;

    public ClassTransformer(HttpClient httpClient, Class cls) {
        this.httpClient = httpClient;
        this.clazz = cls;
    }

    @Override
    public ObservableSource apply(Observable apiObservable) {
        // Because observeOn comes before map, the Gson parsing runs on the main thread.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).map(new GsonClassMapper<>(clazz)).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
