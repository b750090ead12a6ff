/*
 * Sends three requests through OnlineApi, two paged and one for tabs. Each response is unwrapped
 * by RxFlatMapHelper.flatMapUnwrap, given the RxSchedulers schedulers, and delivered to the
 * caller's ApiSubscriber. Every subscription's disposable goes into one shared
 * CompositeDisposable, which dispose() clears to cancel pending requests. The paged calls share
 * buildParams, while the tab call builds its params through SubscriberParamsFactory and
 * RequestParamUtil.
 */
package app.lantaren.online

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RequestParamUtil
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.net.SignParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.LantaRenOnlineTabListBean
import cn.lannenia.peanut.bean.LantaRenOnlineUserListBean
import cn.lannenia.peanut.bean.LantaRenVipSeatListBean
import kc0.OnlineApi
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber
import app.rx.RxSchedulers

class OnlineListRepository {

    val disposables = CompositeDisposable()
    val api: OnlineApi = ApiServiceFactory.createApi(OnlineApi::class.java, "create(...)")

    fun fetchOnlineUsers(
        lantaRenId: Long,
        pageIndex: Int,
        pageSize: Int,
        subscriber: ApiSubscriber<LantaRenOnlineUserListBean>
    ) {
        val observable = RxFlatMapHelper.flatMapUnwrap(
            api.onlineUsers(buildParams(lantaRenId, pageIndex, pageSize))
        ).compose(RxSchedulers.applySchedulers())
        // Holding the disposable here lets dispose() cancel this request.
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun fetchVipSeats(
        lantaRenId: Long,
        pageIndex: Int,
        pageSize: Int,
        subscriber: ApiSubscriber<LantaRenVipSeatListBean>
    ) {
        val observable = RxFlatMapHelper.flatMapUnwrap(
            api.vipSeats(buildParams(lantaRenId, pageIndex, pageSize))
        ).compose(RxSchedulers.applySchedulers())
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun fetchLiveRecordTabs(
        liveRecordId: Long,
        lantaRenId: Long,
        source: String,
        subscriber: ApiSubscriber<LantaRenOnlineTabListBean>
    ) {
        val paramsBuilder = SubscriberParamsFactory.createSubscriberParams(source, "source", subscriber, "subscriber")
        // Both ids are put into the map before RequestParamUtil.buildParams runs, so they are part of
        // the built params.
        paramsBuilder.params.put("live_record_id", liveRecordId)
        // The room id goes under "voice_room_id", the same key buildParams uses.
        paramsBuilder.params.put("voice_room_id", lantaRenId)
        val params = RequestParamUtil.buildParams(
            paramsBuilder.params,
            "source",
            source,
            paramsBuilder
        )
        val observable = RxFlatMapHelper.flatMapUnwrap(api.liveRecordTabs(params))
            .compose(RxSchedulers.applySchedulers())
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun dispose() {
        // clear() disposes the current subscriptions but leaves the container usable, so later
        // fetches on this repository are still tracked.
        disposables.clear()
    }

    /**
     * Puts the room id, page index and page size into a SignParams.ParamsBuilder, then turns them
     * into the request map with build2 and the application context.
     */
    fun buildParams(
        lantaRenId: Long,
        pageIndex: Int,
        pageSize: Int
    ): Map<String, Any> {
        val paramsBuilder = SignParams.ParamsBuilder()
        paramsBuilder.params.put("voice_room_id", lantaRenId)
        paramsBuilder.params.put("page_index", pageIndex)
        paramsBuilder.params.put("page_size", pageSize)
        return paramsBuilder.build2(MainApplication.getAppContext())
    }
}
