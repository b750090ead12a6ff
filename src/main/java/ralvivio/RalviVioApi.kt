/*
 * Retrofit interface for topics: GETs for a page of topics and for an overview, and POSTs for
 * looking up a topic's user and for publishing. Every call takes the query map, and the two POSTs
 * also need a RequestBody. Both POST replies are typed as Any, so callers get no typed data back
 * from them.
 */
package ralvivio

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioItemV3Bean
import cn.lannenia.peanut.module.homev3.game.bean.RalviVioOverviewV3Bean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 话题接口：话题分页、概览、找话题用户、发布话题
 */
interface RalviVioApi {

    @GET("api/auth/topic/page")
    fun getTopicPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<RalviVioItemV3Bean>>>

    @GET("api/auth/topic/overview")
    fun getTopicOverview(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<RalviVioOverviewV3Bean>>

    /** 找话题下的用户（topic_id、target_uid） */
    @POST("api/auth/topic/user")
    fun requestTopicUser(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * The caller builds the RequestBody; this interface does not shape it.
     */
    @POST("api/auth/topic/publish")
    fun publishTopic(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
