package app.dialog.support;

import app.net.HttpObserver;

import nx0.b0_2;
import nx0.i0_2;

public final class RxSubscribeUtil {
    /**
     * Observation moves to the scheduler from qx0.a_2.c() before the subscriber is attached.
     */
    public static i0_2 observeAndSubscribe(b0_2 observable, HttpObserver subscriber) {
        return observable.observeOn(qx0.a_2.c()).subscribeWith(subscriber);
    }
}
