/*
 * Retrofit service for podcast endpoints: two GET calls fetch live podcast info and the play list,
 * and a POST sends a heartbeat with a request body. Each method puts every map entry into the
 * query string and returns an RxJava Observable of the shared HttpResponse wrapper, so the request
 * is made only when something subscribes.
 */
package app.player4;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.lantaren.podcast.PodcastListResp;
import cn.lannenia.peanut.module.lantaren.podcast.PodcastLiveResp;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Paths have no leading slash, so they resolve against the Retrofit instance's base URL.
 */
public interface PodcastApi {

    /**
     * 查询播客信息
     */
    @GET("api/auth/voice/rooms/live/podcast")
    @JvmSuppressWildcards
    @NotNull
    Observable<HttpResponse<PodcastLiveResp>> getPodcastLive(@QueryMap @NotNull Map<String, Object> map);

    /**
     * 获取播客列表
     */
    @GET("api/auth/voice/rooms/live/podcast/play/list")
    @JvmSuppressWildcards
    @NotNull
    Observable<HttpResponse<PodcastListResp>> getPodcastPlayList(@QueryMap @NotNull Map<String, Object> map);

    /**
     * 心跳请求
     */
    @POST("api/auth/voice/rooms/live/podcast/heartbeat")
    @JvmSuppressWildcards
    @NotNull
    Observable<HttpResponse<Object>> heartbeat(@QueryMap @NotNull Map<String, Object> queryParams, @Body @NotNull RequestBody requestBody);

}
