/*
 * Declares the Retrofit POST that reports a diagnostic log task, with the query parameters passed
 * as a map.
 */
package app.api

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 诊断日志上报接口：任务 id 与已上传日志的地址，body 为 JSON
 */
interface SalvageReportApi {

    /**
     * Nothing is sent until the Observable is subscribed.
     */
    @POST("api/auth/log/salvage/report")
    fun submitSalvageReport(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>
}
