/*
 * Retrofit interface for four authenticated social endpoints: family invite, alliance invite, the
 * friend list and the attentions list. Each query map becomes URL query parameters, and each POST
 * also sends its request body as is.
 */
package social;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.FansBean;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean;
import cn.lannenia.peanut.module.union.chat.bean.UnionInviteJoinBean;

import api.ApiAuthRequired;

import app.annotation.NonNull2;

import java.util.Map;

import network.rx.ApiObservable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SocialApi {
    /**
     * The family and alliance invites each return their own join bean type.
     */
    @POST("api/auth/family/invite")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<FamilyInviteJoinBean>> inviteFamily(@NonNull2 @QueryMap Map<String, Object> map, @NonNull2 @Body RequestBody requestBody);

    @POST("api/auth/alliance/invite")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<UnionInviteJoinBean>> inviteUnion(@NonNull2 @QueryMap Map<String, Object> map, @NonNull2 @Body RequestBody requestBody);

    /**
     * The friend and attentions lists come back wrapped in BasePageBean, so paging is driven by
     * the query map parameters.
     */
    @GET("api/auth/friend")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<BasePageBean<FriendBean>>> getFriends(@NonNull2 @QueryMap Map<String, Object> map);

    @GET("api/auth/attentions")
    @ApiAuthRequired
    @NonNull2
    ApiObservable<HttpResponse<BasePageBean<FansBean>>> getFans(@NonNull2 @QueryMap Map<String, Object> map);
}
