/*
 * Sends two BusinessApi calls and keeps each subscription in one lazily created
 * CompositeDisposable. postBusinessData posts businessData as a JSON body next to built request
 * params. fetchScanResult sends businessData and businessType as params and delivers a
 * UserScanResp to the subscriber. Both unwrap the response with RxFlatMapHelper.flatMapUnwrap
 * before subscribing, and reset cancels everything pending while the repository stays usable.
 */
package net.gartania

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.init.ParamsBuilder
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserScanResp
import v9.ApiSubscriber
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.rx.RxSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class BusinessDataRepository {
    /**
     * Created on the first access of manager, so a repository that never subscribes never creates
     * one.
     */
    private val lazyManager = lazy {
        createManager()
    }
    val manager: CompositeDisposable
        get() = lazyManager.value
    private val api: BusinessApi = ApiServiceFactory.createApi(BusinessApi::class.java)

    /**
     * Both return a fresh CompositeDisposable that is not tied to any instance's manager.
     */
    companion object {
        @JvmStatic
        fun newManager(): CompositeDisposable = createManager()

        @JvmStatic
        fun createManager(): CompositeDisposable = CompositeDisposable()
    }

    fun reset() {
        // clear, unlike dispose, leaves the container open, so later calls can still add
        // subscriptions.
        manager.clear()
    }

    fun postBusinessData(
        businessData: String,
        subscriber: ApiSubscriber<Any?>
    ) {
        val params = SubscriberParamsFactory.createSubscriberParams(
            businessData,
            "businessData",
            subscriber,
            "subscriber"
        ).build2(MainApplication.getAppContext())
        // The body carries the data under business_data; its JSON text comes from ReportParams'
        // jsonParams.
        val jsonString = ReportParams.createParams("business_data", businessData)
            .jsonParams.toString()
        val body = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The cast to Disposable throws ClassCastException if the subscription result is of any other
        // type.
        manager.add(
            (RxSubscribeUtil.observeAndSubscribe(
                RxFlatMapHelper.flatMapUnwrap(
                    api.postData(
                        params,
                        body
                    )
                ).compose(RxSchedulers.ioToMainTransformer<Any?>()), subscriber
            ) as Disposable)
        )
    }

    fun fetchScanResult(
        businessData: String,
        businessType: String,
        subscriber: ApiSubscriber<UserScanResp?>
    ) {
        val paramsBuilder = SubscriberParamsFactory.createSubscriberParams(
            businessType,
            "businessType",
            subscriber,
            "subscriber"
        )
        // business_data goes into the builder's params before buildParams adds business_type, so
        // the request carries both.
        paramsBuilder.params.put("business_data", businessData)
        val params = ParamsBuilder.buildParams(
            paramsBuilder.params,
            "business_type",
            businessType,
            paramsBuilder
        )
        manager.add(
            (RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.scanResult(params)), subscriber
            ) as Disposable)
        )
    }
}
