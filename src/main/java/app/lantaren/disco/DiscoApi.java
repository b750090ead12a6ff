/*
 * Retrofit service for room disco endpoints. Each method returns an RxJava Observable of
 * HttpResponse that wraps a typed bean or Object. Every call passes its query parameters as a Map
 * through QueryMap, and each POST also sends a raw okhttp RequestBody as its body.
 */
package app.lantaren.disco;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.DiscoProgramListBean;
import cn.lannenia.peanut.bean.OperateDiscoInfoBean;
import cn.lannenia.peanut.bean.LantaRenDiscoInfoBean;
import cn.lannenia.peanut.bean.LantaRenInteractionInfoBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DiscoApi {
    /**
     * Same path as getDiscoInteraction, but sent as a POST with a body. Retrofit tells the two
     * apart by HTTP method, so they do not clash.
     */
    @l_2
    @POST("api/auth/rooms/discos/operate")
    @JvmSuppressWildcards
    Observable<HttpResponse<OperateDiscoInfoBean>> operateDisco(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    /**
     * Map entries become URL query parameters, and an empty map adds none. With the RxJava
     * adapter, no request is sent until the Observable is subscribed.
     */
    @l_2
    @GET("api/auth/sud/login")
    @JvmSuppressWildcards
    Observable<HttpResponse<LantaRenDiscoInfoBean>> getDiscoLogin(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Reads with GET the same operate path that operateDisco posts to.
     */
    @l_2
    @GET("api/auth/rooms/discos/operate")
    @JvmSuppressWildcards
    Observable<HttpResponse<LantaRenInteractionInfoBean>> getDiscoInteraction(@QueryMap @l_2 Map<String, Object> map);

    /**
     * Returns the program list as a DiscoProgramListBean inside HttpResponse.
     */
    @l_2
    @GET("api/auth/rooms/discos/programs")
    @JvmSuppressWildcards
    Observable<HttpResponse<DiscoProgramListBean>> getDiscoPrograms(@QueryMap @l_2 Map<String, Object> map);

    /**
     * The response data is typed Object, so callers get no specific bean shape.
     */
    @POST("api/auth/rooms/discos/music_status")
    @l_2
    @JvmSuppressWildcards
    Observable<HttpResponse<Object>> updateMusicStatus(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    /**
     * Same shape as updateMusicStatus: query map plus raw body, with the response data typed
     * Object.
     */
    @POST("api/auth/rooms/discos/open")
    @l_2
    @JvmSuppressWildcards
    Observable<HttpResponse<Object>> openDisco(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);

    /**
     * Same shape as openDisco, sent to the close path.
     */
    @POST("api/auth/rooms/discos/close")
    @l_2
    @JvmSuppressWildcards
    Observable<HttpResponse<Object>> closeDisco(@QueryMap @l_2 Map<String, Object> map, @Body @l_2 RequestBody requestBody);
}
