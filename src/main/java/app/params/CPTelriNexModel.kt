/*
 * Signs and sends the CP match requests through CpTelriNexApi, unwraps each HttpResponse and
 * subscribes the caller's observer, keeping every subscription in one CompositeDisposable. Call
 * clear() when the owner goes away, so that no pending request still delivers to its observer
 * afterwards.
 */
package app.params

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.dialog.support.ApiServiceFactory
import app.json.JsonUtils
import app.net.HttpObserver
import app.net.SignParams
import app.network.CpTelriNexApi
import cn.lannenia.im.bean.keep.CPTelriNexBean
import cn.lannenia.im.bean.keep.CPTelriNexListBean
import cn.lannenia.im.bean.keep.CPTelriNexMatchBody
import cn.lannenia.peanut.MainApplication
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * CP 速配：提交匹配请求、获取列表。
 */
class CPTelriNexModel {
    private val api: CpTelriNexApi = ApiServiceFactory.createApi(CpTelriNexApi::class.java)
    /**
     * clear() disposes the held subscriptions but leaves the container open, so the same model can
     * send later requests.
     */
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
    }

    fun getCPTelriNexList(type: Int, observer: HttpObserver<CPTelriNexListBean>) {
        // The list type goes in beside the common params that build2 adds from the application
        // context.
        val params = SignParams.ParamsBuilder().put("type", type).build2(MainApplication.getAppContext())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(RxFlatMapHelper.flatMapUnwrap(api.fetchCpList(params)), observer)
        )
    }

    fun postCPTelriNex(body: CPTelriNexMatchBody, observer: HttpObserver<CPTelriNexBean>) {
        // The match request adds no query params of its own; its data travels in the JSON body
        // alone.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        // The match body is serialised to a JSON string and sent as UTF-8 JSON.
        val requestBody = JsonUtils.objToJsonString(body)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxFlatMapHelper.flatMapUnwrap(api.submitCpMatch(params, requestBody)),
                observer
            )
        )
    }
}
