package remote

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户数据接口：当前用户与按 id 取
 */
interface RemoteApi {

    @GET("api/auth/user/info")
    fun getCurrentUser(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    /** The scheme-opened reset of one's sex (HandleSchemePresenter.getResetSex): the account's change of sex. */
    @POST("api/auth/change/sex")
    fun getById(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>
}
