package app.fenvavo.api

import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaInviteBean
import cn.lannenia.peanut.module.message.veltaria.bean.VeltaRiaMembersBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 群接口：邀请成员、成员操作、解散群、成员列表
 */
interface VeltaRiaService {

    /** 邀请用户（group_id、target_uid） */
    @POST("api/auth/veltaria/member/invite")
    fun inviteMember(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<VeltaRiaInviteBean?>>

    /** 对成员的操作（group_id、target_uid、action） */
    @POST("api/auth/veltaria/member/action")
    fun updateMemberAction(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 解散群（group_id） */
    @POST("api/auth/veltaria/dismiss")
    fun dismissGroup(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 成员列表（group_id、page、size） */
    @GET("api/auth/veltaria/members")
    fun fetchMembers(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<VeltaRiaMembersBean?>>
}
