package app.guild.apply

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.rx.RxSchedulers
import cn.ralvitor.retrofit.response.HttpResponse
import v9.ApiSubscriber

// Applies the shared scheduler transformer, then subscribes the given subscriber.
fun <T> Observable<HttpResponse<T>>.subscribeAndCompose(
    subscriber: ApiSubscriber<T>
): Disposable {
    // subscribeWith returns the subscriber itself, which is the Disposable handed back.
    return compose(RxSchedulers.ioToMain()).run { subscribeWith(subscriber) }
}
