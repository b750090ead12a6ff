package fangroupapi;

import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.FendeTixListBean;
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
}
