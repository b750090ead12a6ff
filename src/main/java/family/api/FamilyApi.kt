/*
 * Declares the family endpoints as Retrofit calls, each returning an Observable of the server's
 * HttpResponse wrapper around the typed data. Nothing is sent until the Observable is subscribed,
 * and each new subscription sends the request again. GET calls carry every argument in the query
 * map. POST calls also take a RequestBody that the caller builds, so its fields and content type
 * are the caller's. Paths have no leading slash, so they resolve against the base URL that the
 * Retrofit instance is built with.
 */
package family.api

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.family.bean.FamilyApplyJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyBaseListBean
import cn.lannenia.peanut.module.family.bean.FamilyCallCheckBean
import cn.lannenia.peanut.module.family.bean.FamilyCancelApplyBean
import cn.lannenia.peanut.module.family.bean.FamilyCommInfoBean
import cn.lannenia.peanut.module.family.bean.FamilyCreateResultBean
import cn.lannenia.peanut.module.family.bean.FamilyDetailBean
import cn.lannenia.peanut.module.family.bean.FamilyHomeBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteJoinBean
import cn.lannenia.peanut.module.family.bean.FamilyInviteOperateResponse
import cn.lannenia.peanut.module.family.bean.FamilyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyListBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberApplyResponse
import cn.lannenia.peanut.module.family.bean.FamilyMemberBean
import cn.lannenia.peanut.module.family.bean.FamilyMemberResultBean
import cn.lannenia.peanut.module.family.bean.FamilyPlay
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 家族接口：每个请求带公共参数（QueryMap），POST 的内容放在 JSON body 里。
 */
interface FamilyApi {

    /**
     * The reply's data is parsed into a ShareBean.
     */
    @POST("api/auth/family/share")
    fun shareFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<ShareBean>>

    /**
     * The data is typed Any, so no model is parsed from the reply.
     */
    @POST("api/auth/family/edit")
    fun modifyFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * Posts to voice_room/operate; like edit, its reply has no typed model.
     */
    @POST("api/auth/family/voice_room/operate")
    fun operateLantaRen(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * A GET with only the query map, and with untyped data.
     */
    @GET("api/auth/family/voice_room/check")
    fun checkLantaRenFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    /**
     * Unlike the voice room check, its data is parsed into FamilyCallCheckBean.
     */
    @GET("api/auth/family/call/check")
    fun checkFamilyCall(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyCallCheckBean>>

    /**
     * Returns a plain list of FamilyPlay, with no page wrapper.
     */
    @GET("api/auth/family/plays")
    fun getFamilyPlays(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<List<FamilyPlay>>>

    /**
     * The search arguments go in as query entries, and the results come back as a FamilyListBean.
     */
    @GET("api/auth/family/search")
    fun searchFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyListBean>>

    /**
     * POST to voice_room/entry, whose reply data is untyped.
     */
    @POST("api/auth/family/voice_room/entry")
    fun reportLantaRenEntry(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * The reply is a BasePageBean of FamilyCommInfoBean, the same type that info/page returns.
     */
    @GET("api/auth/family/page")
    fun getFamilyListPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<FamilyCommInfoBean>>>

    @GET("api/auth/family/detail")
    fun getFamilyDetail(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyDetailBean>>

    @GET("api/auth/family/home")
    fun getFamilyHome(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyHomeBean>>

    @GET("api/auth/family/list")
    fun getFamilyListByTab(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyBaseListBean>>

    /**
     * It has the same element and page types as family/page, but comes from a different path.
     */
    @GET("api/auth/family/info/page")
    fun getFamilyInfoPage(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<FamilyCommInfoBean>>>

    /**
     * The applications come back paged, each as a FamilyMemberApplyListBean.
     */
    @GET("api/auth/family/member/apply/list")
    fun getMemberApplyList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<FamilyMemberApplyListBean>>>

    /**
     * Members come back paged as FamilyMemberBean, which is a different type from the application
     * entries.
     */
    @GET("api/auth/family/member/list")
    fun getMemberList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<FamilyMemberBean>>>

    @GET("api/auth/family/info")
    fun getFamilyInfo(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<FamilyCommInfoBean>>

    /**
     * Returns a bare ArrayList of FamilyCommInfoBean, with no paging.
     */
    @GET("api/auth/family/mine")
    fun getMyFamilies(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ArrayList<FamilyCommInfoBean>>>

    /**
     * Applying and cancelling each reply with their own result bean.
     */
    @POST("api/auth/family/member/apply")
    fun applyJoinFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyApplyJoinBean>>

    @POST("api/auth/family/member/apply/cancel")
    fun cancelJoinApply(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyCancelApplyBean>>

    @POST("api/auth/family/invite")
    fun inviteToFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyInviteJoinBean>>

    /**
     * The created family's result is parsed into FamilyCreateResultBean.
     */
    @POST("api/auth/family/create")
    fun createFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyCreateResultBean>>

    @POST("api/auth/family/invite/operate")
    fun handleInvite(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyInviteOperateResponse>>

    /**
     * Join limit, manager, remove and member operate calls all reply with untyped data.
     */
    @POST("api/auth/family/join/limit")
    fun setJoinLimit(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * Accept and reject share FamilyMemberApplyResponse as their reply type.
     */
    @POST("api/auth/family/member/apply/accept")
    fun agreeMemberApply(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyMemberApplyResponse>>

    @POST("api/auth/family/member/apply/reject")
    fun rejectMemberApply(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyMemberApplyResponse>>

    @POST("api/auth/family/member/remove")
    fun removeMember(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/family/member/manage/set")
    fun setManager(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/family/member/operate")
    fun operateMember(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    /**
     * Quit and dissolve both reply with FamilyMemberResultBean.
     */
    @POST("api/auth/family/member/quit")
    fun quitFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyMemberResultBean>>

    @POST("api/auth/family/dissolve")
    fun disbandFamily(@QueryMap map: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<FamilyMemberResultBean>>
}
