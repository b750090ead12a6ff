package anchorapi

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The growth guide's path of the app's server: the signed params go in the query, the task's type
 * in a JSON body.
 */
interface CyreVoApi {

    @POST("api/auth/growth/guide")
    fun getGuide(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>
}
