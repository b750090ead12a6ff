package roombg

import cn.lannenia.peanut.bean.LantaRenBgBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 房间背景上传历史
 */
interface RoomBgApi {

    /** 历史上传的背景（voice_room_id） */
    @GET("api/auth/voice_room/bg/history")
    fun history(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<MutableList<LantaRenBgBean>>>

    /** 删除历史背景（body: ids） */
    @POST("api/auth/voice_room/bg/history/delete")
    fun delete(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>
}
