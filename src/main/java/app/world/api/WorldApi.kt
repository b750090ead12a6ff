/*
 * Retrofit builds each call from these declarations and sends nothing until the returned
 * Observable is subscribed. The query map carries the shared params, and the two publish calls put
 * their content in a prebuilt RequestBody.
 */
package app.world.api

import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.module.lantaren.module.world.bean.WorldMessageResponseBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 世界频道接口：剩余次数、发头条、发世界消息
 */
interface WorldApi {

    /**
     * The count comes back as a bare Int inside the response wrapper.
     */
    @GET("api/auth/world/count")
    fun getWorldCount(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Int>>

    @POST("api/auth/world/headlines/publish")
    fun publishHeadLines(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<WorldHeadLinesVoBean>>

    @POST("api/auth/world/message/publish")
    fun publishWorldMessage(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<WorldMessageResponseBean>>
}
