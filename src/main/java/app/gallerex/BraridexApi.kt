/*
 * Retrofit endpoints of the reminder: a GET that returns the reminder bean, and a POST that sends
 * a request body along with the query params.
 */
package app.gallerex

import cn.lannenia.peanut.module.message.braridex.data.BraridexReminderBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 提醒接口：取提醒与上报操作（action、target_uid）
 */
internal interface BraridexApi {

    @GET("api/auth/braridex/reminder")
    fun getBraridexReminder(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BraridexReminderBean>>

    /**
     * The reply's data is typed Any, so callers read only the response envelope.
     */
    @POST("api/auth/braridex/action")
    fun postBody(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
