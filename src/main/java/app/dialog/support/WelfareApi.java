package app.dialog.support;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.OrderResult;
import cn.lannenia.peanut.bean.WelfareInfoResponse;

import kotlin.jvm.JvmSuppressWildcards;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 福利活动相关 API 接口。
 */
public interface WelfareApi {

    /**
     * 获取福利信息。
     *
     * @param map 请求参数
     * @return HttpResponse 包含 WelfareInfoResponse 响应体
     */
    @GET("api/auth/activity/welfare/info")
    @JvmSuppressWildcards
    @f41.l_2
    Observable<HttpResponse<WelfareInfoResponse>> getWelfareInfo(@QueryMap @f41.l_2 Map<String, Object> map);

    /**
     * 创建福利支付订单。
     *
     * @param map  URL 参数
     * @param body 请求体
     * @return HttpResponse 包含 OrderResult 响应体
     */
    @POST("api/auth/activity/welfare/pay")
    @JvmSuppressWildcards
    @f41.l_2
    Observable<HttpResponse<OrderResult>> payWelfare(@QueryMap @f41.l_2 Map<String, Object> map, @Body @f41.l_2 RequestBody body);
}
