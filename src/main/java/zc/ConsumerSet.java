package zc;

import app.observer.BaseSubscriber;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import net.gardanex.ApiException;

/**
 * The three callbacks of an Rx subscribe that hand a request's result to a {@link BaseSubscriber}:
 * each item to onNext, any error as an {@link ApiException} to onError, the end to onCompleted.
 * The subscriber's onStart runs when the set is made, just before the request is subscribed.
 */
public final class ConsumerSet<T> {

    public final Consumer<T> onNext;

    public final Consumer<Throwable> onError;

    public final Action onComplete;

    public ConsumerSet(BaseSubscriber<T> subscriber) {
        subscriber.onStart();
        onNext = subscriber::onNext;
        onError = throwable -> subscriber.onError(ApiException.fromThrowable(throwable));
        onComplete = subscriber::onCompleted;
    }
}
