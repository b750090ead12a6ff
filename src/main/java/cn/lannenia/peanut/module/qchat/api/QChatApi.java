/*
 * Declares the Retrofit endpoints of the qchat server feature: server home and info, joining,
 * creating, updating, inviting, leaving and deleting, privacy, the member bar, roles and channel
 * edits. Every method carries ApiAuthRequired and returns an ApiObservable of HttpResponse with
 * typed data. Reads use GET with only a query map, while writes use POST with a query map and a
 * RequestBody. QChatModel's query() and body() build these arguments.
 */
package cn.lannenia.peanut.module.qchat.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyDetailInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatIdentifyInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatStarHomeInfoBean;
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean;
import cn.lannenia.peanut.bean.qchat.StarUserListTitleBarBean;

import java.util.Map;

import network.rx.ApiObservable;
import api.ApiAuthRequired;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 星球（圈组）：星球、身份组、权限、隐私和频道设置
 */
public interface QChatApi {

    /**
     * The home data of one server; all parameters come from the query map.
     */
    @GET("api/auth/qchat/server/home")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatStarHomeInfoBean>> getStarHome(@QueryMap Map<String, Object> query);

    /**
     * The response data is a plain Object, so callers learn only success or failure.
     */
    @POST("api/auth/qchat/server/apply")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> applyStar(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Creation answers with the new server's QChatStarInfoBean.
     */
    @POST("api/auth/qchat/server/create")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatStarInfoBean>> createStar(@QueryMap Map<String, Object> query, @Body RequestBody body);

    @GET("api/auth/qchat/server/info")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatStarInfoBean>> getStarInfo(@QueryMap Map<String, Object> query);

    /**
     * An update answers with the server's QChatStarInfoBean, the same type as createStar and
     * getStarInfo.
     */
    @POST("api/auth/qchat/server/update")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatStarInfoBean>> updateStar(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * The invitees travel in the body, and the result carries no typed data.
     */
    @POST("api/auth/qchat/server/invite")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> inviteFriends(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Leaving returns no typed data; only success or failure matters.
     */
    @POST("api/auth/qchat/server/leave")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> leaveStar(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Deletion returns no typed data, like leaveStar.
     */
    @POST("api/auth/qchat/server/delete")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> deleteStar(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Privacy settings come back as QChatIdentifyDetailInfoBean, the same type getRoleDetail
     * returns.
     */
    @GET("api/auth/qchat/server/privacy")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatIdentifyDetailInfoBean>> getPrivacy(@QueryMap Map<String, Object> query);

    @GET("api/auth/qchat/server/member/bar")
    @ApiAuthRequired
    ApiObservable<HttpResponse<StarUserListTitleBarBean>> getMemberBar(@QueryMap Map<String, Object> query);

    /**
     * The role list arrives wrapped in one QChatIdentifyBean.
     */
    @GET("api/auth/qchat/role/list")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatIdentifyBean>> getRoles(@QueryMap Map<String, Object> query);

    @POST("api/auth/qchat/role/create")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatIdentifyInfoBean>> createRole(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Role deletion returns no typed data.
     */
    @POST("api/auth/qchat/role/delete")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> deleteRole(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * The body carries the new order, and the response has no typed data.
     */
    @POST("api/auth/qchat/role/sort")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> sortRoles(@QueryMap Map<String, Object> query, @Body RequestBody body);

    @GET("api/auth/qchat/role/detail")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatIdentifyDetailInfoBean>> getRoleDetail(@QueryMap Map<String, Object> query);

    /**
     * An update answers with the role's QChatIdentifyInfoBean, as createRole does.
     */
    @POST("api/auth/qchat/role/update")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatIdentifyInfoBean>> updateRole(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * A channel update answers with the channel's QChatChannelInfoBean.
     */
    @POST("api/auth/qchat/channel/update")
    @ApiAuthRequired
    ApiObservable<HttpResponse<QChatChannelInfoBean>> updateChannel(@QueryMap Map<String, Object> query, @Body RequestBody body);

    /**
     * Channel deletion returns no typed data.
     */
    @POST("api/auth/qchat/channel/delete")
    @ApiAuthRequired
    ApiObservable<HttpResponse<Object>> deleteChannel(@QueryMap Map<String, Object> query, @Body RequestBody body);
}
