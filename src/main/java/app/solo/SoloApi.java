/*
 * Retrofit service for the voice-room mike lian endpoints: one PUT returning an ApplyCount, one
 * GET and one POST each returning a SoloOverview, all wrapped in HttpResponse. Entries of each
 * query map become query parameters, the RequestBody is sent as the raw body, and the relative
 * paths resolve against the Retrofit base URL.
 */
package app.solo;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.room.solo.ApplyCount;
import cn.lannenia.peanut.bean.room.solo.SoloOverview;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface SoloApi {

    @PUT("api/auth/voice/rooms/mike/lian/operate")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<ApplyCount>> operateLianMike(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @GET("api/auth/voice/rooms/mike/lian/overview")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<SoloOverview>> fetchOverview(@QueryMap @l_2 Map<String, Object> map);

    @POST("api/auth/voice/rooms/mike/lian/apply")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<SoloOverview>> applyLian(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);
}
