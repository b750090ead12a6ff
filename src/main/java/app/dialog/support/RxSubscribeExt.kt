package app.dialog.support

import io.reactivex.Observable
import v9.ApiSubscriber

/**
 * RxSubscribeUtil.observeAndSubscribe as an extension: the result is observed on the main thread
 * and the subscriber, handed back, is kept by the caller as its Disposable.
 */
fun <T, S : ApiSubscriber<*>> Observable<T>.subscribeRxMainThread(subscriber: S): S =
    RxSubscribeUtil.observeAndSubscribe(this, subscriber)
