/*
 * Declares Retrofit endpoints for the recruit API. One POSTs query parameters plus a raw request
 * body and returns an untyped response, and the other GETs query parameters and returns the
 * apply-detail bean; both results are wrapped in HttpResponse and delivered as RxJava Observables.
 */
package guild;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.message.singlechat.bean.ZaltaDorApplyDetailBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ZaltaDorApi {

    /**
     * 操作请求
     */
    @JvmSuppressWildcards
    @POST("api/auth/guilds/recruit/operate")
    @l_2
    Observable<HttpResponse<Object>> operateRecruit(@QueryMap @l_2 Map<String, Object> params, @Body @l_2 RequestBody body);

    /**
     * 单个请求
     */
    @JvmSuppressWildcards
    @GET("api/auth/guilds/recruit/detail")
    @l_2
    Observable<HttpResponse<ZaltaDorApplyDetailBean>> getRecruitDetail(@QueryMap @l_2 Map<String, Object> params);
}
