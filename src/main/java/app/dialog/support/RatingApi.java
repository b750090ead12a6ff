/*
 * Retrofit service for the app rating report: it POSTs the map as query parameters together with
 * the request body and emits the wrapped response through an RxJava Observable.
 */
package app.dialog.support;

import cn.ralvitor.retrofit.response.HttpResponse;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RatingApi {
    @JvmSuppressWildcards
    @POST("api/auth/app/rating/report")
    @l_2
    Observable<HttpResponse<Object>> postAppRatingReport(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);
}
