package app.dispatchapi

import cn.lannenia.peanut.module.seltedex.config.bean.DispatchOrderDetailBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexBaseListBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexInfoBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexPublishResultBean
import cn.lannenia.peanut.module.seltedex.config.bean.SelteDexVerifyResultBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 派单大厅接口
 */
interface SelteDexApi {

    /** 大厅的派单列表（page、voice_room_id、type） */
    @GET("api/auth/dispatch/hall/list")
    fun loadHallList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SelteDexBaseListBean?>>

    /** 我参与过的派单（page、status、voice_room_id） */
    @GET("api/auth/dispatch/hall/history")
    fun getHistoryList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SelteDexBaseListBean>>

    /** 我发布的派单（page、voice_room_id） */
    @GET("api/auth/dispatch/hall/mine")
    fun getMineList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SelteDexBaseListBean>>

    /** 派单详情（order_id） */
    @GET("api/auth/dispatch/order/detail")
    fun loadOrderDetail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<DispatchOrderDetailBean?>>

    /** 大厅信息 */
    @GET("api/auth/dispatch/hall/info")
    fun loadHallInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SelteDexInfoBean?>>

    /** 大厅禁言 */
    @POST("api/auth/dispatch/hall/mute")
    fun muteHall(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 发布派单 */
    @POST("api/auth/dispatch/hall/publish")
    fun publishHall(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SelteDexPublishResultBean?>>

    /** 派单审核 */
    @POST("api/auth/dispatch/hall/verify")
    fun verifyHall(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SelteDexVerifyResultBean?>>
}
