/*
 * Retrofit interface for two authenticated pet endpoints: a GET that fetches the explicit pet info
 * and a POST that sends a float report.
 */
package app.pet2;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.PetExplicitInfoResp;

import api.ApiAuthRequired;

import nullness.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PetApi {
    @GET("api/auth/pet/explicit/info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<PetExplicitInfoResp>> getPetExplicitInfo(@NonNull2 @QueryMap Map<String, Object> map);

    /**
     * The query map is sent as URL query parameters and the request body is sent as is; the
     * response payload is left untyped.
     */
    @POST("api/auth/pet/float/report")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> reportPetFloat(@NonNull2 @QueryMap Map<String, Object> map, @NonNull2 @Body RequestBody requestBody);
}
