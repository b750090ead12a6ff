/*
 * Wraps any ObservableSource in one Observable subclass, so every factory here returns the same
 * type. Subscribing to an ApiObservable hands the observer straight to the wrapped source, with no
 * operator in between. Each static factory builds the plain RxJava observable and wraps it.
 */
package network.rx;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * The observable that API calls return (network.api.ApiService through the Retrofit adapter of
 * cn.ralvitor.retrofit.RetrofitClient): an RxJava Observable over a source.
 */
public class ApiObservable<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public ApiObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> ApiObservable<T> wrap(ObservableSource<T> source) {
        // An ApiObservable is returned as it is rather than wrapped again, so repeated wrap calls
        // never nest.
        return source instanceof ApiObservable ? (ApiObservable<T>) source : new ApiObservable<>(source);
    }

    public static <T> ApiObservable<T> defer(Callable<? extends ObservableSource<? extends T>> supplier) {
        return new ApiObservable<>(Observable.<T>defer(supplier));
    }

    public static <T> ApiObservable<T> create(ObservableOnSubscribe<T> source) {
        return new ApiObservable<>(Observable.create(source));
    }

    public static ApiObservable<Long> interval(long period, TimeUnit unit) {
        return new ApiObservable<>(Observable.interval(period, unit));
    }
}
