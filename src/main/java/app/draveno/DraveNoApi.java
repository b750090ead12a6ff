/*
 * Declares the Retrofit endpoints under api/auth/tree/hole for a post-and-reply feature:
 * publishing, deleting, replying, liking, fishing, updating the user, and reading the detail,
 * home, "my" list, replies and interactions. Every write is a POST that carries both a query map
 * and a prebuilt OkHttp RequestBody, so the caller serializes the payload itself. Every read is a
 * GET that uses the query map only. Each call returns an RxJava Observable of the HttpResponse
 * envelope.
 */
package app.draveno;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.common.bean.draveno.MyDraveNoResponse;
import cn.lannenia.common.bean.draveno.DraveNoAnonymousReq;
import cn.lannenia.common.bean.draveno.DraveNoHomeDataBean;
import cn.lannenia.common.bean.draveno.DraveNoMessageListResponse;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.draveno.DraveNoCommentsBean;
import cn.lannenia.peanut.bean.draveno.DraveNoDetail;
import cn.lannenia.peanut.bean.draveno.DraveNoFishingResp;
import cn.lannenia.peanut.bean.draveno.DraveNoReplyResult;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DraveNoApi {
    /**
     * Like this, sendOperationMessage, publishDraveNo and deleteDraveNo declare an Object payload,
     * so only the envelope's status is meaningful to callers.
     */
    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/comment/like")
    Observable<HttpResponse<Object>> likeDraveNoComment(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/operation/msg")
    Observable<HttpResponse<Object>> sendOperationMessage(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/public")
    Observable<HttpResponse<Object>> publishDraveNo(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    /**
     * Unlike the other POSTs here, this returns a typed body, DraveNoAnonymousReq, rather than
     * Object.
     */
    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/update/user")
    Observable<HttpResponse<DraveNoAnonymousReq>> updateDraveNoUser(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/delete")
    Observable<HttpResponse<Object>> deleteDraveNo(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/tree/hole/interaction")
    Observable<HttpResponse<DraveNoMessageListResponse>> getDraveNoInteractions(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Replies come back wrapped in BasePageBean, so paging parameters go in the query map.
     */
    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/tree/hole/reply/info")
    Observable<HttpResponse<BasePageBean<DraveNoCommentsBean>>> getDraveNoReplies(@QueryMap @l_2 Map<String, Object> map);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/tree/hole/detail")
    Observable<HttpResponse<DraveNoDetail>> getDraveNoDetail(@QueryMap @l_2 Map<String, Object> map);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/tree/hole/my")
    Observable<HttpResponse<MyDraveNoResponse>> getMyDraveNo(@QueryMap @l_2 Map<String, Object> map);

    /**
     * The result arrives in the response as DraveNoFishingResp, not as a bare acknowledgement.
     */
    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/fishing")
    Observable<HttpResponse<DraveNoFishingResp>> fishDraveNo(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    /**
     * Unlike the like and delete calls, a comment returns a typed DraveNoReplyResult.
     */
    @JvmSuppressWildcards
    @l_2
    @POST("api/auth/tree/hole/comment")
    Observable<HttpResponse<DraveNoReplyResult>> postDraveNoComment(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    @JvmSuppressWildcards
    @l_2
    @GET("api/auth/tree/hole/infos")
    Observable<HttpResponse<DraveNoHomeDataBean>> getDraveNoHome(@QueryMap @l_2 Map<String, Object> map);
}
