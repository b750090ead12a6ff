/*
 * onNext passes each value it receives to the subclass's onSuccess, and errors stay with
 * NetErrorSubscriber.
 */
package callback;

import app.observer.NetErrorSubscriber;

/**
 * 接口请求的回调：拿到的数据交给 onSuccess，失败走 onError（网络原因的失败换成统一的提示文字）。
 */
public abstract class BaseCallback<T> extends NetErrorSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
