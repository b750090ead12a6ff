/*
 * Requests one page of the FendeTix list from the API and delivers the result to the caller's
 * subscriber. Every request's subscription is kept in a shared disposable container, so release()
 * cancels whatever is still in flight.
 */
package fendetix

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FendeTixListBean
import fangroupapi.FendeTixApi
import v9.ApiSubscriber
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable as SubscriptionHolder

class FendeTixListLoader {

    private val presenter: SubscriptionHolder by lazy {
        presenter()
    }
    private val api: FendeTixApi =
        ApiServiceFactory.create(FendeTixApi::class.java)

    fun release() {
        // CompositeDisposable.clear disposes current requests but leaves the container usable for
        // later loads.
        presenter.clear()
    }

    fun loadFendeTixPage(
        total: Int, page: Int, subscriber: ApiSubscriber<BasePageBean<FendeTixListBean>>
    ) {
        val params = RequestParamsFactory.createParams(subscriber).apply {
            map["page"] = page
            // The page size is fixed at 20.
            map["size"] = 20
            // total is only sent when it is positive, so the first load can pass 0.
            if (total > 0) {
                put("total", total)
            }
        }.build(MainApplication.getAppContext())

        presenter.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.fendeTixList(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }

    companion object {
        private fun presenter(): SubscriptionHolder {
            return SubscriptionHolder()
        }
    }
}
