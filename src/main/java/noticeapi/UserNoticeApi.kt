package noticeapi

import cn.lannenia.im.bean.UserNoticeSetting
import cn.lannenia.peanut.bean.my.UserSettingInfo
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 用户推送设置与提醒消息的接口（UserNoticeSettingManager 调用）
 */
interface UserNoticeApi {

    /** 获取推送设置信息 */
    @POST("api/auth/user/setting/info")
    fun getUserSettings(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<UserSettingInfo>>

    /** 保存推送设置，body 为设置的 JSON */
    @POST("api/auth/user/setting/save")
    fun saveUserSettings(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<UserSettingInfo>>

    /** 刷新提醒数量，params 带 notice（提醒类型） */
    @POST("api/auth/user/notice/refresh")
    fun getNotice(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    /** 隐藏提醒消息，params 带 hide（提醒类型） */
    @POST("api/auth/user/notice/hide")
    fun hideNotice(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Boolean>>

    /** 开启提醒消息，params 带 show（提醒类型） */
    @POST("api/auth/user/notice/show")
    fun showNotice(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Boolean>>

    /** 保存消息提醒设置（免打扰、震动、声音、自动关注等），body 为设置的 JSON */
    @POST("api/auth/user/notice/setting")
    fun saveNoticeSetting(@QueryMap params: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<UserNoticeSetting>>
}
