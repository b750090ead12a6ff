/*
 * Declares the Retrofit endpoints for alliance features: creating, editing and dissolving an
 * alliance, listing and searching alliances, membership and join applications, tasks, a guardian
 * pet, and a voice-room assemble check. Each method is marked as needing authentication and
 * returns an ApiObservable of HttpResponse around the typed payload. Every call takes a QueryMap
 * of query parameters. The POST and PUT calls also send a RequestBody, and the GET calls send
 * none.
 */
package app.union.api2;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.base.page.UnionBasePageBean;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.union.UnionExtraInfo;
import cn.lannenia.peanut.bean.union.UnionPetFeedInfo;
import cn.lannenia.peanut.bean.union.UnionPetFeedResponse;
import cn.lannenia.peanut.bean.union.UnionReceiveTaskResult;
import cn.lannenia.peanut.module.union.bean.AllianceGuideRecommendBean;
import cn.lannenia.peanut.module.union.bean.AllianceInfoBean;
import cn.lannenia.peanut.module.union.bean.UnionApplyJoinBean;
import cn.lannenia.peanut.module.union.bean.UnionApplyMessageBean;
import cn.lannenia.peanut.module.union.bean.UnionApplyRecordBean;
import cn.lannenia.peanut.module.union.bean.UnionCallCheckBean;
import cn.lannenia.peanut.module.union.bean.UnionCancelApplyBean;
import cn.lannenia.peanut.module.union.bean.UnionCreateBean;
import cn.lannenia.peanut.module.union.bean.UnionHomeBean;
import cn.lannenia.peanut.module.union.bean.UnionSearchListBean;
import cn.lannenia.peanut.module.union.bean.UnionUserManagerBean;
import cn.lannenia.peanut.module.union.bean.LantaRenUnionPetInfo;

import api.ApiAuthRequired;

import app.annotation.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface UnionApi {

    @POST("api/auth/alliance/create")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionCreateBean>> createAlliance(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/alliance/dissolve")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> dissolveAlliance(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody emptyParams);

    /**
     * Accepting and signing a task both return UnionReceiveTaskResult.
     */
    @POST("api/auth/alliance/task/accept")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionReceiveTaskResult>> acceptTask(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody emptyParams);

    @POST("api/auth/alliance/task/sign")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionReceiveTaskResult>> signTask(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody emptyParams);

    /**
     * Paged results come wrapped in BasePageBean, and any paging values have to travel in the
     * query map, since it is the only parameter.
     */
    @GET("api/auth/alliance/list")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<BasePageBean<AllianceInfoBean>>> getAllianceList(@QueryMap @NonNull2 Map<String, Object> map);

    @GET("api/auth/alliance/detail")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<AllianceInfoBean>> getAllianceDetail(@QueryMap @NonNull2 Map<String, Object> map);

    @GET("api/auth/alliance/home")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionHomeBean>> getAllianceHome(@QueryMap @NonNull2 Map<String, Object> map);

    @GET("api/auth/alliance/extra-info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionExtraInfo>> getAllianceExtraInfo(@QueryMap @NonNull2 Map<String, Object> map);

    /**
     * The payload here is untyped. Use checkLantaRenAssemble for the typed UnionCallCheckBean
     * result.
     */
    @GET("api/auth/voice/rooms/alliance/assemble")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> getLantaRenAssemble(@QueryMap @NonNull2 Map<String, Object> map);

    /**
     * Calls the /check sub-path of the assemble endpoint.
     */
    @GET("api/auth/voice/rooms/alliance/assemble/check")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionCallCheckBean>> checkLantaRenAssemble(@QueryMap @NonNull2 Map<String, Object> map);

    @GET("api/auth/alliance/guide/recommend")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<AllianceGuideRecommendBean>> getGuideRecommend(@QueryMap @NonNull2 Map<String, Object> map);

    /**
     * Reads the feed parameters from the /params path; feedPet posts to the same path without
     * /params.
     */
    @GET("api/auth/alliance/guardian/beast/feed/params")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionPetFeedInfo>> getPetFeedParams(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/auth/alliance/guardian/beast/feed")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionPetFeedResponse>> feedPet(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @GET("api/auth/alliance/guardian/beast/dialog/info")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<LantaRenUnionPetInfo>> getPetDialogInfo(@QueryMap @NonNull2 Map<String, Object> map);

    /**
     * Paged like getAllianceList, with the BasePageBean wrapper.
     */
    @GET("api/auth/alliance/member/list")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<BasePageBean<UnionUserManagerBean>>> getMemberList(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/auth/alliance/member/apply")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionApplyJoinBean>> applyToJoinAlliance(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * Uses UnionBasePageBean rather than BasePageBean, so its paging wrapper differs from that of
     * the other list calls.
     */
    @GET("api/auth/alliance/member/apply/list")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionBasePageBean<UnionApplyMessageBean>>> getApplyMessages(@QueryMap @NonNull2 Map<String, Object> map);

    /**
     * Accept, reject and cancel of an application all return UnionCancelApplyBean.
     */
    @POST("api/auth/alliance/member/apply/accept")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionCancelApplyBean>> acceptJoinApplication(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/alliance/member/apply/reject")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionCancelApplyBean>> rejectJoinApplication(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @GET("api/auth/alliance/search")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionSearchListBean>> searchAlliances(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/auth/alliance/member/apply/cancel")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionCancelApplyBean>> cancelJoinApplication(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * Paged UnionApplyRecordBean entries from the apply/user/list path, distinct from the
     * apply/list path used by getApplyMessages.
     */
    @GET("api/auth/alliance/member/apply/user/list")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<BasePageBean<UnionApplyRecordBean>>> getUserApplyRecords(@QueryMap @NonNull2 Map<String, Object> map);

    @POST("api/auth/alliance/member/remove")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> removeMember(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/alliance/member/quit")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> quitAlliance(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody emptyParams);

    /**
     * Pairs with setMemberManage on the manage/cancel and manage/set paths; both return an untyped
     * payload.
     */
    @POST("api/auth/alliance/member/manage/cancel")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> cancelMemberManage(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/alliance/member/manage/set")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> setMemberManage(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @POST("api/auth/alliance/member/apply/all/approval")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> approveAllJoinApplications(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * Only editAlliance and setAutoVerify use PUT; every other call that sends a body uses POST.
     */
    @PUT("api/auth/alliance/edit")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> editAlliance(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    @PUT("api/auth/alliance/auto_verify")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> setAutoVerify(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);

    /**
     * A POST to auto/approval/set, separate from setAutoVerify's PUT endpoint.
     */
    @POST("api/auth/alliance/member/apply/auto/approval/set")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<Object>> setAutoApprovalSetting(@QueryMap @NonNull2 Map<String, Object> map, @Body @NonNull2 RequestBody requestBody);
}
