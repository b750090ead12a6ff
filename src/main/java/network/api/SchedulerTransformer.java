/*
 * Moves a response stream onto the IO pool for subscription and onto the main thread for delivery.
 * Items pass through unchanged, and errors go to ErrorResumeHandler.
 */
package network.api;

import network.mapper.ErrorResumeHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import scheduler.base.SchedulerPool;
import scheduler.factory.SchedulerFactory;
import scheduler.handler.MainScheduler;

public class SchedulerTransformer implements ObservableTransformer {
    private final HttpClient httpClient;

    public SchedulerTransformer(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    @Override
    public ObservableSource apply(Observable apiObservable) {
        // Disposal is routed through a scheduler built from the IO executor, so it stays off the
        // main thread.
        return apiObservable.subscribeOn(SchedulerPool.io()).unsubscribeOn(SchedulerFactory.from(SchedulerPool.IO_EXECUTOR)).observeOn(MainScheduler.main()).onErrorResumeNext(new ErrorResumeHandler(0));

    }
}
