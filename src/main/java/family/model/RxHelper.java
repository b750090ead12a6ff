package family.model;

import app.dialog.support.RxSubscribeUtil;
import app.rx.RxSchedulers;
import io.reactivex.Observable;
import v9.ApiSubscriber;

/**
 * Binds a request to its subscriber: the request runs on the io threads and answers on the main
 * thread. The subscriber is handed back, so the repositories keep it as their Disposable.
 */
public final class RxHelper {

    private RxHelper() {
    }

    public static <S extends ApiSubscriber<?>> S bind(Observable observable, S subscriber) {
        return RxSubscribeUtil.observeAndSubscribe(observable.compose(RxSchedulers.applySchedulers()), subscriber);
    }
}
