package fangroupapi;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.FendeTixListBean;
import cn.lannenia.peanut.bean.FendeTixListV2Response;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 粉丝团列表
 */
public interface FendeTixApi {

    @GET("api/auth/fans/club/list")
    Observable<HttpResponse<BasePageBean<FendeTixListBean>>> fendeTixList(@QueryMap Map<String, Object> map);

    /** The same list for the second fan-group screen, with the recall switch's state. */
    @GET("api/auth/fans/club/list")
    Observable<HttpResponse<FendeTixListV2Response>> fendeTixListV2(@QueryMap Map<String, Object> map);
}
