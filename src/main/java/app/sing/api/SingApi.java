/*
 * Declares Retrofit endpoints for voice room song requests, play lists, song picking and the pick
 * guide, each returning an RxJava Observable of HttpResponse. Every call takes a query map. Adds,
 * updates, sorts and picks also send a raw RequestBody. Reads send only queries, and the two
 * deletes send queries plus a path id.
 */
package app.sing.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.WalletBean;
import cn.lannenia.peanut.bean.sing.SingBean;
import cn.lannenia.peanut.bean.sing.SingFormBaseListBean;
import cn.lannenia.peanut.bean.sing.SingFormListBean;
import cn.lannenia.peanut.bean.sing.SingGuide;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so Retrofit joins them to the client's base URL. Song requests sit under
 * sing/list, play lists under sing/play/list and picking under song/pick. In deleteSing and
 * deletePlayItem the {id} segment is filled from the long songId argument. The two deletes and
 * sortPlayList return HttpResponse of Object, so callers get no typed body.
 */
public interface SingApi {

    /**
     * 新增点歌请求
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/sing/list")
    @l_2
    Observable<HttpResponse<SingBean>> addSing(@QueryMap @l_2 Map<String, Object> param,
                                         @Body @l_2 RequestBody method);

    /**
     * 删除点歌请求
     */
    @JvmSuppressWildcards
    @DELETE("api/auth/voice/rooms/sing/list/{id}")
    @l_2
    Observable<HttpResponse<Object>> deleteSing(@Path("id") long songId, @QueryMap @l_2 Map<String, Object> param);

    /**
     * 获取点歌列表
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/sing/list/v2")
    @l_2
    Observable<HttpResponse<BasePageBean<SingBean>>> getSingListV2(@QueryMap @l_2 Map<String, Object> param);

    /**
     * 更新点歌单
     */
    @JvmSuppressWildcards
    @PUT("api/auth/voice/rooms/sing/play/list")
    @l_2
    Observable<HttpResponse<SingFormListBean>> updatePlayList(@QueryMap @l_2 Map<String, Object> param,
                                                        @Body @l_2 RequestBody method);

    /**
     * 删除歌单
     */
    @JvmSuppressWildcards
    @DELETE("api/auth/voice/rooms/sing/play/list/{id}")
    @l_2
    Observable<HttpResponse<Object>> deletePlayItem(@Path("id") long songId, @QueryMap @l_2 Map<String, Object> param);

    /**
     * 新增点歌单
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/sing/play/list")
    @l_2
    Observable<HttpResponse<SingFormListBean>> addPlayList(@QueryMap @l_2 Map<String, Object> param,
                                                     @Body @l_2 RequestBody method);


    /**
     * 播放列表排序
     */
    @JvmSuppressWildcards
    @PUT("api/auth/voice/rooms/sing/play/list/sort")
    @l_2
    Observable<HttpResponse<Object>> sortPlayList(@QueryMap @l_2 Map<String, Object> param,
                                            @Body @l_2 RequestBody method);

    /**
     * 获取点歌单数据
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/sing/play/list")
    @l_2
    Observable<HttpResponse<SingFormBaseListBean>> getPlayList(@QueryMap @l_2 Map<String, Object> param);

    /**
     * 点歌
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/song/pick")
    @l_2
    Observable<HttpResponse<WalletBean>> pickSong(@QueryMap @l_2 Map<String, Object> param, @Body @l_2 RequestBody method);

    /**
     * 获取点歌说明
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/song/pick/guide")
    @l_2
    Observable<HttpResponse<SingGuide>> getPickGuide(@QueryMap @l_2 Map<String, Object> param);


}
