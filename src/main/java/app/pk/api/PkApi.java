/*
 * Retrofit service for the room PK endpoints. The three POST calls take query parameters plus a
 * request body and return a PKInfoBean wrapped in HttpResponse, while getPkTimes is a GET with
 * only query parameters and returns a PKTimersBean. Each call yields an RxJava Observable, so a
 * request runs only once the Observable is subscribed.
 */
package app.pk.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.pk.PKInfoBean;
import cn.lannenia.peanut.module.lantaren.mode.pk.bean.PKTimersBean;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.jvm.JvmSuppressWildcards;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PkApi {

    @POST("api/auth/rooms/pk/open")
    @NotNull
    @JvmSuppressWildcards
    Observable<HttpResponse<PKInfoBean>> openPk(@QueryMap @NotNull Map<String, Object> queryMap, @Body @NotNull RequestBody requestBody);

    @POST("api/auth/rooms/pk/quit")
    @NotNull
    @JvmSuppressWildcards
    Observable<HttpResponse<PKInfoBean>> quitPk(@QueryMap @NotNull Map<String, Object> queryMap, @Body @NotNull RequestBody requestBody);

    @POST("api/auth/rooms/pk/update")
    @NotNull
    @JvmSuppressWildcards
    Observable<HttpResponse<PKInfoBean>> updatePk(@QueryMap @NotNull Map<String, Object> queryMap, @Body @NotNull RequestBody requestBody);

    @GET("api/auth/rooms/pk/times")
    @NotNull
    @JvmSuppressWildcards
    Observable<HttpResponse<PKTimersBean>> getPkTimes(@QueryMap @NotNull Map<String, Object> queryMap);

}
