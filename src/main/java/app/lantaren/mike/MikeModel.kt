/*
 * Sends seat operations for a room to the server. Each call builds request params from the action
 * and subscriber, and a JSON body holding the operation type, seat index and record id. It then
 * subscribes the caller's subscriber to the resulting api.joinMike stream. Every subscription is
 * held in one CompositeDisposable, so clear() drops all pending calls at once.
 */
package app.lantaren.mike

import app.dialog.support.ApiServiceFactory
import app.dialog.support.JsonBodyUtil
import app.dialog.support.SubscriberParamsFactory
import app.api.RxSubscribeHelper
import app.fenvavo.RxUtils
import v9.ApiSubscriber
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.MikeResult
import com.lannenia.base.mvp.model.BaseModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MikeModel : BaseModel() {

    private val api: RoomApi = ApiServiceFactory.createApi(RoomApi::class.java, "create(...)")

    /**
     * Holds every subscription started by operateMike until clear() runs; clear, unlike dispose,
     * leaves the container open, so later operateMike calls still work.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    fun operateMike(
        recordId: Long,
        mikeIndex: Int,
        action: String,
        subscriber: ApiSubscriber<MikeResult>
    ) {
        val param = SubscriberParamsFactory
            .createSubscriberParams(action, "action", subscriber, "subscriber")
            .build2(MainApplication.getAppContext())
        // The body carries three keys; for example recordId 42, mikeIndex 3 and action UP give
        // operate_type UP, mike 3 and record_id 42.
        val params = ReportParams.createParams("operate_type", action)
        params.put("mike", mikeIndex)
        params.put("record_id", recordId)
        val body: RequestBody = JsonBodyUtil.toRequestBody(
            params.json,
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        // Whatever the action value, the request goes through api.joinMike and
        // RxUtils.flatMapWithHandler; param must be non-null here, since !! throws otherwise.
        disposables.add(
            RxSubscribeHelper.subscribeWithCompose(
                RxUtils.flatMapWithHandler(
                    api.joinMike(
                        param!!,
                        body
                    )
                ), subscriber
            )

        )
    }

    /**
     * Disposes the pending requests so their subscribers receive no further callbacks;
     * MikePresenter.clear() calls this.
     */
    fun clear() {
        disposables.clear()
    }
}
