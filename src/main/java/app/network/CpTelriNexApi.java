/*
 * Retrofit declarations for two authenticated endpoints, each returning an ApiObservable that
 * wraps an HttpResponse: a POST that submits a match request and a GET that fetches a list.
 */
package app.network;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.im.bean.keep.CPTelriNexBean;
import cn.lannenia.im.bean.keep.CPTelriNexListBean;

import api.ApiAuthRequired;

import annotations.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CpTelriNexApi {

    //提交请求匹配
    @POST("api/auth/cp/match")
    @ApiAuthRequired
    @NonNull2 ApiObservable<HttpResponse<CPTelriNexBean>> submitCpMatch(@QueryMap @NonNull2 Map<String, Object> token, @NonNull2 @Body RequestBody body);

    /**
     * The token map is sent only as query parameters, because this call has no body.
     */
    @GET("api/auth/cp/list")
    @ApiAuthRequired
    @NonNull2 ApiObservable<HttpResponse<CPTelriNexListBean>> fetchCpList(@QueryMap @NonNull2 Map<String, Object> token);
}
