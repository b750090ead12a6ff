/*
 * Every public method builds fresh signed query parameters, adds a JSON body where the endpoint
 * takes one, picks the endpoint on FaceVerifyApi and hands the call to request(). request()
 * unwraps the HttpResponse envelope, runs the call on an I/O thread with results on the main
 * thread, and keeps the subscription in disposables. clear() lets go of all of them, so an owner
 * calls it when its screen goes away.
 */
package model

import app.api.RxFlatMapHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RxSubscribeUtil
import app.disposables.DisposableContainer
import app.face.api.FaceVerifyApi
import app.json.JsonUtils
import app.net.SignParams
import app.rx.RxSchedulers
import app.util.AppContextHolder
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.FaceVerifyResultBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import v9.ApiSubscriber

/**
 * 人脸核验的请求：实名信息换取核验参数，核验后回传订单号，查询实名结果，以及改性别。
 * 换绑手机号的两个请求按是否已登录走 auth 或 common 接口。
 */
class FaceVerifyGuideModel {
    private val disposables = DisposableContainer(0)
    private val api: FaceVerifyApi = ApiServiceFactory.createApi(FaceVerifyApi::class.java)

    /**
     * Built anew for each call rather than shared between requests.
     */
    private fun params(): Map<String, Any> = SignParams.ParamsBuilder().build2(AppContextHolder.getContext())

    private fun jsonBody(json: String): RequestBody =
        json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

    /**
     * Subscriptions are held so clear() can drop calls still in flight; the subscriber gets the
     * unwrapped data, not the envelope.
     */
    private fun <T> request(observable: Observable<HttpResponse<T>>, subscriber: ApiSubscriber<T>) {
        disposables.add(
            RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(observable).compose(RxSchedulers.ioToMain()),
                subscriber
            )
        )
    }

    fun getSollatixStrategyList(infoBody: UserVerifyInfoBody, subscriber: ApiSubscriber<FaceVerifyInfoBean>) {
        request(api.faceReportInfo(params(), jsonBody(JsonUtils.toJson(infoBody))), subscriber)
    }

    /**
     * isLogin picks the auth endpoint, otherwise the replace-phone one; both get the same body.
     */
    fun getSollatixStrategyReplacePhone(isLogin: Boolean, infoBody: UserVerifyInfoBody, subscriber: ApiSubscriber<FaceVerifyInfoBean>) {
        val body = jsonBody(JsonUtils.toJson(infoBody))
        request(
            if (isLogin) api.replaceAuthFaceReportInfo(params(), body) else api.replacePhoneFaceReportInfo(params(), body),
            subscriber
        )
    }

    /**
     * The order number of the finished verification goes in the query; the server reads the
     * result from it.
     */
    fun postVerifyResult(orderNo: String, subscriber: ApiSubscriber<Any>) {
        // Copies the signed parameters so order_no goes into a map of its own.
        val map = HashMap(params())
        map["order_no"] = orderNo
        request(api.faceResultCallback(map), subscriber)
    }

    /**
     * body is already serialized JSON, unlike the bean that getSollatixStrategyReplacePhone
     * serializes itself.
     */
    fun postRelacePhoneVerifyResult(isLogin: Boolean, body: String, subscriber: ApiSubscriber<Any>) {
        request(
            if (isLogin) api.replaceAuthFaceResultCallback(params(), jsonBody(body))
            else api.replacePhoneFaceResultCallback(params(), jsonBody(body)),
            subscriber
        )
    }

    fun postChangeSex(subscriber: ApiSubscriber<Any>) {
        request(api.changeSex(params()), subscriber)
    }

    fun getVerifyResultInfo(subscriber: ApiSubscriber<FaceVerifyResultBean>) {
        request(api.getIdAuth(params()), subscriber)
    }

    fun clear() {
        disposables.clear()
    }
}
