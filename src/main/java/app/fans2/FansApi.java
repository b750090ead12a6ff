/*
 * Retrofit service declaring the fan-club calls: five GET requests fetch room members, club
 * members, profile, home and privilege data, and one POST updates the club. Every method takes its
 * parameters as a map, is tagged ApiAuthRequired, and returns an ApiObservable wrapping an
 * HttpResponse of its typed result.
 */
package app.fans2;

import cn.ralvitor.retrofit.response.HttpResponse;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.room.fans.FansHome;
import cn.lannenia.peanut.bean.room.fans.FansMember;
import cn.lannenia.peanut.bean.room.fans.FansOwnPrivilege;

import java.util.Map;

import network.rx.ApiObservable;

import api.ApiAuthRequired;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * QueryMap entries become URL query parameters, and Retrofit rejects a null key or value among
 * them. Member lists come back as a BasePageBean page of FansMember. updateClub also sends its
 * RequestBody as the raw POST body, and its payload is typed only as Object.
 */
public interface FansApi {
    /**
     * 获取Fans组成员
     *
     * @param query 请求参数
     * @return 返回响应
     */
    @GET("api/auth/fans/club/room/members")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<BasePageBean<FansMember>>> fetchRoomMembers(@QueryMap @annotations.NonNull2 Map<String, Object> query);

    /**
     * 获取Fans成员
     *
     * @param query 请求参数
     * @return 返回响应
     */
    @GET("api/auth/fans/club/members")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<BasePageBean<FansMember>>> fetchMembers(@QueryMap @annotations.NonNull2 Map<String, Object> query);

    /**
     * 获取Fans个人信息
     *
     * @param query 请求参数
     * @return 返回响应
     */
    @GET("api/auth/fans/club/profile")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<FansHome>> fetchProfile(@QueryMap @annotations.NonNull2 Map<String, Object> query);


    /**
     * 获取房间Fans信息
     *
     * @param query 请求参数
     * @return 返回房间Fans信息
     */
    @GET("api/auth/fans/club/home")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<FansHome>> fetchHome(@QueryMap @annotations.NonNull2 Map<String, Object> query);

    /**
     * 获取粉丝团等级特权
     *
     * @param query 请求参数
     * @return 获取粉丝团等级特权
     */
    @GET("api/auth/fans/club/privilege")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<FansOwnPrivilege>> fetchPrivilege(@QueryMap @annotations.NonNull2 Map<String, Object> query);

    /**
     * 更新粉丝团信息
     *
     * @param query 请求参数
     * @return 更新粉丝团信息
     */
    @POST("api/auth/fans/club/update")
    @ApiAuthRequired
    @annotations.NonNull2
    ApiObservable<HttpResponse<Object>> updateClub(@QueryMap @annotations.NonNull2 Map<String, Object> query, @Body @annotations.NonNull2 RequestBody info);
}
