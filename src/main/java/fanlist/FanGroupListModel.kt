package fanlist

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.rx.RxSchedulers
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.FendeTixListV2Response
import fangroupapi.FendeTixApi
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber

/**
 * Loads the pages of the fan groups the user joined, with the recall setting, for the second
 * version of the list; clear() drops every running request.
 */
class FanGroupListModel {

    private val subscriptions = CompositeDisposable()

    private val api: FendeTixApi = ApiServiceFactory.create(FendeTixApi::class.java)

    fun clear() {
        subscriptions.clear()
    }

    /** Like FendeTixListLoader: total is sent only when positive, and a page holds 20 groups. */
    fun fetchJoinFendeTixList(total: Int, page: Int, subscriber: ApiSubscriber<FendeTixListV2Response>) {
        val params = RequestParamsFactory.createParams(subscriber).apply {
            map["page"] = page
            map["size"] = 20
            if (total > 0) {
                put("total", total)
            }
        }.build(MainApplication.getAppContext())

        subscriptions.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.fendeTixListV2(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }
}
