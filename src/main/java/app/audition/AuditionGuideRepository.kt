/*
 * Sends two guide requests through AuditionGuideApi. Each method builds SignParams from the
 * application context and serialises one key into a JSON body with a UTF-8 JSON media type. It
 * passes both to the Retrofit service and returns the call after flatMapUnwrap and
 * RxSchedulers.applySchedulers, wrapped as ApiObservable. No request data is kept between calls.
 */
package app.audition

import app.api.flatMapUnwrap
import app.audition.api.AuditionGuideApi
import app.net.SignParams
import network.rx.ApiObservable
import app.rx.RxSchedulers
import app.util.JsonParams
import cn.ralvitor.retrofit.RetrofitClient
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.im.ui.chatemoji.ReportParams
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideCheckResponse
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideInviteResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 导诊的数据层封装，用于执行 HTTP 请求。
 */
class AuditionGuideRepository {
    /**
     * Created once per repository instance from the shared default Retrofit, and used by both
     * request methods.
     */
    val service: AuditionGuideApi =
        RetrofitClient.getInstance().defaultRetrofit.create(AuditionGuideApi::class.java)

    /**
     * 是否可导诊
     */
    fun checkAudition(lantaRenId: Long): ApiObservable<HttpResponse<AuditionGuideCheckResponse>> {
        // Rebuilt on every call rather than stored in a field, so each request gets its own sign
        // parameters.
        val signParam =
            SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        val params = JsonParams()
        // The lantaRenId argument is sent under the key voice_room_id, not under a lantaRen name.
        params.put("voice_room_id", lantaRenId)
        val body = params.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // flatMapUnwrap runs before the scheduler transformer, and the chain is wrapped so callers
        // get an ApiObservable.
        return ApiObservable.wrap(service.checkAuditionGuide(signParam, body).flatMapUnwrap().compose(RxSchedulers.applySchedulers()))
    }

    /**
     * 邀请导诊
     */
    fun inviteAudition(targetUid: String): ApiObservable<HttpResponse<AuditionGuideInviteResponse>> {
        val signParam =
            SignParams.ParamsBuilder().build(MainApplication.getAppContext())
        // Unlike checkAudition, the body comes from ReportParams.createParams with the single pair
        // target_uid mapped to targetUid.
        val data = ReportParams.createParams(
            "target_uid", targetUid)
        val body = data.json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return ApiObservable.wrap(service.inviteAuditionGuide(signParam, body).flatMapUnwrap().compose(RxSchedulers.applySchedulers()))
    }
}
