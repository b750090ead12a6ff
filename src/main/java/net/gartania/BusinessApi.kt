package net.gartania

import cn.lannenia.peanut.bean.UserScanResp
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 业务数据接口：上报业务数据、取扫码结果
 */
interface BusinessApi {

    /** 上报业务数据（business_data） */
    @POST("api/auth/business/data")
    fun postData(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>

    /** 扫码结果（business_data、business_type） */
    @GET("api/auth/business/scan/result")
    fun scanResult(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<UserScanResp?>>
}
