/*
 * Sends sign-in data, reward and room-guide requests through SignInService and delivers each
 * unwrapped result to the caller's ApiSubscriber. Every subscription is added to one
 * CompositeDisposable that dispose() clears. getSignInData and getRewards send type through
 * ContextParamsHelper as a parameter, while getRoomGuide posts type and the current room id as a
 * JSON body.
 */
package app.sign

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.JsonBodyUtil
import app.dialog.support.RequestParamsFactory
import app.params.ContextParamsHelper
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import ct.SignInService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import pi.RoomParamsHelper
import io.reactivex.disposables.CompositeDisposable
import v9.ApiSubscriber

class SignInApi {

    private val disposables = CompositeDisposable()
    /**
     * The service is created once per instance through ApiServiceFactory.createApi.
     */
    private val api: SignInService = ApiServiceFactory.createApi(SignInService::class.java)

    /**
     * clear() cancels pending requests but keeps the instance usable for later calls.
     */
    fun dispose() {
        disposables.clear()
    }

    fun getSignInData(type: Int, subscriber: ApiSubscriber<SignInData>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        // The type value is handed to buildWithContext under the key "type" together with the
        // builder that already holds its params.
        val params = ContextParamsHelper.buildWithContext(paramsBuilder.params, "type", type, paramsBuilder)
        val observable = api.getSignInData(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    fun getRoomGuide(type: Int, subscriber: ApiSubscriber<PribeRexGuideBean>) {
        // Parameters are built right away with the application context; the request data itself
        // travels in the JSON body.
        val params = RequestParamsFactory.createParams(subscriber).build2(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        jsonParams.put("type", type)
        // RoomParamsHelper takes the room id from the LantaRenManager instance and writes it under
        // "room_id".
        RoomParamsHelper.putRoomId(LantaRenManager.getInstance(), jsonParams, "room_id")
        // The JSON object holding type and room_id becomes a UTF-8 JSON request body.
        val requestBody = JsonBodyUtil.toRequestBody(
            jsonParams.json,
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val observable = api.getRoomGuide(params, requestBody)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * Built the same way as getSignInData, but the unwrapped result is a list of Rewards.
     */
    fun getRewards(type: Int, subscriber: ApiSubscriber<List<Rewards>>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        val params = ContextParamsHelper.buildWithContext(paramsBuilder.params, "type", type, paramsBuilder)
        val observable = api.getRewards(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }
}
