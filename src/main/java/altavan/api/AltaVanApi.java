package altavan.api;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixConfigBean;
import cn.lannenia.peanut.module.lantaren.altavan.bean.RareNordaNixInfoBean;

import kotlin.jvm.JvmSuppressWildcards;

import f41.l_2;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 珍藏礼包-接口
 */
public interface AltaVanApi {

    //珍藏礼包-查询信息
    @GET("api/auth/first/recharge/gift/bag")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<RareNordaNixInfoBean>> fetchGiftBag(@QueryMap @l_2 Map<String, Object> params);

    //珍藏礼包-弹窗
    @GET("api/auth/first/recharge/popup/config")
    @JvmSuppressWildcards
    @l_2
    Observable<HttpResponse<RareNordaNixConfigBean>> fetchPopupConfig(@QueryMap @l_2 Map<String, Object> params);

}
