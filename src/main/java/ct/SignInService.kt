package ct

import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData
import cn.lannenia.peanut.module.newcomer.bean.PribeRexGuideBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 签到接口
 */
interface SignInService {

    /** 签到数据（type） */
    @GET("api/auth/sign_in/info")
    fun getSignInData(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SignInData>>

    /** 新人进房引导（type、room_id） */
    @POST("api/auth/sign_in/room/guide")
    fun getRoomGuide(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<PribeRexGuideBean>>

    /** 签到奖励（type） */
    @GET("api/auth/sign_in/rewards")
    fun getRewards(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<Rewards>>>
}
