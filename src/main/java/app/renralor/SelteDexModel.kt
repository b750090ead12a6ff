/*
 * Issues the network calls of the SelteDex screens through one Retrofit API instance. It builds
 * requests in two ways. The load calls put fields into a parameter map created from the
 * subscriber. The mute, publish and verify calls send a signed parameter map plus the request bean
 * serialized as a JSON body. Every call pipes the API observable through flatMapUnwrap and
 * subscribeWithCompose, which delivers results to the given subscriber. The returned disposable is
 * added to mCompositeDisposable, so the model's owner can cancel all pending calls together.
 */
package app.renralor

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.dispatchapi.SelteDexApi
import app.json.JsonUtils
import app.net.SignParams
import app.params.RequestBodyFactory
import v9.ApiSubscriber
import cn.ralvitor.retrofit.RetrofitClient
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexMuteRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexVerifyRequestBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexVerifyResultBean
import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import com.lannenia.base.mvp.model.DisposableModel
import okhttp3.MediaType
import okhttp3.RequestBody

class SelteDexModel : DisposableModel() {

    /**
     * Created once per model instance and shared by all six calls.
     */
    private val api = RetrofitClient.getInstance().defaultRetrofit.create(SelteDexApi::class.java)

    fun loadHallList(pg:Int, type:String?, lantaRenId:Long, subscriber: ApiSubscriber<SelteDexBaseListBean?>) {
        val map = RequestParamsFactory.createParams(subscriber, "subscriber")
        // page and voice_room_id go straight into map.params, while type is added through map.put.
        map.params.put("page", pg)
        map.params.put("voice_room_id", lantaRenId)
        // type is sent only when it is non-null and not blank, so null, "" or "  " leave it out.
        if (type!=null && !type.isBlank() ){
            map.put("type",type)
        }

        // The !! below throws a NullPointerException if build returns null, before any request is
        // made.
        val params = map.build(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.loadHallList(params!!)), subscriber)
        )
    }

    fun loadOrderDetail(orderId:Long, subscriber: ApiSubscriber<DispatchOrderDetailBean?>) {
        val map = RequestParamsFactory.createParams(subscriber, "subscriber")
        // Adds order_id to the subscriber-bound parameters and builds them in one step.
        val params = RequestParamUtil.buildParams(map.params, "order_id", orderId, map)
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.loadOrderDetail(params!!)), subscriber)
        )
    }

    fun loadHallInfo(subscriber: ApiSubscriber<SelteDexInfoBean?>) {
        val map = RequestParamsFactory.createParams(subscriber, "subscriber")
        // No fields are added; only what createParams and build supply is sent.
        val params = map.build(MainApplication.getAppContext())
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.loadHallInfo(params!!)), subscriber)
        )
    }

    fun muteHall(requestBean:SelteDexMuteRequestBean, subscriber: ApiSubscriber<Any>) {
        // Builds the signed parameters with no extra fields, because the payload travels in the
        // JSON body.
        val map = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val beanStr = JsonUtils.toJson(requestBean)
        // Wraps the serialized bean as a UTF-8 JSON request body.
        val body = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", beanStr, RequestBody.Companion, beanStr)
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.muteHall(map!!, body)), subscriber)
        )
    }

    /**
     * Same signed-parameters-plus-JSON-body pattern as muteHall, but the subscriber receives a
     * SelteDexPublishResultBean.
     */
    fun publishHall(requestBean: SelteDexPublishRequestBean, subscriber: ApiSubscriber<SelteDexPublishResultBean?>) {
        val map = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val beanStr = JsonUtils.toJson(requestBean)
        val body = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", beanStr, RequestBody.Companion, beanStr)
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.publishHall(map!!, body)), subscriber)
        )
    }

    /**
     * Same pattern again, returning a SelteDexVerifyResultBean.
     */
    fun verifyHall(requestBean: SelteDexVerifyRequestBean, subscriber: ApiSubscriber<SelteDexVerifyResultBean?>) {
        val map = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val beanStr = JsonUtils.toJson(requestBean)
        val body = RequestBodyFactory.create(MediaType.Companion, "application/json; charset=utf-8", beanStr, RequestBody.Companion, beanStr)
        mCompositeDisposable.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.verifyHall(map!!, body)), subscriber)
        )
    }
}
