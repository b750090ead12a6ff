package app.setting.api;

import cn.lannenia.peanut.module.setting.bean.HonourVipSetBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 贵族隐身设置
 */
public interface SettingApi {

    @POST("api/auth/user/setting/stealth")
    Observable<HttpResponse<HonourVipSetBean>> updateStealth(@QueryMap Map<String, Object> map, @Body RequestBody body);
}
