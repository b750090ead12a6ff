/*
 * Issues remote requests through RemoteApi and hands each result to the ApiSubscriber the caller
 * passes in. Both load methods build request parameters from that subscriber, pass the API
 * observable through RxFlatMapHelper.flatMapUnwrap and the RxSchedulers.ioToMain transformer, and
 * then subscribe with RxSubscribeUtil.observeAndSubscribe. The resulting disposable goes into one
 * shared CompositeDisposable, so cancel drops every request still pending.
 */
package app.request2

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.params.ContextParamsHelper
import cn.lannenia.peanut.MainApplication
import remote.RemoteApi
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable
import app.rx.RxSchedulers

class RemoteDataLoader {
    private val api: RemoteApi = ApiServiceFactory.createApi(RemoteApi::class.java)
    private val disposables = CompositeDisposable()

    /**
     * clear disposes every held subscription but, unlike dispose, leaves the container usable, so
     * loads can be issued again after cancel.
     */
    fun cancel() {
        disposables.clear()
    }

    fun loadCurrentUser(subscriber: ApiSubscriber<Any>) {
        val params = RequestParamsFactory.createParams(subscriber).build(
            MainApplication.getAppContext()
        )
        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.getCurrentUser(params))
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    fun loadById(id: Int, subscriber: ApiSubscriber<Any>) {
        val builder = RequestParamsFactory.createParams(subscriber)
        val params = ContextParamsHelper.buildWithContext(builder.params, "", id, builder)
        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.getById(params))
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }
}
