package service

import app.announcement2.AnnouncementOperateResponse
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.Contract
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import cn.lannenia.peanut.module.user.contract.bean.CheckCPResultBean
import cn.lannenia.peanut.module.user.contract.bean.ContractApplyItemBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixBean
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixGenerateResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixListResp
import cn.lannenia.peanut.module.user.contract.bean.CpZenreNixPlanInfoResp
import cn.lannenia.peanut.module.user.contract.bean.ExpireRelationBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 契约（CP 关系）接口
 */
interface ContractService {

    /** 契约信息 */
    @GET("api/auth/contract/info/{id}")
    fun getContractInfoById(
        @Path("id") id: Long,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<Any>>

    /** 与用户（uid）的关系 */
    @POST("api/auth/contract/relation")
    fun getRelationByUid(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 设置契约状态 */
    @POST("api/auth/contract/status")
    fun setContractStatus(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 申请开关 */
    @POST("api/auth/contract/apply/status")
    fun updateApplyStatus(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 契约是否启用 */
    @POST("api/auth/contract/enabled")
    fun updateEnabled(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 发出契约邀请 */
    @POST("api/auth/contract/invite")
    fun sendInvite(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<AnnouncementOperateResponse>>

    /** 契约详情 */
    @GET("api/auth/contract/{id}")
    fun getContract(
        @Path("id") id: Long,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<Contract>>

    /** 解除关系 */
    @POST("api/auth/contract/relation/remove")
    fun removeRelation(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any>>

    /** 检查 CP 关系 */
    @GET("api/auth/contract/cp/check")
    fun checkCpRelation(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<CheckCPResultBean>>

    /** 契约墙 */
    @GET("api/auth/contract/wall")
    fun getContractWal(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ContractWalWrapper>>

    /** 处理契约申请 */
    @POST("api/auth/contract/apply/operate")
    fun operateApply(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 契约申请列表 */
    @GET("api/auth/contract/apply/page")
    fun getApplyPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<ContractApplyItemBean>>>

    /** 契约列表 */
    @GET("api/auth/contract/info/list")
    fun getContractInfoList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ArrayList<ContractInfoWrapper>>>

    /** 全部契约列表 */
    @GET("api/auth/contract/info/list/all")
    fun getContractInfoListAll(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ArrayList<ContractInfoWrapper>>>

    /** 互赠关系列表（target_uid、other_uid） */
    @GET("api/auth/contract/mutual")
    fun getMutualContracts(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<ArrayList<ContractInfoWrapper>>>

    /** 契约分页 */
    @GET("api/auth/contract/info/page")
    fun getContractInfoPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<ContractInfoWrapper>>>

    /** 已过期关系分页 */
    @GET("api/auth/contract/expire/page")
    fun getExpireRelationPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<ExpireRelationBean>>>

    /** 笔记详情 */
    @GET("api/auth/contract/note/{id}")
    fun getZenreNix(
        @Path("id") id: Long,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<CpZenreNixBean>>

    /** 笔记列表 */
    @GET("api/auth/contract/note/list")
    fun getZenreNixList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<CpZenreNixListResp>>

    /** 笔记计划 */
    @GET("api/auth/contract/note/plan")
    fun getZenreNixPlan(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<CpZenreNixPlanInfoResp>>

    /** 生成笔记 */
    @POST("api/auth/contract/note/generate")
    fun generateZenreNix(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<CpZenreNixGenerateResp>>

    /** 选择计划 */
    @POST("api/auth/contract/note/plan/select")
    fun selectLovePlan(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 保存笔记 */
    @POST("api/auth/contract/note/save")
    fun saveZenreNix(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 笔记置顶/是否显示 */
    @POST("api/auth/contract/note/{id}/visibility")
    fun updateNoteVisibility(
        @Path("id") noteId: Long,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>

    /** 契约操作 */
    @POST("api/auth/contract/operate")
    fun operateContract(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): Observable<HttpResponse<Any>>
}
