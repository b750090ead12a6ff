/*
 * Runs the shared threading chain, then parses each response into type with GsonTypeMapper. The
 * parsed value goes to ResultFlatMapper, and the source it returns replaces that value in the
 * stream.
 */
package network.api;

import java.lang.reflect.Type;

import network.mapper.ErrorResumeHandler;
import network.mapper.GsonTypeMapper;
import network.mapper.ResultFlatMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class TypeTransformer implements ObservableTransformer {
    private final HttpClient httpClient;
    private final Type type;

    public TypeTransformer(HttpClient httpClient, Type type) {
        this.httpClient = httpClient;
        this.type = type;
    }

    @Override
    public ObservableSource apply(Observable apiObservable) {
        // ResultFlatMapper receives the parsed object rather than the raw response, and both
        // stages run on the main thread after observeOn.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).map(new GsonTypeMapper<>(type)).flatMap(new ResultFlatMapper(0)).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
