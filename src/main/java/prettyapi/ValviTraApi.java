/*
 * Retrofit interface for the pretty number shop that returns RxJava Observables of HttpResponse.
 * It covers the exchange info, the shop config, a page of numbers, the user's own numbers and an
 * exchange. The three reads are GETs with every parameter in the query map. The user's list and
 * the exchange are POSTs that also need a RequestBody built by the caller.
 */
package prettyapi;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.pretty.MineValviTraBean;
import cn.lannenia.peanut.bean.pretty.PrettyExchangeBean;
import cn.lannenia.peanut.bean.pretty.ValviTraBean;
import cn.lannenia.peanut.bean.pretty.ValviTraConfigBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 靓号商城：兑换信息、配置、靓号列表、我的靓号、兑换
 */
public interface ValviTraApi {

    @GET("api/auth/pretty/exchange")
    Observable<HttpResponse<PrettyExchangeBean>> getPrettyExchange(@QueryMap Map<String, Object> map);

    @GET("api/auth/pretty/config")
    Observable<HttpResponse<ValviTraConfigBean>> getValviTraConfig(@QueryMap Map<String, Object> map);

    @GET("api/auth/pretty/list")
    Observable<HttpResponse<BasePageBean<ValviTraBean>>> getValviTraList(@QueryMap Map<String, Object> map);

    /**
     * Although this call reads a list, it is a POST, so callers must pass a RequestBody along with
     * the query map.
     */
    @POST("api/auth/pretty/mine")
    Observable<HttpResponse<BasePageBean<MineValviTraBean>>> getMineValviTraList(@QueryMap Map<String, Object> map, @Body RequestBody body);

    @POST("api/auth/pretty/exchange")
    Observable<HttpResponse<Object>> exchangeValviTra(@QueryMap Map<String, Object> map, @Body RequestBody body);
}
