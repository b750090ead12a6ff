/*
 * Each method is a Retrofit request whose relative path resolves against the client's base URL.
 * The call returns an Observable of HttpResponse that sends nothing until it is subscribed.
 * Methods with {id} put the trend's numeric id into the path, while every other value, including
 * the signed params, travels in the caller's query map. The topic paths use the singular post
 * segment, unlike the rest.
 */
package api;

import java.util.List;
import java.util.Map;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.TrendPublishMenuItemBean;
import cn.lannenia.peanut.bean.TrendRoomDanMuContentBean;
import cn.lannenia.peanut.bean.trend.CommentsBean;
import cn.lannenia.peanut.bean.trend.FastCommentDetailInfoBean;
import cn.lannenia.peanut.bean.trend.PostTrendModelMVBean;
import cn.lannenia.peanut.bean.trend.PraiseFastCommentInfoBean;
import cn.lannenia.peanut.bean.trend.TopicInfoBean;
import cn.lannenia.peanut.bean.trend.TopicTrendOverviewBean;
import cn.lannenia.peanut.bean.trend.TrendCommentBean;
import cn.lannenia.peanut.bean.trend.TrendConfigAI;
import cn.lannenia.peanut.bean.trend.TrendConfigBean;
import cn.lannenia.peanut.bean.trend.TrendDetailBean;
import cn.lannenia.peanut.bean.trend.TrendListBean;
import cn.lannenia.peanut.bean.trend.TrendListInfoBean;
import cn.lannenia.peanut.bean.trend.TrendListQuestion;
import cn.lannenia.peanut.bean.trend.TrendOverviewBean;
import cn.lannenia.peanut.bean.trend.TrendPraiseUsersBean;
import cn.ralvitor.retrofit.response.HttpResponse;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 动态（posts）和话题的接口。GET 的参数和签名都在 query 里；POST 的内容在 JSON body 里，签名仍在 query。
 */
public interface TrendApi {
    /**
     * The status answer's data is read as a plain Object.
     */
    @GET("api/auth/posts/status")
    Observable<HttpResponse<Object>> fetchTrendStatus(@QueryMap Map<String, Object> params);

    @GET("api/auth/posts/config")
    Observable<HttpResponse<TrendConfigBean>> getTrendConfig(@QueryMap Map<String, Object> params);

    /**
     * The long id fills {id}, and the query map carries everything else.
     */
    @GET("api/auth/posts/{id}")
    Observable<HttpResponse<TrendDetailBean>> getTrendDetail(@Path("id") long id, @QueryMap Map<String, Object> params);

    @GET("api/auth/posts/overview")
    Observable<HttpResponse<TrendOverviewBean>> getTrendOverview(@QueryMap Map<String, Object> params);

    /**
     * The user, recommend, related, topic feed and follow lists all share the answer type
     * TrendListBean<TrendListInfoBean>.
     */
    @GET("api/auth/posts/user")
    Observable<HttpResponse<TrendListBean<TrendListInfoBean>>> getUserTrendList(@QueryMap Map<String, Object> params);

    @GET("api/auth/posts/room/danmu")
    Observable<HttpResponse<TrendRoomDanMuContentBean>> getRoomDanMuContent(@QueryMap Map<String, Object> params);

    @GET("api/auth/posts/recommend")
    Observable<HttpResponse<TrendListBean<TrendListInfoBean>>> getRecommendTrendList(@QueryMap Map<String, Object> params);

    /**
     * Comments arrive paged in a BasePageBean, the same wrapper that getTrendPraiseUsers uses.
     */
    @GET("api/auth/posts/{id}/comments")
    Observable<HttpResponse<BasePageBean<TrendCommentBean>>> getTrendComments(@Path("id") long id, @QueryMap Map<String, Object> params);

    /**
     * The praise answer is read as PraiseFastCommentInfoBean.
     */
    @POST("api/auth/posts/praise")
    Observable<HttpResponse<PraiseFastCommentInfoBean>> praiseTrend(@QueryMap Map<String, Object> params, @Body RequestBody body);

