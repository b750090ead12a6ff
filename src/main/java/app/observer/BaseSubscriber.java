package app.observer;

import net.gardanex.ApiException;

/**
 * api 调用结果的回调类
 */

public abstract class BaseSubscriber<T> {

    public BaseSubscriber() {
    }

    public BaseSubscriber(int i) {
    }

    /**
     * The start and the end do nothing unless a subclass overrides them; the result and the error
     * are for every subclass to handle.
     */
    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(ApiException e);

    public abstract void onNext(T response);

}
