/*
 * Requests exchange configuration, shop lists, the user's own list and exchange actions from
 * ValviTraApi, which is created once in init from RetrofitClient's default Retrofit. Each call
 * builds signed parameters, unwraps the response with flatMapUnwrap and adds the subscription to
 * mCompositeDisposable, which comes from DisposableModel. The config and shop-list calls send only
 * parameters and subscribe through RxSubscribeHelper.subscribeWithCompose. getMineValviTraList and
 * exchangeValviTra instead post a JSON body, apply RxSchedulers.ioToMain themselves and subscribe
 * through RxSubscribeUtil.observeAndSubscribe.
 */
package pretty

import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.pretty.MineValviTraBean
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean
import cn.lannenia.peanut.bean.pretty.ValviTraBean
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean
import com.lannenia.base.mvp.model.DisposableModel
import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.util.ParamMap
import app.dialog.support.JsonBodyUtil
import app.dialog.support.LongParamPutter
import app.dialog.support.RequestParamsFactory
import app.dialog.support.RxSubscribeUtil
import app.dialog.support.SubscriberParamsFactory
import app.net.SignParams
import cn.ralvitor.retrofit.RetrofitClient
import prettyapi.ValviTraApi
import v9.ApiSubscriber
import app.rx.RxSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit

class ValviTraShopModel : DisposableModel() {

    /**
     * Assigned once in init, so the model uses whichever default Retrofit RetrofitClient holds
     * when it is constructed.
     */
    private val api: ValviTraApi

    init {
        val retrofit: Retrofit = RetrofitClient.getInstance().defaultRetrofit
        api = retrofit.create(ValviTraApi::class.java)
    }

    /**
     * 获取靓号兑换配置
     */
    fun getPrettyExchange(prettyLevel: String, subscriber: ApiSubscriber<PrettyExchangeBean>) {
        val params = SubscriberParamsFactory.createSubscriberParams(prettyLevel, "prettyLevel", subscriber, "subscriber")
        // pretty_level is put into the params map before build(), so it is part of the signed
        // parameter set.
        params.params.put("pretty_level", prettyLevel)
        val signParams = params.build(MainApplication.getAppContext())
        mCompositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.getPrettyExchange(signParams)), subscriber))
    }

    /**
     * Only the builder's bare signed parameters are sent; there are no request fields.
     */
    fun getValviTraConfig(subscriber: ApiSubscriber<ValviTraConfigBean>) {
        val params = SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        mCompositeDisposable.add(RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.getValviTraConfig(params)), subscriber))
    }

    fun getValviTraList(prettyLevel: String?, page: Int, subscriber: ApiSubscriber<BasePageBean<ValviTraBean>>) {
        val paramsFactory = RequestParamsFactory.createParams(subscriber, "subscriber")
        // A null, empty or whitespace-only level leaves pretty_level out, so for example "  " asks
        // for an unfiltered list.
        if (prettyLevel != null && !prettyLevel.isBlank()) {
            paramsFactory.put("pretty_level", prettyLevel)
        }
        paramsFactory.put("page", page)
        // The page size is fixed at 15, the same as in getMineValviTraList. For example, page 3
        // asks for the third block of 15.
        paramsFactory.put("size", 15)
        // build() comes after all puts so that page, size and the optional level are included in
        // the signed parameters.
        val signParams = paramsFactory.build(MainApplication.getAppContext())
        mCompositeDisposable.add(
                RxSubscribeHelper.subscribeWithCompose(
                        RxFlatMapHelper.flatMapUnwrap(api.getValviTraList(signParams)), subscriber))
    }

    fun getMineValviTraList(page: Int, subscriber: ApiSubscriber<BasePageBean<MineValviTraBean>>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber")
                .build(MainApplication.getAppContext())
        // Here page and size go into the JSON body rather than the signed parameters, unlike
        // getValviTraList.
        val paramMap = ParamMap().apply {
            put("page", page)
            put("size", 15)
        }
        val requestBody = JsonBodyUtil.toRequestBody(paramMap.params, RequestBody.Companion,
                "application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = RxFlatMapHelper.flatMapUnwrap(api.getMineValviTraList(params, requestBody))
                .compose(RxSchedulers.ioToMain())
        mCompositeDisposable.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }

    /**
     * The default exchangePropBackId of -1 means the field is left out of the body.
     */
    fun exchangeValviTra(type: String, goodId: Long, amount: Int, exchangePropBackId: Long? = -1, subscriber: ApiSubscriber<Any>) {
        val params = SubscriberParamsFactory.createSubscriberParams(type, "type", subscriber, "subscriber")
                .build(MainApplication.getAppContext())
        // The body map starts with type; type is also handed to the parameter factory above.
        val paramMap = ReportParams.createParams("type", type)
        // puts good_id into the map and hands back the amount value
        paramMap.put("amount", LongParamPutter.putLongAndReturn(goodId, paramMap, "good_id", amount))
        // For example, exchangePropBackId 42 adds exchange_prop_back_id 42 to the body, while the
        // default -1 omits it.
        if (exchangePropBackId != -1L) paramMap.put("exchange_prop_back_id", exchangePropBackId)
        // The posted JSON holds type, good_id, amount and, when set, exchange_prop_back_id.
        val requestBody = JsonBodyUtil.toRequestBody(paramMap.params, RequestBody.Companion,
                "application/json; charset=utf-8".toMediaTypeOrNull())
        val observable = RxFlatMapHelper.flatMapUnwrap(api.exchangeValviTra(params, requestBody))
                .compose(RxSchedulers.ioToMain())
        mCompositeDisposable.add(RxSubscribeUtil.observeAndSubscribe(observable, subscriber))
    }
}