    @POST("api/auth/posts/question")
    Observable<HttpResponse<TrendListQuestion>> postTrendQuestion(@QueryMap Map<String, Object> params, @Body RequestBody body);

    @POST("api/auth/posts/cover/support")
    Observable<HttpResponse<Object>> supportCover(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * The new trend is sent in the JSON body, and the answer's data is untyped.
     */
    @POST("api/auth/posts")
    Observable<HttpResponse<Object>> postTrend(@QueryMap Map<String, Object> params, @Body RequestBody body);

    @POST("api/auth/posts/comment")
    Observable<HttpResponse<CommentsBean>> postTrendComment(@QueryMap Map<String, Object> params, @Body RequestBody body);

    @POST("api/auth/posts/mv")
    Observable<HttpResponse<PostTrendModelMVBean>> postTrendModelMV(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /**
     * The answer's data is read as a String, unlike postEmptyAction, which reads it as an Object.
     */
    @POST("api/auth/posts/action")
    Observable<HttpResponse<String>> submitPostAction(@QueryMap Map<String, Object> params, @Body RequestBody body);

    @POST("api/auth/posts/action/empty")
    Observable<HttpResponse<Object>> postEmptyAction(@QueryMap Map<String, Object> params, @Body RequestBody body);

    /** Deletes the user's own trend: what each caller (the trend's menu, its delete confirm) sends. */
    @DELETE("api/auth/posts/{id}")
    Observable<HttpResponse<String>> getTrendSummary(@Path("id") long id, @QueryMap Map<String, Object> params);

    /**
     * This method has no body, so everything besides the id must go in the query map.
     */
    @POST("api/auth/posts/{id}/action")
    Observable<HttpResponse<Object>> requestTrendAction(@Path("id") long id, @QueryMap Map<String, Object> params);

    /**
     * The AI config is a separate call from getTrendConfig and has its own bean.
     */
    @GET("api/auth/posts/ai/config")
    Observable<HttpResponse<TrendConfigAI>> getAiTrendConfig(@QueryMap Map<String, Object> params);

    /**
     * The fast-comment detail has no {id}, so the caller names it in the query map.
     */
    @GET("api/auth/posts/fast-comment")
    Observable<HttpResponse<FastCommentDetailInfoBean>> getFastCommentDetail(@QueryMap Map<String, Object> params);

    /**
     * The menu arrives as a bare List, with no page wrapper.
     */
    @GET("api/auth/posts/publish/menu")
    Observable<HttpResponse<List<TrendPublishMenuItemBean>>> getPublishMenuItems(@QueryMap Map<String, Object> params);

    /**
     * Topics come as a bare List of TopicInfoBean.
     */
    @GET("api/auth/post/topic/list")
    Observable<HttpResponse<List<TopicInfoBean>>> getTopicList(@QueryMap Map<String, Object> params);

    @GET("api/auth/posts/related")
    Observable<HttpResponse<TrendListBean<TrendListInfoBean>>> getRelatedTrendList(@QueryMap Map<String, Object> params);

    /**
     * Praise users are paged in a BasePageBean, and the {id} is the trend's.
     */
    @GET("api/auth/posts/{id}/praise/users")
    Observable<HttpResponse<BasePageBean<TrendPraiseUsersBean>>> getTrendPraiseUsers(@Path("id") long id, @QueryMap Map<String, Object> params);

    @GET("api/auth/post/topic/feeds")
    Observable<HttpResponse<TrendListBean<TrendListInfoBean>>> getTopicTrendList(@QueryMap Map<String, Object> params);

    /**
     * The path has no {id}, so the chosen topic is named in the query map.
     */
    @GET("api/auth/post/topic/overview")
    Observable<HttpResponse<TopicTrendOverviewBean>> getTopicTrendOverview(@QueryMap Map<String, Object> params);

    /**
     * Followed users' trends are answered with the same list type as the other feeds.
     */
    @GET("api/auth/posts/follow")
    Observable<HttpResponse<TrendListBean<TrendListInfoBean>>> getFollowTrendList(@QueryMap Map<String, Object> params);
}
