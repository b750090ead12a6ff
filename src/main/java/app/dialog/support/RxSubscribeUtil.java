package app.dialog.support;


import io.reactivex.Observable;
import io.reactivex.Observer;
import v9.ApiSubscriber;

public final class RxSubscribeUtil {
    /**
     * Observation moves to the scheduler from qx0.a_2.c() before the subscriber is attached.
     */
    public static ApiSubscriber observeAndSubscribe(Observable observable, ApiSubscriber subscriber) {
        return (ApiSubscriber) observable.observeOn(qx0.a_2.c()).subscribeWith(subscriber);
    }
}
