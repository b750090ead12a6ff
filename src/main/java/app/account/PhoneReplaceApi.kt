/*
 * Retrofit declarations for the three steps of changing the bound phone: checking the new number,
 * marking the protocol read, and submitting the change. Each step has a pair of methods, one on
 * the auth path and one on the common path. Both take the same query map and body and return the
 * same type. @JvmSuppressWildcards keeps the map's value type as plain Object in the Java
 * signature, because Retrofit rejects wildcard types in its parameters.
 */
package app.account

import cn.lannenia.peanut.bean.sms.ReplacePhoneBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 换绑手机号：检查新手机号、阅读换绑协议、提交换绑。已登录走 auth 接口，未登录（Alt）走 common 接口。
 */
interface PhoneReplaceApi {

    /** 检查新手机号能否换绑（phone、area_code） */
    @POST("api/auth/replace/phone/check_phone")
    fun requestReplacePhone(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<ReplacePhoneBean>>

    /**
     * The common-path twin of requestReplacePhone, with the same params and body.
     */
    @POST("api/common/replace/phone/check_phone")
    fun requestReplacePhoneAlt(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<ReplacePhoneBean>>

    /** 已阅读换绑协议（receipt） */
    @POST("api/auth/replace/phone/protocol/read")
    fun postJson(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<String>>

    /**
     * The common-path twin of postJson; its data is a String.
     */
    @POST("api/common/replace/phone/protocol/read")
    fun postJsonAlt(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<String>>

    /** 提交换绑（code、phone，及 area_code、receipt） */
    @POST("api/auth/replace/phone")
    fun confirmReplacePhone(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<ReplacePhoneBean>>

    /**
     * The common-path twin of confirmReplacePhone.
     */
    @POST("api/common/replace/phone")
    fun confirmReplacePhoneAlt(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<ReplacePhoneBean>>
}
