/*
 * Retrofit service for the face-verification and account endpoints. Each method maps to a relative
 * path, sends its map entries as query parameters and any RequestBody as the request body, and
 * returns an ApiObservable of the HttpResponse wrapper. Three path families (auth replace phone,
 * user face, common replace phone) each pair a report-info call returning FaceVerifyInfoBean with
 * a result callback whose payload is an untyped Object.
 */
package app.face.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.FaceVerifyInfoBean;
import cn.lannenia.peanut.bean.FaceVerifyResultBean;

import api.ApiAuthRequired;

import nullness.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FaceVerifyApi {
    @POST("api/auth/replace/phone/face/report/info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<FaceVerifyInfoBean>> replaceAuthFaceReportInfo(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/replace/phone/face/result/callback")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> replaceAuthFaceResultCallback(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * Sends only query parameters; no body is attached.
     */
    @POST("api/auth/change/sex")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> changeSex(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/auth/user/face/report/info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<FaceVerifyInfoBean>> faceReportInfo(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * Unlike the two replace-phone callbacks, this callback takes no body.
     */
    @POST("api/auth/user/face/result/callback")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> faceResultCallback(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/common/replace/phone/face/report/info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<FaceVerifyInfoBean>> replacePhoneFaceReportInfo(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/common/replace/phone/face/result/callback")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> replacePhoneFaceResultCallback(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * The only GET here; it returns the verification result as a FaceVerifyResultBean.
     */
    @GET("api/auth/user/id_auth")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<FaceVerifyResultBean>> getIdAuth(@QueryMap @NonNull2 Map<String, Object> map);
}
