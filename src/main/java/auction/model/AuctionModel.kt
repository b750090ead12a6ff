/*
 * Sends auction requests for a voice room through the AuctionApi service and delivers the results
 * to ApiSubscriber callbacks. Each public method builds query parameters, and where the endpoint
 * takes one, a JSON body. It then passes the resulting observable to subscribe, or for the list
 * calls repeats the same chain inline. That chain unwraps the HttpResponse, runs the call on io
 * and observes it on main, and records the subscription in one shared CompositeDisposable. clear()
 * cancels every outstanding request, and the model can still send new requests after it.
 */
package auction.model

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.init.ParamsBuilder
import app.net.SignParams
import auction.AuctionApi
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRole
import com.google.gson.JsonObject
import io.reactivex.Observable
import app.rx.RxSchedulers
import v9.ApiSubscriber
import io.reactivex.disposables.CompositeDisposable

class AuctionModel {

    private val api: AuctionApi = RetrofitServiceFactory.createService(AuctionApi::class.java)
    /**
     * Every request made by this model is added here, so one clear() call cancels them all without
     * closing the container.
     */
    private val disposables = CompositeDisposable()

    fun bindRelation(
        lantaRenId: Long, liveRecordId: Long, relationType: String,
        relationSlotId: String, expireType: String, giftId: Long?,
        subscriber: ApiSubscriber<AuctionActionResult>
    ) {
        // expireType goes both into the parameter factory and into the JSON body, so the two stay
        // in step for one call.
        val params = SubscriberParamsFactory.createSubscriberParams(expireType, "expireType", subscriber, "subscriber")
            .build2(MainApplication.getAppContext())
        val body = JsonObject().apply {
            addProperty("voice_room_id", lantaRenId)
            addProperty("live_record_id", liveRecordId)
            addProperty("relation_type", relationType)
            addProperty("relation_slot_id", relationSlotId)
            addProperty("expire_type", expireType)
            // Only a positive gift id is sent
            if (giftId != null && giftId > 0) addProperty("gift_id", giftId)
        }
        subscribe(api.bindRelation(params, body), subscriber)
    }

    fun requestApplyConfig(
        lantaRenId: Long, liveRecordId: Long,
        relationType: String? = null,
        relationSlotId: String? = null,
        expireType: String? = null,
        subscriber: ApiSubscriber<AuctionApplyConfig>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        builder.params.put("voice_room_id", lantaRenId)
        builder.params.put("live_record_id", liveRecordId)
        // The three relation fields are sent only together. If any one is null or blank, none of
        // them are sent. For example, relationType "A" with a null relationSlotId yields a request
        // with only voice_room_id and live_record_id.
        if (!relationType.isNullOrBlank() &&
            !relationSlotId.isNullOrBlank() &&
            !expireType.isNullOrBlank()
        ) {
            builder.params.put("relation_type", relationType)
            builder.params.put("relation_slot_id", relationSlotId)
            builder.put("expire_type", expireType)
        }
        val params = builder.build2(MainApplication.getAppContext())
        subscribe(api.applyConfig(params), subscriber)
    }

