/*
 * Declares two Retrofit endpoints for song naming. One posts a naming request with a query map and
 * a raw body; the other reads the naming configuration with queries only.
 */
package app.sing.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.sing.SingNamingConfigBean;
import cn.lannenia.peanut.bean.sing.SingNamingSuccessBean;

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
 * Both paths sit under sing/list and are resolved against the client's base URL; results arrive as
 * RxJava Observables of HttpResponse.
 */
public interface SingNamingApi {

    /**
     * 提交歌曲冠名
     */
    @JvmSuppressWildcards
    @POST("api/auth/voice/rooms/sing/list/singNaming")
    @l_2
    Observable<HttpResponse<SingNamingSuccessBean>> postSingNaming(@QueryMap @l_2 Map<String, Object> param,
                                                             @Body @l_2 RequestBody method);

    /**
     * 获取冠名配置
     */
    @JvmSuppressWildcards
    @GET("api/auth/voice/rooms/sing/list/naming/config")
    @l_2
    Observable<HttpResponse<SingNamingConfigBean>> getNamingConfig(@QueryMap @l_2 Map<String, Object> param);

}
