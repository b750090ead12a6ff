/*
 * Retrofit endpoints that each return an RxJava Observable of the server's HttpResponse wrapper,
 * and no request runs until something subscribes. Every call takes query parameters as a map, and
 * the two POSTs also send a body the caller builds.
 */
package confession

import cn.ralvitor.retrofit.response.HttpResponse
import com.lannenia.work.bean.CPPKInfo
import com.lannenia.work.bean.ConfessionSeatInfo
import com.lannenia.work.bean.PKRelationsItem
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The CP PK room's requests: the host's stage controls, the relations a team may bind, the
 * confession seat and the game's switch.
 */
interface IConfessionApi {

    /**
     * JvmSuppressWildcards keeps the Java parameter type as Map of String to Object without a
     * wildcard, which Retrofit requires; the returned PK info may be null.
     */
    @POST("api/auth/voice/rooms/cp/pk/control")
    fun sendControl(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<CPPKInfo?>>

    /**
     * Both the list and the wrapper's data may be null.
     */
    @GET("api/auth/voice/rooms/cp/pk/relations")
    fun queryPkRelations(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<MutableList<PKRelationsItem>?>>

    @GET("api/auth/voice/rooms/cp/confession/seat")
    fun fetchConfessionSeat(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<ConfessionSeatInfo?>>

    /**
     * The data comes back typed as Any.
     */
    @POST("api/auth/voice/rooms/cp/pk/toggle")
    fun toggleGame(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
