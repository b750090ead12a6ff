/*
 * Retrofit builds the calls from these declarations. Each method returns an Observable that sends
 * its request when subscribed and emits the server's wrapped answer. The match-user list is the
 * only GET, and it has no body; every other method is a POST.
 */
package service

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.syvavik.CallFreeTimesBean
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.MatchChatRecordBean
import cn.lannenia.peanut.bean.syvavik.MatchUserContentBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The video match (crush call) paths of the app's server: the signed params go in the query, the
 * request itself in a JSON body.
 */
interface CrushCallService {

    @GET("api/auth/crush/match/users")
    fun getMatchUserList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<MatchUserContentBean>>>

    @POST("api/auth/crush/call/free_times")
    fun getFreeTimes(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallFreeTimesBean>>

    @POST("api/auth/crush/match/records")
    fun getMatchChatList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<BasePageBean<MatchChatRecordBean>>>

    /**
     * The answer is typed Any?, so a success that carries no data still parses.
     */
    @POST("api/auth/crush/match/report")
    fun reportMatch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    /**
     * Answers with the same CallInfoBean type that preCall returns.
     */
    @POST("api/auth/crush/match/start")
    fun startMatch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallInfoBean>>

    /**
     * Like the report, this answer is typed Any?, so it may have no data.
     */
    @POST("api/auth/crush/match/stop")
    fun stopMatch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    @POST("api/auth/crush/call/pre_call")
    fun preCall(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallInfoBean>>

    /**
     * Unlike report and stop, this answer is typed as non-null Any.
     */
    @POST("api/auth/crush/call/rate")
    fun rateVideo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
