/*
 * Retrofit declarations of the home recommend GET calls. Each takes its query parameters as a map
 * and emits an HttpResponse wrapping its own bean type. The three paths sit under
 * api/auth/home/v3.
 */
package home.api;

import cn.lannenia.peanut.module.homev3.recommend.bean.HotRoomV3Bean;
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendConfigV3Bean;
import cn.lannenia.peanut.module.homev3.recommend.bean.RecommendV3Bean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 首页推荐：房间列表、推荐配置、热门房间
 */
public interface RecommendApi {

    @GET("api/auth/home/v3/recommend")
    Observable<HttpResponse<RecommendV3Bean>> getRecommendList(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/v3/recommend/config")
    Observable<HttpResponse<RecommendConfigV3Bean>> getRecommendConfig(@QueryMap Map<String, Object> map);

    /**
     * Hot rooms use a sibling path rather than one under recommend.
     */
    @GET("api/auth/home/v3/hot/rooms")
    Observable<HttpResponse<HotRoomV3Bean>> getHotRooms(@QueryMap Map<String, Object> map);
}
