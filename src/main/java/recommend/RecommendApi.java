/*
 * Retrofit declarations for two GET paths of the server. Each takes its whole query from a map the
 * caller builds and emits the server's HttpResponse wrapper as an RxJava Observable.
 */
package recommend;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.home.makefriend.RoomBean;
import cn.lannenia.peanut.bean.home.recommend.RecommendBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 交友页的房间列表与推荐
 */
public interface RecommendApi {

    /**
     * One page of RoomBean inside a BasePageBean; the caller's map supplies any paging keys, as
     * none are fixed here.
     */
    @GET("api/auth/home/rooms")
    Observable<HttpResponse<BasePageBean<RoomBean>>> getRoomPage(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/recommend")
    Observable<HttpResponse<RecommendBean>> getRecommend(@QueryMap Map<String, Object> map);
}
