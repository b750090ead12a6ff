/*
 * Declares Retrofit endpoints for host and regular song picking: a start check, start, host pick,
 * end, delete and two list reads. The seven POST calls each send a query map and a raw
 * RequestBody. The two GET lists send queries only and return PickBasePageBean.
 */
package app.sing.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.sing.PickBasePageBean;
import cn.lannenia.peanut.bean.sing.SingPickBean;
import cn.lannenia.peanut.bean.sing.SingPickStartCheckBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Every path sits under song/pick, with the host variants under song/pick/host. The start calls
 * and hostPick return SingPickBean, and the check returns SingPickStartCheckBean. The two end
 * calls and deletePick return HttpResponse of Object, so callers get no typed body. Deleting goes
 * through POST with a body, not through an HTTP DELETE as in SingApi.
 */
public interface SongPickApi {
    /**
     * 开始主持推歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/host/start")
    @l_2
    Observable<HttpResponse<SingPickBean>> startHostPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);


    /**
     * 主持推歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/host")
    @l_2
    Observable<HttpResponse<SingPickBean>> hostPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

    /**
     * 开始推歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/start")
    @l_2
    Observable<HttpResponse<SingPickBean>> startPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

    /**
     * 结束推歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/end")
    @l_2
    Observable<HttpResponse<Object>> endPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);


    /**
     * 结束主持推歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/host/end")
    @l_2
    Observable<HttpResponse<Object>> endHostPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

    /**
     * 查询已点歌曲
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/song/pick/already/list")
    @l_2
    Observable<HttpResponse<PickBasePageBean>> getAlreadyPickList(@QueryMap @l_2 Map<String, Object> param);

    /**
     * 无歌可点的列表
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/song/pick/no_song/list")
    @l_2
    Observable<HttpResponse<PickBasePageBean>> getNoSongPickList(@QueryMap @l_2 Map<String, Object> param);

    /**
     * 删除列表歌曲
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/del")
    @l_2
    Observable<HttpResponse<Object>> deletePick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

    /**
     * 开始推歌前的校验
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick/start/check")
    @l_2
    Observable<HttpResponse<SingPickStartCheckBean>> checkStartPick(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

}
