package app.lantaren.attack

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttachRewardRankBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackFightBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackRecordBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RankBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttachResultBean
import cn.lannenia.peanut.module.lantaren.module.attack.bean.RoomAttackInfoBean
import cn.ralvitor.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 房间攻打（魔宠攻占）接口
 */
interface AttackApi {

    /** 攻打首页信息：次数、攻占券、魔宠、可攻打的房间（voice_room_id） */
    @GET("api/auth/voice_room/attack/info")
    fun attackInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<RoomAttackInfoBean>>

    /** 发起攻打（voice_room_id） */
    @POST("api/auth/voice_room/attack")
    fun attack(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<RoomAttachResultBean>>

    /** 选择出战魔宠（type） */
    @POST("api/auth/voice_room/attack/pet")
    fun choosePet(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any?>>

    /** 我的战力 */
    @GET("api/auth/voice_room/attack/fight")
    fun fightInfo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AttackFightBean>>

    /** 领取战力等级奖励 */
    @POST("api/auth/voice_room/attack/fight/receive")
    fun receiveFightRewards(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<Any?>>

    /** 周榜、月榜各等级奖励（type: WEEK/MONTH，level） */
    @GET("api/auth/voice_room/attack/reward/rank")
    fun rewardRank(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<AttachRewardRankBean>>

    /** 攻占排行榜 */
    @GET("api/auth/voice_room/attack/rank")
    fun rank(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<RankBean>>

    /** 攻打记录（page、size） */
    @GET("api/auth/voice_room/attack/record")
    fun records(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<BasePageBean<AttackRecordBean>>>
}
