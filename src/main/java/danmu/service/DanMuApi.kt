/*
 * Declares the voice room barrage calls for Retrofit: two GET reads, the card groups and the
 * message list, and three POST actions, like, send and relay. Each reply comes as an Observable of
 * HttpResponse.
 */
package danmu.service

import cn.lannenia.peanut.module.lantaren.danmu.bean.BarrageCardGroupBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageBean
import cn.lannenia.peanut.module.lantaren.danmu.bean.DanMuMessageResult
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 语音房弹幕接口：签名参数放在 query，点赞、发送、转发的内容放在 JSON body。
 */
interface DanMuApi {

    @GET("api/auth/voice/rooms/barrage/card/groups")
    fun getBarrageCardGroups(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<BarrageCardGroupBean>>>

    @GET("api/auth/voice/rooms/barrage/list")
    fun getDanMuMessages(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<DanMuMessageBean>>>

    /**
     * Like and relay answer with Any?, so the caller gets no typed data, only the HttpResponse
     * around it.
     */
    @POST("api/auth/voice/rooms/barrage/like")
    fun likeDanMu(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>

    /**
     * The result type is nullable, so callers of send must handle a missing DanMuMessageResult.
     */
    @POST("api/auth/voice/rooms/barrage/send")
    fun sendDanMuMessage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<DanMuMessageResult?>>

    @POST("api/auth/voice/rooms/barrage/relay")
    fun relayDanMu(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>
}
