/*
 * Retrofit service for following, unfollowing, searching, search recommendations and deleting a
 * recent room. Each method returns an RxJava Observable of HttpResponse that issues its request on
 * subscription, with map entries sent as query parameters. The two recommendation calls differ by
 * path and by result type: a list of beans versus a single V2 response object.
 */
package app.search.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.RelationBean;
import cn.lannenia.peanut.bean.LantaRenSearchResponse;
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendBean;
import cn.lannenia.peanut.module.lantaren.module.search.bean.SearchRecommendV2Response;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface SearchApi {

    @POST("api/auth/attentions")
    @NotNull
    Observable<HttpResponse<RelationBean>> follow(@QueryMap @Nullable Map<String, Object> map);

    /**
     * Same path as follow; the HTTP method alone selects removal, and the result is a Boolean
     * rather than a RelationBean.
     */
    @DELETE("api/auth/attentions")
    @NotNull
    Observable<HttpResponse<Boolean>> unfollow(@QueryMap @Nullable Map<String, Object> map);

    /**
     * Sends parameters both in the query string and in the request body.
     */
    @POST("api/auth/search")
    @NotNull
    Observable<HttpResponse<LantaRenSearchResponse>> search(@QueryMap @Nullable Map<String, Object> map, @Body @Nullable RequestBody requestBody);

    @GET("api/auth/search/recommend")
    @JvmSuppressWildcards
    @NotNull
    Observable<HttpResponse<ArrayList<SearchRecommendBean>>> getSearchRecommend(@QueryMap @NotNull Map<String, Object> map);

    @GET("api/auth/search/recommend/v2")
    @JvmSuppressWildcards
    @NotNull
    Observable<HttpResponse<SearchRecommendV2Response>> getSearchRecommendV2(@QueryMap @NotNull Map<String, Object> map);

    /**
     * Like search, this POST carries both query parameters and a request body, and its result is
     * read as a plain Object.
     */
    @POST("api/auth/voice/room/recent/delete")
    @NotNull
    Observable<HttpResponse<Object>> deleteRecentRoom(@QueryMap @Nullable Map<String, Object> map, @Body @Nullable RequestBody requestBody);
}
