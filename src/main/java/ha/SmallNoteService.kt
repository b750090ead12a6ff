package ha

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The drifting bottle's server calls.
 */
interface SmallNoteService {
    /** Throws one bottle: its text and, when recorded, its voice. */
    @POST("api/auth/small_note/issue")
    fun issueSmallNote(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any?>>
}
