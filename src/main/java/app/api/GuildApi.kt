/*
 * Declares two Retrofit calls, one reading the guild's details and one updating its info; both
 * take the shared query parameters as a map.
 */
package app.api

import cn.lannenia.peanut.bean.GuildDetailsInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 公会：我所在公会的详情，修改公会公告
 */
interface GuildApi {

    /**
     * A GET: only the query map is sent, and the data parses as GuildDetailsInfoBean.
     */
    @GET("api/auth/guilds/detail")
    fun fetchGuildDetails(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<GuildDetailsInfoBean>>

    /**
     * body 为 EditGuildInfoBody 的 JSON
     */
    @POST("api/auth/guilds/info")
    fun updateGuild(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
