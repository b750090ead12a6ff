/*
 * Declares one Retrofit POST that follows several users at once, with the shared query parameters
 * passed as a map.
 */
package app.api

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 批量关注：body 为 JSON，target_uid_list 是要关注的用户
 */
interface AttentionsApi {

    /**
     * Its data is Any, so callers go by the status.
     */
    @POST("api/auth/attentions/batch")
    fun batchAttentions(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
