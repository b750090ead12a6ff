/*
 * Retrofit turns each method into an Observable request on a home path. Every parameter goes in
 * the query map, except the two reports, which also send a RequestBody. Nine methods are GETs; the
 * event and domain reports are POSTs, and their answers are typed Object, so no bean is parsed
 * from them.
 */
package service;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.HomeControlBean;
import cn.lannenia.peanut.bean.home.card.VideoCardFeedBean;
import cn.lannenia.peanut.bean.home.makefriend.CardBean;
import cn.lannenia.peanut.bean.home.makefriend.FeedsBeanV2;
import cn.lannenia.peanut.bean.welratro.AIAgentRecommendList;
import cn.lannenia.peanut.module.home.funny.bean.HomeFamilyInfoBean;
import cn.lannenia.peanut.module.home.funny.compoment.bean.HomeBannerBean;
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import garratia.SoftRecommendBean;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 首页：控制配置、横幅、交友卡片与动态、家族、匹配、软推荐分发、事件与域名上报
 */
public interface HomeService {

    @GET("api/auth/home/control")
    Observable<HttpResponse<HomeControlBean>> getHomeControl(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/banner")
    Observable<HttpResponse<HomeBannerBean>> getHomeBanner(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/ai/agent/recommend")
    Observable<HttpResponse<AIAgentRecommendList>> getAIAgentRecommendList(@QueryMap Map<String, Object> map);

    /**
     * Families, cards and video cards come back as BasePageBean pages.
     */
    @GET("api/auth/home/families")
    Observable<HttpResponse<BasePageBean<HomeFamilyInfoBean>>> getHomeFamilies(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/cards")
    Observable<HttpResponse<BasePageBean<CardBean>>> getCardList(@QueryMap Map<String, Object> map);

    /**
     * Feeds come back as a FeedsBeanV2 rather than as a BasePageBean page.
     */
    @GET("api/auth/home/feeds")
    Observable<HttpResponse<FeedsBeanV2>> getFeeds(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/match/result")
    Observable<HttpResponse<MatchResultBean>> getMatchResult(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/video/cards")
    Observable<HttpResponse<BasePageBean<VideoCardFeedBean>>> getVideoCardFeeds(@QueryMap Map<String, Object> map);

    @GET("api/auth/home/distribute/config")
    Observable<HttpResponse<SoftRecommendBean>> getDistributeConfig(@QueryMap Map<String, Object> map);

    /**
     * The report itself travels in the body, and the signed params in the query.
     */
    @POST("api/auth/home/event/report")
    Observable<HttpResponse<Object>> reportEvent(@QueryMap Map<String, Object> map, @Body RequestBody body);

    @POST("api/auth/home/domain/report")
    Observable<HttpResponse<Object>> reportDomain(@QueryMap Map<String, Object> map, @Body RequestBody body);
}
