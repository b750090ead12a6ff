/*
 * Wraps three world endpoints behind one Retrofit service. Each call builds signed params from the
 * app context and routes the response through flatMapResponse and subscribeWithCompose to the
 * caller's HttpObserver. It then adds the returned disposable to a shared CompositeDisposable. The
 * two publish calls first serialize their bean to JSON and send it as a UTF-8 JSON request body.
 */
package app.world.publish

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.api.RxFlatMapHelper
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.world.api.WorldApi
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldMessageResponseBean
import app.api.RxSubscribeHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.disposables.CompositeDisposable

class PublishWorldRepository {

    /**
     * Holds every request started by this repository until dispose is called.
     */
    val disposables = CompositeDisposable()
    val worldApi: WorldApi = RetrofitServiceFactory.createService(WorldApi::class.java)

    fun dispose(){
        // clear disposes the pending requests but keeps the container usable, so the repository
        // can still start new requests afterwards.
        disposables.clear()
    }

    fun requestWorldCount(subscriber: HttpObserver<Int>){
        val build = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        // build is forced non-null with !!, so a null result from create throws before any request
        // is made.
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapResponse(worldApi.getWorldCount(build!!)) ,subscriber))
    }

    fun publishHeadLines(publishWorldHeadLinesBean: PublishWorldHeadLinesBean, subscriber: HttpObserver<WorldHeadLinesVoBean>){
        val publishJson = JsonUtils.objToJsonString(publishWorldHeadLinesBean)
        // The JSON string becomes the body, while the signed params are passed separately as the
        // first argument.
        val requestBody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), publishJson)
        val buildHeader = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapResponse(worldApi.publishHeadLines(buildHeader, requestBody)) ,subscriber))
    }

    /**
     * Same flow as publishHeadLines; only the bean, the endpoint and the response type differ.
     */
    fun publishWorldMessage(publishWorldMessageBean: PublishWorldMessageBean, subscriber: HttpObserver<WorldMessageResponseBean>){
        val publishJson = JsonUtils.objToJsonString(publishWorldMessageBean)
        val requestBody: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), publishJson)
        val buildHeader = SignParams.ParamsBuilder().create(MainApplication.getAppContext())
        disposables.add(RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapResponse(worldApi.publishWorldMessage(buildHeader, requestBody)) ,subscriber))
    }
}
