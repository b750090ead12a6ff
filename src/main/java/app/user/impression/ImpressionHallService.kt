package app.user.impression

import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallInitBean
import cn.lannenia.peanut.module.user.profile.impression.bean.ImpressionHallPageBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 印象馆接口
 */
interface ImpressionHallService {

    /**
     * 印象馆首页：用户信息、印象标签、标记方式与各类型的第一页
     */
    @GET("api/auth/impression/hall/init")
    fun getImpressionHallInit(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ImpressionHallInitBean>>

    /**
     * 某一类型的印象列表，按页
     */
    @GET("api/auth/impression/hall/list")
    fun getImpressionHallPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ImpressionHallPageBean>>

    /**
     * 为对方标记选中的印象
     */
    @POST("api/auth/impression/hall/mark")
    fun saveSelectedImpression(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /**
     * 印象馆展示开关
     */
    @POST("api/auth/impression/hall/switch")
    fun setImpressionHallOpen(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
