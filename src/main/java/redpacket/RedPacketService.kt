/*
 * Declares the Retrofit paths that RedPacketModel calls, one method for each call it makes. Each
 * returns an RxJava Observable of the server's HttpResponse wrapper. @JvmSuppressWildcards keeps
 * Kotlin's Map<String, Any> a plain Map<String, Object> in the Java signature that Retrofit reads.
 */
package redpacket

import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketConfigBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.GroupRedPacketDetailBean
import cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group.SendGroupRedPacketResponse
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The red packet paths of the app's server (a room's red packet and a group's): the signed params
 * go in the query, a request's own values in a JSON body.
 */
interface RedPacketService {

    /**
     * Opening and both sends are POSTs with a body; the detail and config calls are GETs whose
     * whole request is the query map.
     */
    @POST("api/auth/voice/rooms/red_packet/open")
    fun openRedPacket(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<OpenRedPacketInfoBean>>

    /**
     * Room detail sits under the voice rooms path and group detail under the group path, each with
     * its own response bean.
     */
    @GET("api/auth/voice/rooms/red_packet/detail")
    fun getRedPacketDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<RedPacketDetailBean>>

    @GET("api/auth/group/red_packet/detail")
    fun getGroupRedPacketDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<GroupRedPacketDetailBean>>

    /**
     * Sending posts to the room red packet path itself; opening uses the same path plus /open.
     */
    @POST("api/auth/voice/rooms/red_packet")
    fun sendRedPacket(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<RedPacketInfoBean>>

    @GET("api/auth/group/red_packet/config")
    fun getGroupRedPacketConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<GroupRedPacketConfigBean>>

    @POST("api/auth/group/red_packet")
    fun sendGroupRedPacket(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<SendGroupRedPacketResponse>>
}
