package app.request;

import cn.ralvitor.retrofit.response.HttpResponse;

import api.ApiAuthRequired;

import annotations.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 环境上报接口定义
 */
public interface EnvironmentReportApi {

    /**
     * 上报设备环境信息
     *
     * @param params  查询参数
     * @param payload 请求体
     * @return 接口请求结果数据
     */
    @POST("api/auth/device/environment/report")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> reportEnvironment(
            final @NonNull2 @QueryMap Map<String, Object> params,
            final @NonNull2 @Body RequestBody payload
    );
}
