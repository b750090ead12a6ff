/*
 * Sends gift exhibition requests through WishApi. The detail call puts room, anchor and gift into
 * the signed parameter map. The hidden-first-light call uses an empty signed map and carries room,
 * gift and hidden flag in a JSON body. Both unwrap the response with RxFlatMapHelper, apply
 * RxSchedulers and subscribe the caller's subscriber. Each subscription is added to one
 * CompositeDisposable, which dispose() clears.
 */
package app.dialog.support

import app.api.RxFlatMapHelper
import app.net.SignParams
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.GiftExhibitionDetailBean
import cn.lannenia.peanut.bean.HiddenFirstLightBean
import v9.ApiSubscriber
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable

class GiftExhibitionRepository {

    private val api: WishApi = ApiServiceFactory.createApi(WishApi::class.java)
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getGiftExhibitionDetail(
        lantaRenId: Long,
        anchorUid: Long,
        giftId: Long,
        subscriber: ApiSubscriber<GiftExhibitionDetailBean>,
    ) {
        // createParams ignores the subscriber and returns a new, empty builder.
        val builder: SignParams.ParamsBuilder = RequestParamsFactory.createParams(subscriber)
        builder.params["voice_room_id"] = lantaRenId
        builder.params["anchor_uid"] = anchorUid
        // gift_id is handed to RequestParamUtil together with the builder instead of being written
        // into builder.params directly.
        val params: Map<String, Any> = RequestParamUtil.buildParams(
            builder.params,
            "gift_id",
            giftId,
            builder
        )
        val observable =
            RxFlatMapHelper.flatMapUnwrap(api.getGiftExhibitionDetail(params))
                .compose(RxSchedulers.applySchedulers())
        // Keeping the Disposable lets dispose() cancel a request that is still in flight.
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun setHiddenFirstLight(
        lantaRenId: Long,
        giftId: Long,
        hidden: Int,
        subscriber: ApiSubscriber<HiddenFirstLightBean>,
    ) {
        val builder: SignParams.ParamsBuilder = RequestParamsFactory.createParams(subscriber)
        val appContext = MainApplication.getAppContext()
        // No entries are added to this builder, so room, gift and hidden value reach the server
        // only through the JSON body.
        val params: Map<String, Any> = builder.build2(appContext)
        // toMediaTypeOrNull yields null for text it cannot parse. JsonBodyUtil accepts a null
        // media type.
        val mediaType: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        val jsonParams = JsonParams()
        jsonParams.put("voice_room_id", lantaRenId)
        jsonParams.put("gift_id", giftId)
        jsonParams.put("hidden", hidden)
        val requestBody: RequestBody = JsonBodyUtil.toRequestBody(
            json = jsonParams.json,
            companion = RequestBody,
            mediaType = mediaType
        )
        val observable =
            RxFlatMapHelper.flatMapUnwrap(api.postHiddenFirstLight(params, requestBody))
                .compose(RxSchedulers.applySchedulers())
        disposables.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    fun dispose() {
        // clear() disposes every held subscription but leaves the container usable, so the
        // repository can issue new requests afterwards.
        disposables.clear()
    }
}
