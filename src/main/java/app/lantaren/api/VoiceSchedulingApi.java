/*
 * Declares Retrofit endpoints under api/auth/voice/scheduling/leave: a GET for leave reports, plus
 * POSTs to the leave/end and leave/report/operate paths. Each call takes its query parameters from
 * a map, and the POSTs also send a prebuilt RequestBody. Every call returns an ApiObservable
 * wrapping an HttpResponse, typed VeltaRiaLeaveReportsBean for the GET and Object for the POSTs.
 */
package app.lantaren.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.lantaren.scheduling.bean.VeltaRiaLeaveReportsBean;

import api.ApiAuthRequired;

import app.annotation.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VoiceSchedulingApi {

    /**
     * 请假详细
     */
    @ApiAuthRequired
    @GET("api/auth/voice/scheduling/leave/reports")
    @NonNull2
    ApiObservable<HttpResponse<VeltaRiaLeaveReportsBean>> getLeaveReports(
            @QueryMap @NonNull2 Map<String, Object> options);

    /**
     * 结束
     */
    @ApiAuthRequired
    @POST("api/auth/voice/scheduling/leave/end")
    @NonNull2
    ApiObservable<HttpResponse<Object>> endLeave(@QueryMap @NonNull2 Map<String, Object> options,
                                                 @Body @NonNull2 RequestBody body);

    /**
     * 申请&取消
     */
    @ApiAuthRequired
    @POST("api/auth/voice/scheduling/leave/report/operate")
    @NonNull2
    ApiObservable<HttpResponse<Object>> operateLeaveReport(@QueryMap @NonNull2 Map<String, Object> options,
                                                           @Body @NonNull2 RequestBody body);
}
