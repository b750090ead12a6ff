package gameapi;

import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import network.rx.ApiObservable;

import api.ApiAuthRequired;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The Sud games' requests: the skin the room's game shows (SudGameModel.submitGameSkin), sent as a
 * JSON body beside the signed query parameters.
 */
public interface SudGameApi {
    @POST("api/auth/sud/game/skin")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> postGameSkin(@QueryMap Map<String, Object> query, @Body RequestBody body);
}
