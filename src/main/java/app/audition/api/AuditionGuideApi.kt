package app.audition.api

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideCheckResponse
import cn.lannenia.peanut.module.lantaren.guide.audition.model.AuditionGuideInviteResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 试音引导接口
 */
interface AuditionGuideApi {

    /** 检查房间（voice_room_id）是否要试音引导 */
    @POST("api/auth/voice_room/audition/guide/check")
    fun checkAuditionGuide(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<AuditionGuideCheckResponse>>

    /** 邀请用户（target_uid）试音 */
    @POST("api/auth/voice_room/audition/guide/invite")
    fun inviteAuditionGuide(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<AuditionGuideInviteResponse>>
}
