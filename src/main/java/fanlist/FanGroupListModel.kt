package fanlist

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.FendeTixListV2Response
import fangroupapi.FendeTixApi
import v9.ApiSubscriber
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the pages of the joined fan groups (v2, with the recall switch's state) and keeps each
 * request's subscription so clear() ends them together.
 */
class FanGroupListModel {

    private val requests: CompositeDisposable by lazy { CompositeDisposable() }

    private val api: FendeTixApi = ApiServiceFactory.create(FendeTixApi::class.java)

    fun clear() {
        requests.clear()
    }

    /**
     * As the first list's loader: page [page] of 20, with the [total] known so far sent only when
     * positive.
     */
    fun fetchJoinFendeTixList(total: Int, page: Int, subscriber: ApiSubscriber<FendeTixListV2Response>) {
        val params = RequestParamsFactory.createParams(subscriber).apply {
            map["page"] = page
            map["size"] = 20
            if (total > 0) {
                put("total", total)
            }
        }.build(MainApplication.getAppContext())

        requests.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(api.fendeTixListV2(params)).compose(RxSchedulers.applySchedulers()),
                subscriber
            )
        )
    }
}
