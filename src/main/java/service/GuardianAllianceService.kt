/*
 * Reads are GETs that take only the query map. Each request that acts (calling the beast,
 * bargaining, buying, a guardian action) is a POST with a body. Retrofit turns each method into an
 * Observable that sends its request when subscribed.
 */
package service

import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceBargainResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.AllianceStationBuyResultBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.BargainRecordBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianBeastCallInfoBean
import cn.lannenia.peanut.module.lantaren.mode.guardian.bean.GuardianRequestCallSuccessBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The guardian mode's alliance paths of the app's server (beast call, supply station and its
 * bargains): the signed params go in the query, a request's own values in a JSON body.
 */
interface GuardianAllianceService {

    /**
     * Reads the beast call's state; requestDravoTra, one path segment up, makes the call.
     */
    @GET("api/auth/alliance/guardian/beast/call/info")
    fun getBeastCallInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<GuardianBeastCallInfoBean>>

    /**
     * Answers with a bean for a successful call; a failure comes back through the HttpResponse
     * wrapper instead.
     */
    @POST("api/auth/alliance/guardian/beast/call")
    fun requestDravoTra(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<GuardianRequestCallSuccessBean>>

    @GET("api/auth/alliance/guardian/beast/station")
    fun getAllianceStation(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AllianceStationBean>>

    /**
     * The bargain history of the station path, read separately from the bargain request below.
     */
    @GET("api/auth/alliance/guardian/beast/station/bargain/records")
    fun getBargainRecords(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BargainRecordBean>>

    /**
     * Bargaining and buying share the station path, and each answers with its own result bean.
     */
    @POST("api/auth/alliance/guardian/beast/station/bargain")
    fun requestAllianceBargain(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<AllianceBargainResultBean>>

    @POST("api/auth/alliance/guardian/beast/station/buy")
    fun buyAllianceStation(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<AllianceStationBuyResultBean>>

    /**
     * The answer is typed Any, so no bean is parsed for a guardian action.
     */
    @POST("api/auth/alliance/guardian/beast/action")
    fun submitGuardianAction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>
}
