package lifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Makes the transformers that end a stream with a screen's lifecycle.
 */
public final class e_2 {

    private e_2() {
    }

    /** Ends the stream when the lifecycle reaches event. */
    public static <T, R> LifecycleTransformer<T> c(Observable<R> lifecycle, R event) {
        return new LifecycleTransformer<>(lifecycle.filter(event::equals));
    }

    /**
     * Ends the stream at the event that closes the one the lifecycle is at when the stream is
     * bound, such as the pause that follows a resume; a lifecycle that has ended ends it at once.
     */
    public static <T, R> LifecycleTransformer<T> b(Observable<R> lifecycle, Function<R, R> correspondingEvents) {
        Observable<Object> end = lifecycle.take(1)
                .map(correspondingEvents)
                .flatMap(until -> lifecycle.skip(1).filter(until::equals).<Object>map(event -> event))
                .onErrorResumeNext((Throwable error) -> error instanceof OutsideLifecycleException
                        ? Observable.just(error) : Observable.error(error));
        return new LifecycleTransformer<>(end);
    }
}
