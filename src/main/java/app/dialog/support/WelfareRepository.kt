/*
 * Wraps WelfareApi. getWelfareInfo queries by uid through a parameter map built by
 * RequestParamUtil. createOrder posts an order whose JSON body carries the selected type under
 * "channel". Both unwrap the response, apply RxSchedulers, subscribe the caller's subscriber and
 * add the Disposable to a CompositeDisposable that dispose() clears.
 */
package app.dialog.support

import android.content.Context
import app.api.RxFlatMapHelper
import app.net.SignParams
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.OrderResult
import cn.lannenia.peanut.bean.WelfareInfoResponse
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable

class WelfareRepository {
    private val api: WelfareApi = ApiServiceFactory.createApi(WelfareApi::class.java)
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getWelfareInfo(uid: Long, subscriber: ApiSubscriber<WelfareInfoResponse>) {
        // The subscriber is ignored and the builder starts empty. The uid enters only through
        // RequestParamUtil.
        val paramsBuilder: SignParams.ParamsBuilder = RequestParamsFactory.createParams(subscriber)
        RequestParamUtil.buildParams(paramsBuilder.params, "uid", uid, paramsBuilder).let { params ->
            val observable = RxFlatMapHelper.flatMapUnwrap(api.getWelfareInfo(params))
                .compose(RxSchedulers.applySchedulers())
            RxSubscribeUtil.observeAndSubscribe(observable, subscriber)
                .let { disposables.add(it) }
        }
    }

    fun createOrder(selectedType: String, subscriber: ApiSubscriber<OrderResult>) {
        // This overload ignores both the type and the subscriber and returns an empty builder, so
        // selectedType reaches the server only through the JSON body.
        val paramsBuilder: SignParams.ParamsBuilder = SubscriberParamsFactory.createSubscriberParams(
            selectedType,
            subscriber
        )
        val appContext: Context = MainApplication.getAppContext()
        val params: Map<String, Any> = paramsBuilder.build2(appContext)
        // The body JSON is built by ReportParams from the key "channel" and selectedType.
        val requestBody: RequestBody = JsonBodyUtil.toRequestBody(
            json = ReportParams.createParams("channel", selectedType).json,
            companion = RequestBody,
            mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        val observable = RxFlatMapHelper.flatMapUnwrap(api.payWelfare(params, requestBody))
            .compose(RxSchedulers.applySchedulers())
        RxSubscribeUtil.observeAndSubscribe(observable, subscriber)
            .let { disposables.add(it) }
    }

    fun dispose() {
        // Cancels pending info and order requests while keeping the repository usable.
        disposables.clear()
    }
}
