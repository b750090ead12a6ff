package app.dialog.support;


import io.reactivex.Observable;
import v9.ApiSubscriber;

public final class RxSubscribeUtil {
    /**
     * Observation moves to the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread() before the subscriber is attached. The
     * subscriber is handed back, as subscribeWith does: the callers keep it as their Disposable.
     */
    public static <S extends ApiSubscriber<?>> S observeAndSubscribe(Observable observable, S subscriber) {
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(subscriber);
        return subscriber;
    }
}
