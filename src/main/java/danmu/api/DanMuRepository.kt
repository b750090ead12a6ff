/*
 * Wraps the danmu API and a custom-emoticon API behind callback- and Observable-based methods.
 * Each callback method builds signed parameters, calls the matching DanMuApi endpoint, unwraps the
 * response through RxFlatMapHelper.mapResponse(), composes RxSchedulers.ioToMain() and subscribes
 * the caller's ApiSubscriber. It then keeps the resulting disposable in a shared
 * CompositeDisposable. The emoticon methods instead hand back the raw Observable from
 * CustomEmoticonApi, and the caller subscribes to it and manages it.
 */
package danmu.api

import app.api.RxFlatMapHelper
import app.net.SignParams
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RxSubscribeUtil
import app.emoticon.CustomEmoticonApi
import app.init.ParamsBuilder
import app.json.JsonUtils
import app.rx.RxSchedulers
import v9.ApiSubscriber
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.message.singlechat.bean.CustomEmoticonItem
import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuLikeBody
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBody
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageResult
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuRelayBody
import danmu.service.DanMuApi
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.disposables.CompositeDisposable

class DanMuRepository {
    // 弹幕API服务
    private val danMuApi: DanMuApi = ApiServiceFactory.createApi(DanMuApi::class.java)
    private val commonService = CustomEmoticonApi()
    /**
     * Holds the subscriptions of every callback-style request until cancel clears them.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only requests registered in disposables are affected; the two methods that return Observable
     * register nothing there, so this does not reach them.
     */
    fun cancel() {
        // clear() disposes the current subscriptions but keeps the container usable, so requests
        // made after cancel are still tracked.
        disposables.clear()
    }

    /**
     * 获取弹幕卡片分组
     */
    fun getBarrageCardGroups(subscriber: ApiSubscriber<List<BarrageCardGroupBean>>) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                danMuApi.getBarrageCardGroups(
                    params
                ).flatMap(
                    RxFlatMapHelper.mapResponse()
                )
                    .compose(RxSchedulers.ioToMain()), subscriber
            )
        )
    }

    /**
     * The type argument is added to the signed parameter map under the key "type" before the
     * request is sent.
     */
    fun getDanMuMessages(
        type: String,
        subscriber: ApiSubscriber<List<DanMuMessageBean>>
    ) {
        val builder = SignParams.ParamsBuilder()
        val params = ParamsBuilder.buildParams(builder.paramMap, "type", type, builder)

        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                danMuApi.getDanMuMessages(params).flatMap(
                    RxFlatMapHelper.mapResponse()
                )
                    .compose(RxSchedulers.ioToMain()), subscriber
            )
        )
    }

    /**
     * Queries always use the fixed scope "VOICE_ROOM". The returned Observable has no scheduler
     * applied here, so the caller chooses the threads.
     */
    fun getCustomEmoticonPage(
        excludeIds: List<Long>
    ): Observable<BasePageBean<CustomEmoticonItem>> {
        return commonService.queryEmoticons(excludeIds, "VOICE_ROOM")
    }

    /**
     * Passes the single id as a one-element list to the emoticon operation endpoint, with the
     * operation string forwarded as is.
     */
    fun operateDanMu(
        id: Long,
        operation: String
    ): Observable<Any> {
        return commonService.operateEmoticons(listOf(id), operation)
    }

    /**
     * The like body is sent as a UTF-8 JSON request body, and the signed parameters travel as a
     * separate argument.
     */
    fun likeDanMu(
        danMuLikeBody: DanMuLikeBody,
        subscriber: ApiSubscriber<Any?>
    ) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(danMuLikeBody)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                danMuApi.likeDanMu(params, body)
                    .flatMap(RxFlatMapHelper.mapResponse())
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * Serializes the message body to JSON in the same way as likeDanMu. The subscriber may receive
     * a null result.
     */
    fun sendDanMuMessage(
        danMuMessageBody: DanMuMessageBody,
        subscriber: ApiSubscriber<DanMuMessageResult?>
    ) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(danMuMessageBody)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                danMuApi.sendDanMuMessage(params, body)
                    .flatMap(RxFlatMapHelper.mapResponse())
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    /**
     * Posts the relay body as UTF-8 JSON with signed parameters, and the subscriber gets an
     * untyped result.
     */
    fun relayDanMu(
        danMuLikeBody: DanMuRelayBody,
        subscriber: ApiSubscriber<Any?>
    ) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtils.toJson(danMuLikeBody)
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                danMuApi.relayDanMu(params, body)
                    .flatMap(RxFlatMapHelper.mapResponse())
                    .compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }
}
