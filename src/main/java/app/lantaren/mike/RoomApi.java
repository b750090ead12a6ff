/*
 * Retrofit service with one call: joinMike POSTs the request body to api/auth/voice/rooms/mike,
 * sends the map's entries as query parameters, and returns the MikeResult wrapped in HttpResponse
 * inside an ApiObservable.
 */
package app.lantaren.mike;

import annotations.NonNull2;

import api.ApiAuthRequired;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.room.MikeResult;

import java.util.Map;

import okhttp3.RequestBody;

import network.rx.ApiObservable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RoomApi {
    @POST("api/auth/voice/rooms/mike")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<MikeResult>> joinMike(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);
}
