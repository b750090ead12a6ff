/*
 * A Retrofit service with one POST that sends a query map and a raw request body, answered as an
 * Observable of HttpResponse with an untyped payload.
 */
package user.property.api;

import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 财产安全保护设置
 */
public interface UserPropertyApi {

    @POST("api/auth/user/property/safe")
    Observable<HttpResponse<Object>> updateUserProperty(@QueryMap Map<String, Object> map, @Body RequestBody body);
}
