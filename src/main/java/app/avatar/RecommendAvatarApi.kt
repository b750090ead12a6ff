/*
 * Retrofit endpoint that fetches the recommended avatars as an RxJava Observable of the wrapped
 * response.
 */
package app.avatar

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import cn.lannenia.peanut.module.user.avatar.RecommendAvatarBean
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * 推荐头像接口
 */
interface RecommendAvatarApi {

    /**
     * A GET sends no body, so the query map carries all the request's own parameters.
     */
    @GET("api/auth/user/avatar/recommend")
    fun getRecommendAvatars(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<RecommendAvatarBean>>
}
