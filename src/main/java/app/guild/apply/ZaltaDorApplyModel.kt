/*
 * Issues two ZaltaDorApi calls for a single application. fetchApplyDetail sends apply_id through
 * RequestParamUtil and unwraps the response with RxFlatMapHelper. submitApplyDecision sends
 * context-built params plus a JSON body and unwraps with RxUtils. Both end in subscribeAndCompose,
 * which applies the shared io-to-main transformer and subscribes the caller's ApiSubscriber, and
 * the resulting Disposable is handed to addRequest from BaseApiModel.
 */
package app.guild.apply

import app.api.RxFlatMapHelper
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyDetailBean
import com.lannenia.base.mvp.model.BaseApiModel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import guild.ZaltaDorApi
import app.fenvavo.RxUtils
import v9.ApiSubscriber
import app.dialog.support.LongParamPutter
import app.dialog.support.RequestParamUtil
import app.dialog.support.RequestParamsFactory
import app.util.JsonParams

class ZaltaDorApplyModel : BaseApiModel<ZaltaDorApi>() {

    override fun getServiceClass(): Class<ZaltaDorApi> {
        return ZaltaDorApi::class.java
    }

    fun fetchApplyDetail(applyId: Long, subscriber: ApiSubscriber<ZaltaDorApplyDetailBean>) {
        val builder = RequestParamsFactory.createParams(subscriber, "subscriber")
        val params = RequestParamUtil.buildParams(
            builder.params,
            "apply_id",
            applyId,
            builder
        )
        // The non-null assertion throws NullPointerException if buildParams yields null, before
        // any request is made.
        val single = RxFlatMapHelper.flatMapUnwrap(service.getRecruitDetail(params!!))
        addRequest(single.subscribeAndCompose(subscriber))
    }

    fun submitApplyDecision(applyId: Long, decision: Int, subscriber: ApiSubscriber<Any>) {
        val params = RequestParamsFactory.createParams(subscriber, "subscriber").build(
            MainApplication.getAppContext()
        )

        val payload = JsonParams()
        // The payload's "opt" entry is whatever putLongAndReturn returns after it receives
        // applyId, the payload, the "apply_id" key and the decision.
        payload.put("opt", LongParamPutter.putLongAndReturn(applyId, payload, "apply_id", decision))

        val media: MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()
        // The body is the payload's JSON text, sent with a UTF-8 JSON media type.
        val body: RequestBody = payload.json.toString().toRequestBody(media)

        val single = RxUtils.flatMapWithHandler(service.operateRecruit(params!!, body))
        addRequest(single.subscribeAndCompose(subscriber))
    }
}
