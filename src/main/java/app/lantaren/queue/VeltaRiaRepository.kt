/*
 * Wraps three VoiceSchedulingApi calls: fetching leave reports for a room, ending a leave, and
 * sending an assistant action for a leave. Each method first checks its ids with require and
 * builds signed parameters through SignParams.ParamsBuilder. It then sends the request and passes
 * the response through flatMapWithHandler and RxSchedulers.applySchedulers in that order.
 */
package app.lantaren.queue

import app.dialog.support.ApiServiceFactory as RetrofitServiceFactory
import app.dialog.support.LongParamPutter
import app.dialog.support.RequestParamUtil
import app.net.SignParams
import app.rx.RxSchedulers
import app.api.flatMapUnwrap as flatMapWithHandler
import app.util.JsonParams
import app.lantaren.api.VoiceSchedulingApi
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.scheduling.bean.VeltaRiaLeaveReportsBean
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each call observes its result on AndroidSchedulers.mainThread() after flatMapWithHandler and applySchedulers.
 */
class VeltaRiaRepository {

    /**
     * Created once per repository instance and shared by all three methods.
     */
    private val service: VoiceSchedulingApi =
        RetrofitServiceFactory.createService(VoiceSchedulingApi::class.java)

    fun fetchLeaveReports(lantaRenId: Long): Observable<HttpResponse<VeltaRiaLeaveReportsBean>> {
        // A zero or negative id throws IllegalArgumentException before any request is built, so
        // the caller gets no Observable.
        require(lantaRenId > 0L)
        val builder = SignParams.ParamsBuilder()
        // Here the id travels as the "voice_room_id" parameter, while the other two methods send
        // their ids in a JSON body.
        val params = RequestParamUtil.buildParams(builder.params, "voice_room_id", lantaRenId, builder)
        return service.getLeaveReports(params)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun leaveQueue(leaveId: Long): Observable<HttpResponse<Any>> {
        require(leaveId > 0L)
        // build2 receives the application context, and the signed result goes beside the JSON body
        // rather than inside it.
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonParams = JsonParams().apply {
            put("leave_id", leaveId)
        }
        // The JSON text is sent as the request body with a UTF-8 JSON media type.
        val body = jsonParams.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return service.endLeave(params, body)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateAssistantAction(leaveId: Long, action: Int): Observable<HttpResponse<Any>> {
        require(leaveId > 0L)
        // Only 0 and 1 are accepted; any other action throws before a request is made.
        require(action == 1 || action == 0)
        val params = SignParams.ParamsBuilder().build2(MainApplication.getAppContext())
        val jsonParams = JsonParams()
        // The value returned by putLongAndReturn, given leaveId, this JSON object, the "leave_id"
        // key and action, is what gets stored under "action".
        jsonParams.put(
            "action",
            LongParamPutter.putLongAndReturn(leaveId, jsonParams, "leave_id", action)
        )
        val body = jsonParams.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return service.operateLeaveReport(params, body)
            .flatMapWithHandler()
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
