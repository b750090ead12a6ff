/*
 * Every call takes its query parameters as a map and returns an Observable of the HttpResponse
 * wrapper with a nullable payload; the three POSTs also send a request body.
 */
package fansgroupapi

import cn.lannenia.im.bean.welvilio.WelviLioEntryInfo
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.welvilio.SummaryItemInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioBean
import cn.lannenia.peanut.bean.welvilio.WelviLioRankInfo
import cn.lannenia.peanut.bean.welvilio.WelviLioRecordInfo
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 粉丝团接口：入场信息、粉丝团信息、排行榜、记录、汇总、加入和资料修改。
 */
interface WelviLioApi {

    @POST("api/auth/fans/club/entry")
    fun getEntryInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<WelviLioEntryInfo?>>

    @GET("api/auth/fans/club/info")
    fun getWelviLio(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<WelviLioBean?>>

    @GET("api/auth/fans/club/rank")
    fun getRankList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<WelviLioRankInfo?>>

    /**
     * The records come a page at a time as a BasePageBean; the summary below is a plain list.
     */
    @GET("api/auth/fans/club/records")
    fun getRecordList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<WelviLioRecordInfo>?>>

    @GET("api/auth/fans/club/summary")
    fun getSummary(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<MutableList<SummaryItemInfo>?>>

    /**
     * Joining answers with the club's WelviLioBean, the same type as the info call.
     */
    @POST("api/auth/fans/club/join")
    fun joinWelviLio(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<WelviLioBean?>>

    /**
     * The update's payload is untyped.
     */
    @POST("api/auth/fans/club/update")
    fun updateField(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>
}
