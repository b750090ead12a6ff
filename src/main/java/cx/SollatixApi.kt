/*
 * Declares the greeting strategy and record calls for Retrofit: reads go as GET and changes as
 * POST. Every call takes one query map, and each reply is an Observable of HttpResponse.
 */
package cx

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.SollatixRecordListBean
import cn.lannenia.peanut.bean.SollatixStrategyBean
import cn.lannenia.peanut.bean.SollatixStrategyListBean
import cn.lannenia.peanut.module.user.sollatix.bean.UniversalStrategyEditBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 招呼语（搭讪）策略与记录的接口。
 */
interface SollatixApi {

    @GET("api/auth/sollatix/strategy")
    fun getStrategyList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<SollatixStrategyListBean>>

    /**
     * The switch has no body; its type and status travel in the query map.
     */
    @POST("api/auth/sollatix/strategy/switch")
    fun postSwitch(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    @POST("api/auth/sollatix/strategy")
    fun postStrategy(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<SollatixStrategyBean>>

    /**
     * Both the page and each row are nullable, so a caller must allow for either being missing.
     */
    @GET("api/auth/sollatix/record/list")
    fun getRecordList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<SollatixRecordListBean?>?>>

    /**
     * Deleting, like the switch, is a POST with no body, with its targets in the query.
     */
    @POST("api/auth/sollatix/record/delete")
    fun deleteRecord(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    @GET("api/auth/sollatix/universal/strategy")
    fun getUniversalStrategy(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<UniversalStrategyEditBean>>

    /**
     * Same path as getUniversalStrategy; GET reads the strategy and POST saves the body.
     */
    @POST("api/auth/sollatix/universal/strategy")
    fun postUniversalStrategy(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
