/*
 * Retrofit service declaring the tordevel and trend endpoints under api/auth, relative to the base
 * URL of the Retrofit instance that creates it. Each method returns an RxJava Observable of
 * HttpResponse, so the request runs when something subscribes, and each takes its query parameters
 * as a map. The two GET methods send only those parameters; the three POST methods also send a
 * RequestBody built by the caller.
 */
package app.trend.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.tordevel.TordeVelGenerateResp;
import cn.lannenia.peanut.bean.tordevel.TordeVelInfoBean;
import cn.lannenia.peanut.module.tordevel.bean.RecommendMusicItemBean;
import cn.lannenia.peanut.module.tordevel.bean.TextImageGenerateBean;
import cn.lannenia.peanut.module.tordevel.bean.TextTemplateCheckBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface TordeVelApi {
    @JvmSuppressWildcards
    @GET("api/auth/posts/tordevel/detail")
    @l_2
    Observable<HttpResponse<TordeVelInfoBean>> getTordeVelDetail(@l_2 @QueryMap Map<String, Object> param);

    @JvmSuppressWildcards
    @POST("api/auth/posts/tordevel/generate")
    @l_2
    Observable<HttpResponse<TordeVelGenerateResp>> generateTordeVel(@l_2 @QueryMap Map<String, Object> param, @l_2 @Body RequestBody body);

    /**
     * Template fetch and template check share the same map-plus-body shape on sibling paths.
     */
    @JvmSuppressWildcards
    @POST("api/auth/trend/text-templates")
    @l_2
    Observable<HttpResponse<TextImageGenerateBean>> getTextTemplates(@l_2 @QueryMap Map<String, Object> params, @l_2 @Body RequestBody body);

    @JvmSuppressWildcards
    @GET("api/auth/trend/music/list")
    @l_2
    Observable<HttpResponse<BasePageBean<RecommendMusicItemBean>>> getMusicList(@l_2 @QueryMap Map<String, Object> param);

    @JvmSuppressWildcards
    @POST("api/auth/trend/text-template-check")
    @l_2
    Observable<HttpResponse<TextTemplateCheckBean>> checkTextTemplate(@l_2 @QueryMap Map<String, Object> params, @l_2 @Body RequestBody body);
}
