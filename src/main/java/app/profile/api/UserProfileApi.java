package app.profile.api;

import cn.lannenia.peanut.bean.UserMedalHallInfoBean;
import cn.lannenia.peanut.bean.UserProfileBean;
import cn.ralvitor.retrofit.response.HttpResponse;

import java.util.Map;

import io.reactivex.Observable;

import cn.lannenia.peanut.bean.AnchorAuthDYUserInfoBean;
import cn.lannenia.peanut.bean.AnchorAuthInfoBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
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

    /**
     * Trades a Douyin authorisation code for its access token and open id.
     */
    @POST("api/auth/user/dy/access_token")
    Observable<HttpResponse<AnchorAuthInfoBean>> postDyAccessToken(@QueryMap Map<String, Object> map, @Body RequestBody body);

    /**
     * The Douyin account (nickname) behind an access token.
     */
    @POST("api/auth/user/dy/user_info")
    Observable<HttpResponse<AnchorAuthDYUserInfoBean>> postDyUserInfo(@QueryMap Map<String, Object> map, @Body RequestBody body);

    /**
     * Binds a third-party account name (account) of a type (DY, DY_ID, WB) to the user.
     */
    @PUT("api/auth/user/info/third")
    Observable<HttpResponse<Object>> putUserInfoThird(@QueryMap Map<String, Object> map);
}
