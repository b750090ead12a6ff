package app.useritem

import cn.lannenia.peanut.bean.GarageCarResp
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.bean.UserSplendorBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户物品：车库、光辉值、车库展示、解锁车位、使用背包物品
 */
interface UserItemApi {

    /**
     * 某用户车库里的座驾
     */
    @GET("api/auth/user/garage/car")
    fun getGarageCar(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<GarageCarResp?>>

    /**
     * 某用户的光辉值明细
     */
    @GET("api/auth/user/splendor")
    fun getUserSplendor(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<UserSplendorBean>>

    /**
     * 保存车库展示的座驾
     */
    @POST("api/auth/user/garage/exhibition")
    fun postExhibition(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * 解锁一个车位
     */
    @POST("api/auth/user/garage/unlock")
    fun postEmptyRequest(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * 使用背包物品（座驾、装扮），body 为 back_pack_data_id
     */
    @POST("api/auth/back_packs/use/v2")
    fun postBackpackItem(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<PackageBeanWrapper>>
}
