/*
 * Wraps three GiftApi calls: interactive gifts for a room, a page of send-gift records, and game
 * prop gifts. Each method builds signed request parameters, unwraps the API response with
 * RxFlatMapHelper.flatMapUnwrap and subscribes the caller's subscriber. Every resulting Disposable
 * goes into one shared CompositeDisposable, so cancelAll stops all requests still in flight at
 * once. Results reach callers only through the subscriber they pass in; nothing is returned or
 * cached here.
 */
package app.gift4

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.giftapi.GiftApi
import v9.ApiSubscriber
import app.net.HttpObserver
import app.net.SignParams
import app.params.ContextParamsHelper
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.bean.gift.SendGiftRecordBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import cn.lannenia.peanut.module.lantaren.module.gift.bean.sud.SudPropGiftBean
import family.model.RequestFactory
import io.reactivex.disposables.CompositeDisposable

internal class GiftRepository {

    /**
     * CompositeDisposable.clear disposes the tracked subscriptions but leaves the container
     * usable, so requests started after cancelAll are still tracked and cancellable.
     */
    val requestManager = CompositeDisposable()
    val giftService = RetrofitServiceFactory.createService(GiftApi::class.java)

    fun cancelAll() {
        requestManager.clear()
    }

    fun getInteractGifts(
        lantaRenId: Long,
        subscriber: ApiSubscriber<InteractGifts?>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "httpSubscriber")
        // The !! makes a null result from buildParams fail with NullPointerException before any
        // request is sent.
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", lantaRenId, builder)
        requestManager.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(giftService.getInteractGifts(params!!)), subscriber)
        )
    }

    fun getSendGiftRecords(
        page: Int,
        subscriber: HttpObserver<BasePageBean<SendGiftRecordBean>>
    ) {
        val builder: SignParams.ParamsBuilder = RequestFactory.newRequest(subscriber, "subscriber").apply {
            this.params.put("page", page)
        }
        // A fixed page size of 15 is sent as "size" next to "page"; for example, page 2 asks for
        // up to 15 records.
        val pageSize = 15
        val params = ContextParamsHelper.buildWithContext<SignParams.ParamsBuilder>(builder.params, "size", pageSize, builder)
        // The room id is read from the current LantaRenManager instance, not passed in.
        val lantaRenId: Long = LantaRenManager.getInstance().getLantaRenId()
        // This request uses subscribe rather than subscribeWithCompose, unlike the other two. The
        // room id goes to the API method as its own argument, not inside params.
        requestManager.add(
            RxSubscribeHelper.subscribe(RxFlatMapHelper.flatMapUnwrap(giftService.getSendGiftRecords(lantaRenId, params!!)), subscriber)
        )
    }

    fun getSudPropGifts(
        lantaRenId: Long?,
        subscriber: ApiSubscriber<SudPropGiftBean?>
    ) {
        val builder = RequestParamsFactory.createParams(subscriber, "httpSubscriber")
        // The room id may be null here and is passed to buildParams unchanged.
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", lantaRenId, builder)
        requestManager.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(giftService.getSudPropGifts(params!!)), subscriber)
        )
    }
}
