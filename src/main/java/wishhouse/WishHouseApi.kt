package wishhouse

import cn.lannenia.peanut.bean.wishhouse.ObligingBuiltInCopyBean
import cn.lannenia.peanut.bean.wishhouse.ObligingMatchListBean
import cn.lannenia.peanut.bean.wishhouse.ObligingSummonResBean
import cn.lannenia.peanut.bean.wishhouse.ObligingUserAnchorStateBean
import cn.lannenia.peanut.bean.wishhouse.RecordResp
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The wish house's requests. No file names their paths; they take the wish requests' prefix
 * (WishApi's "api/auth/wish/v3/").
 */
interface WishHouseApi {

    /** Saves (or, with a requirement_id, transfers) a voice record: RecordReq in the body. */
    @POST("api/auth/wish/v3/record")
    fun saveRecord(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<RecordResp>>

    /** The replies matched to the user's wish requirement_id. */
    @GET("api/auth/wish/v3/requirement/match/list")
    fun getMatchList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ObligingMatchListBean>>

    /** The built-in wish texts, the summons left and the current wish's matches. */
    @GET("api/auth/wish/v3/requirement/copy")
    fun getBuiltInCopy(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ObligingBuiltInCopyBean>>

    /** Whether the user is an anchor of the wish house. */
    @GET("api/auth/wish/v3/anchor/state")
    fun getAnchorState(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ObligingUserAnchorStateBean>>

    /** Summons a wish crystal with the text in the body. */
    @POST("api/auth/wish/v3/requirement/summon")
    fun startSummon(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<ObligingSummonResBean>>
}