    /**
     * The pending and history lists share this request and differ only in list_type. page_size is
     * fixed at 20 for both, so callers only move page forward.
     */
    private fun getAuctionList(
        page: Int, lantaRenId: Long, liveRecordId: Long,
        status: String, subscriber: ApiSubscriber<AuctionListBean>
    ) {
        val raw = SignParams.ParamsBuilder()
        raw.params.put("page", page)
        raw.params.put("page_size", 20)
        raw.params.put("voice_room_id", lantaRenId)
        raw.params.put("live_record_id", liveRecordId)
        // list_type is added through ParamsBuilder.buildParams rather than put directly, which
        // also produces the final parameter object from the raw builder.
        val params = ParamsBuilder.buildParams(raw.params, "list_type", status, raw)
        // This repeats subscribe's chain inline. It uses the same disposables, so clear() also
        // cancels list requests.
        disposables.add(RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(api.auctionList(params)).compose(RxSchedulers.ioToMain()),
            subscriber))
    }

    fun getPendingList(
        page: Int, lantaRenId: Long, liveRecordId: Long,
        subscriber: ApiSubscriber<AuctionListBean>
    ) = getAuctionList(page, lantaRenId, liveRecordId, "PENDING", subscriber)

    fun getHistoryList(
        page: Int, lantaRenId: Long, liveRecordId: Long,
        subscriber: ApiSubscriber<AuctionListBean>
    ) = getAuctionList(page, lantaRenId, liveRecordId, "HISTORY", subscriber)

    fun getAuctionRoles(
        lantaRenId: Long, liveRecordId: Long, auctionId: Long,
        subscriber: ApiSubscriber<List<AuctionRole>>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        builder.params.put("lantaRenId", lantaRenId)
        builder.params.put("liveRecordId", liveRecordId)
        // This endpoint takes no body. auctionId joins the other keys through
        // RequestParamUtil.buildParams, which returns the final parameters.
        val params = RequestParamUtil.buildParams(builder.params, "auctionId", auctionId, builder)
        subscribe(api.auctionRoles(params), subscriber)
    }

    fun getAuctionGiftConfig(
        lantaRenId: Long, liveRecordId: Long, auctionId: Long,
        subscriber: ApiSubscriber<AuctionGiftConfig>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        builder.params.put("voice_room_id", lantaRenId)
        builder.params.put("live_record_id", liveRecordId)
        val params = RequestParamUtil.buildParams(builder.params, "auction_id", auctionId, builder)
        subscribe(api.auctionGiftConfig(params), subscriber)
    }

    fun performAction(
        lantaRenId: Long, liveRecordId: Long, auctionId: Long,
        action: String, extraSeconds: Int? = null,
        subscriber: ApiSubscriber<AuctionActionResult>
    ) {
        // action goes into the parameter factory as well as the body, as expireType does in
        // bindRelation.
        val params = SubscriberParamsFactory.createSubscriberParams(action, "action", subscriber, "subscriber")
            .build2(MainApplication.getAppContext())
        val body = JsonObject().apply {
            addProperty("voice_room_id", lantaRenId)
            addProperty("live_record_id", liveRecordId)
            addProperty("auction_id", auctionId)
            addProperty("action", action)
            // A null extraSeconds leaves the key out entirely, while zero is still sent as
            // "extra_seconds": 0.
            if (extraSeconds != null) addProperty("extra_seconds", extraSeconds)
        }
        subscribe(api.performAction(params, body), subscriber)
    }

    fun setAuctionRole(
        lantaRenId: Long, liveRecordId: Long, auctionId: Long,
        roleId: Long, subscriber: ApiSubscriber<Any>
    ) {
        // Unlike performAction and bindRelation, the parameters here carry only the subscriber.
        // Every value is in the body.
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
            .build2(MainApplication.getAppContext())
        val body = JsonObject().apply {
            addProperty("voice_room_id", lantaRenId)
            addProperty("live_record_id", liveRecordId)
            addProperty("auction_id", auctionId)
            addProperty("role_id", roleId)
        }
        subscribe(api.setAuctionRole(params, body), subscriber)
    }

    fun clear() {
        // Pending subscribers receive no further callbacks once their subscriptions are disposed.
        disposables.clear()
    }

    /**
     * Unwraps HttpResponse<T> to T via flatMapUnwrap and switches to io for the call and main for
     * delivery. The returned disposable is stored so clear() can cancel it.
     */
    private fun <T> subscribe(observable: Observable<HttpResponse<T>>, subscriber: ApiSubscriber<T>) {
        disposables.add(RxSubscribeUtil.observeAndSubscribe(
            RxFlatMapHelper.flatMapUnwrap(observable).compose(RxSchedulers.ioToMain()),
            subscriber))
    }
}
