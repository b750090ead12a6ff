/*
 * Wraps PetService calls for pet home, decorations, feeding, settings, tasks and pet changes. Each
 * method builds signed query parameters, and for POST-style calls a JSON body serialized from a
 * bean. It then gets an Observable from the service, unwraps it with RxFlatMapHelper.flatMapUnwrap
 * and subscribes the caller's ApiSubscriber through RxSubscribeHelper.subscribeWithCompose. Every
 * resulting Disposable goes into one CompositeDisposable, so dispose() cancels all pending calls
 * from this instance.
 */
package app.pet

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxSubscribeHelper
import app.dialog.support.RequestParamsFactory
import app.net.SignParams
import app.params.ContextParamsHelper
import app.params.RequestBodyFactory
import app.home.PetSettingHomeResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationInfo
import cn.lannenia.peanut.module.petv2.bean.HomeDecorationItemBean
import cn.lannenia.peanut.module.petv2.bean.PetBgBuyRequest
import cn.lannenia.peanut.module.petv2.bean.PetChangeDialogResponse
import cn.lannenia.peanut.module.petv2.bean.PetFeedResultBean
import cn.lannenia.peanut.module.petv2.bean.PetSettingHomeInfoRequest
import cn.lannenia.peanut.module.petv2.bean.PetSynthesisInfo
import cn.lannenia.peanut.module.petv2.bean.PetTaskClaim
import cn.lannenia.peanut.module.petv2.bean.PetV2FeedBody
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBean
import cn.lannenia.peanut.module.petv2.bean.PetV2HomeBody
import cu.PetService
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable
import app.json.JsonUtils
import v9.ApiSubscriber

class PetApi {

    /**
     * Collects the subscription of every request made by this instance; it is emptied only by
     * dispose().
     */
    private val disposables = CompositeDisposable()
    /**
     * The service is created once per PetApi instance and reused by every method.
     */
    private val petService: PetService = RetrofitServiceFactory.createService(PetService::class.java)

    /**
     * clear() disposes the pending subscriptions but leaves the container usable, so the same
     * PetApi can still send new requests afterwards.
     */
    fun dispose() {
        disposables.clear()
    }

    /**
     * Uses only the signed parameters from the subscriber-based builder; no request body is sent.
     */
    fun getHomeDecoration(subscriber: ApiSubscriber<HomeDecorationInfo>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = petService.getHomeDecoration(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * target_uid is written into the builder's params map before buildWithContext receives the
     * "source" key and value. For targetUid 42 and source 1, both values are handed on for the
     * final parameters.
     */
    fun getPetHome(targetUid: Long, source: Int, subscriber: ApiSubscriber<PetV2HomeBean>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        paramsBuilder.params.put("target_uid", targetUid)
        val params = ContextParamsHelper.buildWithContext(paramsBuilder.params, "source", source, paramsBuilder)
        val observable = petService.getPetHome(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * The purchase request is serialized whole to JSON. The result is delivered to the subscriber
     * as the bought decoration item.
     */
    fun buyPetBackground(body: PetBgBuyRequest, subscriber: ApiSubscriber<HomeDecorationItemBean>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // The JSON string is wrapped with a UTF-8 JSON media type; the same pattern is repeated in
        // the other body-carrying methods.
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(body)
        )
        val observable = petService.buyPetBackground(params, requestBody)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * Posts the feed body and delivers a PetFeedResultBean. The query parameters come straight
     * from SignParams.ParamsBuilder, not from the subscriber-based factory.
     */
    fun feedPet(body: PetV2FeedBody, subscriber: ApiSubscriber<PetFeedResultBean>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(body)
        )
        val observable = petService.feedPet(params, requestBody)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * Posts the settings bean as JSON; the response type comes from the app.home package rather
     * than the petv2 bean package.
     */
    fun updatePetSettings(body: PetSettingHomeInfoRequest, subscriber: ApiSubscriber<PetSettingHomeResponse>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(body)
        )
        val observable = petService.updatePetSettings(params, requestBody)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * A parameter-only request like getHomeDecoration, differing only in the service method and
     * the result type.
     */
    fun getPetSynthesisInfo(subscriber: ApiSubscriber<PetSynthesisInfo>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = petService.getPetSynthesisInfo(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * Claiming a task sends a PetV2HomeBody as its JSON body and returns a PetTaskClaim.
     */
    fun claimPetTask(body: PetV2HomeBody, subscriber: ApiSubscriber<PetTaskClaim>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtils.objToJsonString(body)
        )
        val observable = petService.claimPetTask(params, requestBody)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * This and getPetChangeConfig call different service methods but deliver the same
     * PetChangeDialogResponse type.
     */
    fun getPetChangeDialog(subscriber: ApiSubscriber<PetChangeDialogResponse>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = petService.getPetChangeDialog(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    fun getPetChangeConfig(subscriber: ApiSubscriber<PetChangeDialogResponse>) {
        val paramsBuilder = RequestParamsFactory.createParams(subscriber)
        val params = paramsBuilder.build2(MainApplication.getAppContext())
        val observable = petService.getPetChangeConfig(params)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }

    /**
     * The subscriber is typed Any?, so the unwrapped result carries no typed payload to callers.
     */
    fun changePet(petChangeBody: PetChangeBody, subscriber: ApiSubscriber<Any?>) {
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val json = JsonUtils.objToJsonString(petChangeBody)
        // Unlike the other body-carrying methods, this builds the body through RequestBodyFactory,
        // passing the media type text and the JSON string twice.
        val body = RequestBodyFactory.create(
            MediaType.Companion,
            "application/json; charset=utf-8",
            json,
            RequestBody.Companion,
            json
        )
        val observable = petService.changePet(params, body)
        disposables.add(RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(observable),
            subscriber
        ))
    }
}
