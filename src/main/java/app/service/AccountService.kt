package app.service

import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 账号接口：新账号资料、当前账号信息、账号列表与按 uid 登录的子账号
 */
interface AccountService {

    /** 提交新账号的资料（昵称、性别、生日、头像），body 为 JSON */
    @POST("api/auth/user/register")
    fun updateAccountJson(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<AccountInfo>>

    /** 当前账号的基本信息 */
    @POST("api/auth/account/info")
    fun fetchAccountInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AccountInfo>>

    /** 按场景（scene_type）取账号列表 */
    @POST("api/auth/account/list")
    fun fetchAccountsByScene(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AccountsBean>>

    /** 按 uid（login_uid）取要登录的子账号 */
    @POST("api/auth/account/login")
    fun fetchAccountByUid(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AccountInfo>>
}
