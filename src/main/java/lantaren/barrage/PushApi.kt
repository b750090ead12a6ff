package lantaren.barrage

import cn.lannenia.peanut.bean.room.PushInfo
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The barrage game's stream push settings for the room's live record. */
interface PushApi {

    @GET("api/sud/barrage/push/info")
    fun getPushInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<PushInfo>>
}
