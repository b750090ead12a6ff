package app.profile.api;

import cn.lannenia.peanut.bean.UserMedalHallInfoBean;
import cn.lannenia.peanut.bean.UserProfileBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 个人主页资料
 */
public interface UserProfileApi {

    @GET("api/auth/user/profile")
    Observable<HttpResponse<UserProfileBean>> getUserProfile(@QueryMap Map<String, Object> map);

    /**
     * The same profile, read for its medal hall (user_medal_hall) alone.
     */
    @GET("api/auth/user/profile")
    Observable<HttpResponse<UserMedalHallInfoBean>> getUserMedalHall(@QueryMap Map<String, Object> map);
}
