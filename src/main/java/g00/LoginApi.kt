package g00

import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 密码与验证码接口：修改密码、发送邮箱验证码、发送短信验证码
 */
interface LoginApi {

    /** 修改密码：新密码、手机号与区号或邮箱、验证码（ticket） */
    @POST("api/auth/user/password/modify")
    fun modifyPassword(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>

    /** 发送邮箱验证码（email、scene） */
    @POST("api/send/email/code")
    fun sendEmailCode(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>

    /** 发送短信验证码（scene、phone、phone_code） */
    @POST("api/send/sms/code")
    fun sendSmsCode(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any?>>
}
