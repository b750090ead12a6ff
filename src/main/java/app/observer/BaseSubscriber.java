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
     * Every subclass must implement all four callbacks, even as empty bodies.
     */
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onNext(T response);

}
