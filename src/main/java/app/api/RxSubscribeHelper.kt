/*
 * Subscribes observers under the app's thread rules: subscribe and both extension functions end in
 * subscribeWithCompose, and observeAndSubscribe only moves results to the main thread.
 */
package app.api

import app.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 订阅请求：请求在 io 线程执行，结果回到主线程交给订阅者；返回订阅者本身，供调用方统一取消。
 */
object RxSubscribeHelper {

    /**
     * subscribeWith returns the same observer it was given, so a disposable observer can be kept
     * and disposed later.
     */
    @JvmStatic
    fun <T, E : Observer<in T>> subscribeWithCompose(observable: Observable<T>, observer: E): E =
        observable.compose(RxSchedulers.applySchedulers()).subscribeWith(observer)

    @JvmStatic
    fun <T, E : Observer<in T>> subscribe(observable: Observable<T>, observer: E): E =
        subscribeWithCompose(observable, observer)

    /** For a request already put on its threads: only the result is moved to the main thread. */
    @JvmStatic
    fun <T, E : Observer<in T>> observeAndSubscribe(observable: Observable<T>, observer: E): E =
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
}

fun <T, E : Observer<in T>> Observable<T>.subscribeWithCompose(observer: E): E =
    RxSubscribeHelper.subscribeWithCompose(this, observer)

/**
 * Same as subscribeWithCompose above, under a second name.
 */
fun <T, E : Observer<in T>> Observable<T>.subscribeWithDefaultCompose(observer: E): E =
    RxSubscribeHelper.subscribeWithCompose(this, observer)
