package app.guard

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.TellaLiaBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 房间守护接口
 */
interface GuardApi {

    /** 开通守护页信息（room_guard_type、voice_room_id、live_record_id） */
    @GET("api/auth/voice_room/guard/open/page")
    fun openGuardPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<OpenGuardPageInfoBean>>

    /** 守护列表（voice_room_id、room_guard_type、page、size） */
    @GET("api/auth/voice_room/guard/list")
    fun guardList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<TellaLiaBean>>>

    /** 开通守护 */
    @POST("api/auth/voice_room/guard/pay")
    fun postPayGuard(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>
}
