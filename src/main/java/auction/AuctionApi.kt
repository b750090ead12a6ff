/*
 * Retrofit builds each call from these declarations, with paths relative to its base URL, and
 * sends nothing until the returned Observable is subscribed. @JvmSuppressWildcards keeps the map's
 * value type exactly Any, so the generated signature is the one Retrofit reads. JsonObject bodies
 * are written by the Retrofit instance's converter.
 */
package auction

import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionActionResult
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionApplyConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionGiftConfig
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionListBean
import cn.lannenia.peanut.module.lantaren.auction.bean.AuctionRole
import cn.ralvitor.retrofit.response.HttpResponse
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The auction room's paths of the app's server (relations, the apply config, the auction lists,
 * roles, gifts and the host's actions): the signed params go in the query, a request's own values
 * in a JSON body.
 */
interface AuctionApi {

    /**
     * Binding a relation returns the same result type as the host's actions.
     */
    @POST("api/auth/voice/rooms/auction/relation/bind")
    fun bindRelation(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: JsonObject): Observable<HttpResponse<AuctionActionResult>>

    @GET("api/auth/voice/rooms/auction/apply/config")
    fun applyConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AuctionApplyConfig>>

    @GET("api/auth/voice/rooms/auction/list")
    fun auctionList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AuctionListBean>>

    /**
     * The roles come as a bare list, with no paging wrapper.
     */
    @GET("api/auth/voice/rooms/auction/roles")
    fun auctionRoles(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<AuctionRole>>>

    @GET("api/auth/voice/rooms/auction/gift/config")
    fun auctionGiftConfig(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AuctionGiftConfig>>

    @POST("api/auth/voice/rooms/auction/action")
    fun performAction(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: JsonObject): Observable<HttpResponse<AuctionActionResult>>

    /**
     * The response's data is left untyped as Any, so callers read no parsed result from it.
     */
    @POST("api/auth/voice/rooms/auction/role")
    fun setAuctionRole(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: JsonObject): Observable<HttpResponse<Any>>
}
