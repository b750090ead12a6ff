/*
 * Issues the solo room's network calls through SoloApi. It loads an overview page, applies an
 * operation to a target user, and sends the mute operation for a live record. Each call builds
 * signed parameters with SignParams against the application context, then wraps the service call
 * with flatMapUnwrap and subscribes the caller's ApiSubscriber. The resulting request is passed to
 * the base model's addRequest. The two write calls send a JSON body, and the overview call puts
 * its fields into the signed parameters.
 */
package app.solo

import app.api.RxFlatMapHelper
import app.api.RxSubscribeHelper
import app.net.SignParams
import v9.ApiSubscriber
import app.util.JsonParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.solo.ApplyCount
import cn.lannenia.peanut.bean.room.solo.SoloOverview
import com.lannenia.base.mvp.model.BaseApiModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SoloModel : BaseApiModel<SoloApi>() {
    override fun getServiceClass() = SoloApi::class.java

    fun loadOverview(
        page: Int,
        liveRecordId: Long,
        subscriber: ApiSubscriber<SoloOverview>
    ) {
        val params = SignParams.ParamsBuilder()
        params.params.put("page", page)
        // The page size is fixed at 30. The caller controls only the page and the live record.
        params.params.put("size", 30)
        params.params.put("live_record_id", liveRecordId)

        val builtParams = params.build2(MainApplication.getAppContext())
        val request = RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(service.fetchOverview(builtParams)),
            subscriber
        )
        addRequest(request)
    }

    fun sendApply(
        operate: String,
        targetUid: Long,
        liveRecordId: Long,
        subscriber: ApiSubscriber<ApplyCount>
    ) {
        val params =
            SignParams.ParamsBuilder().build2(
                MainApplication.getAppContext()
            )
        val body = JsonParams()
        body.put("live_record_id", liveRecordId)
        // The apply type is always PASSIVE. Only the operate value and the target user vary.
        body.put("apply_type", "PASSIVE")
        body.put("target_uid", targetUid)
        body.put("operate", operate)
        val request = body.json.toString().run {
            toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
        val request2 = RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(service.operateLianMike(params, request)),
            subscriber
        )
        addRequest(request2)
    }

    fun sendOperate(
        liveRecordId: Long,
        mute: Boolean,
        subscriber: ApiSubscriber<SoloOverview>
    ) {
        val params = SignParams.ParamsBuilder().build2(
            MainApplication.getAppContext()
        )
        val body = JsonParams()
        body.put("live_record_id", liveRecordId)
        // Encoded as 0 when mute is true and 1 otherwise.
        body.put("operate", if (mute) 0 else 1)
        val request = body.json.toString().run {
            toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        }
        val request2 = RxSubscribeHelper.subscribeWithCompose(
            RxFlatMapHelper.flatMapUnwrap(service.applyLian(params, request)),
            subscriber
        )
        addRequest(request2)
    }
}
