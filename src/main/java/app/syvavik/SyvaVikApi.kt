package app.syvavik

import cn.lannenia.peanut.bean.syvavik.CallConfigInfo
import cn.lannenia.peanut.bean.syvavik.CallEndTimeInfo
import cn.lannenia.peanut.bean.syvavik.CallInfoBean
import cn.lannenia.peanut.bean.syvavik.CallRenewInfo
import cn.lannenia.peanut.bean.syvavik.CallTokenInfo
import cn.lannenia.peanut.bean.syvavik.VideoEventReportRequest
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The one-to-one video call's paths of the app's server: the signed params go in the query, the
 * request itself in a JSON body.
 */
interface SyvaVikApi {

    @POST("api/auth/crush/video/event/record")
    fun reportVideoEventRecord(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<VideoEventReportRequest>>

    @POST("api/auth/crush/match/accept")
    fun acceptMatch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    @POST("api/auth/crush/video/like")
    fun likeVideo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    @POST("api/auth/crush/video/config")
    fun getVideoConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallConfigInfo>>

    @POST("api/auth/crush/video/end_time")
    fun checkEndTime(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallEndTimeInfo>>

    @POST("api/auth/crush/video/token")
    fun getVideoToken(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallTokenInfo>>

    @POST("api/auth/crush/video/info")
    fun getVideoInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallInfoBean>>

    @POST("api/auth/crush/video/event")
    fun reportVideoEvent(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<VideoEventReportRequest>>

    @POST("api/auth/crush/video/event/stats")
    fun reportVideoEventStats(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<VideoEventReportRequest>>

    @POST("api/auth/crush/match/deny")
    fun denyMatch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<VideoEventReportRequest>>

    @POST("api/auth/crush/video/renew")
    fun renewCall(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<CallRenewInfo>>

    @POST("api/auth/crush/video/event/log")
    fun reportVideoEventLog(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<VideoEventReportRequest>>
}
