/*
 * Retrofit service with two endpoints; each takes its parameters as a query map and emits the
 * server's HttpResponse wrapper through an RxJava Observable that callers subscribe to.
 */
package app.dialog.support;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.GiftExhibitionDetailBean;
import cn.lannenia.peanut.bean.HiddenFirstLightBean;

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
 * 许愿池
 * @noinspection ALL
 */
public interface WishApi {
    /**
     * GET request: the map becomes the query string, and the response carries a
     * GiftExhibitionDetailBean.
     */
    @JvmSuppressWildcards
    @GET("api/auth/wish/v3/anchor/gift/detail")
    @l_2
    Observable<HttpResponse<GiftExhibitionDetailBean>> getGiftExhibitionDetail(@QueryMap @l_2 Map<String, Object> params);

    /**
     * POST request sending both query parameters and a raw request body, answered with a
     * HiddenFirstLightBean.
     */
    @JvmSuppressWildcards
    @POST("api/auth/wish/v3/hidden/first-light")
    @l_2
    Observable<HttpResponse<HiddenFirstLightBean>> postHiddenFirstLight(@QueryMap @l_2 Map<String, Object> params, @Body @l_2 RequestBody body);
}
