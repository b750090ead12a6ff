/*
 * Holds the union home response as parsed by Gson. The nullable Int flags are read through
 * isAutoVerify, isIntercept and hasNewApply, which all treat null as off. Each Entrance carries an
 * icon, a corner badge icon and a scheme URL for one feature of the page.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 公会主页：公会信息、成员、我的身份，以及各功能入口
 */
@Keep
data class UnionHomeBean(
    val alliance_info: AllianceInfo? = null,
    val alliance_members: ArrayList<AllianceMember>? = null,
    /**
     * 我在公会里的身份：OWNER、MANAGER、ELDER、MEMBER
     */
    val member_type: String? = "",
    val user_join_alliance_id: Long? = 0L,
    /**
     * 1 为入会申请自动通过
     */
    val auto_verify: Int? = 0,
    /**
     * 1 为拦截：不能进入公会主页
     */
    val intercept: Int? = 0,
    val invite_entrance: Int? = 0,
    val operate_type: String? = "",
    @SerializedName("apply_tip_desc")
    val applyTipDesc: String? = "",
    /**
     * 待处理的入会申请数
     */
    val wait_verify_apply_cnt: Int? = 0,
    val alliance_help_url: String? = "",
    val alliance_explain_url: String? = "",
    val cultivation_icon: String? = "",
    val activity_entrance: Entrance? = null,
    val point_rank_entrance: Entrance? = null,
    val voice_room_entrance: Entrance? = null,
    val task_entrance: Entrance? = null,
    val store_entrance: Entrance? = null,
    val guard_monster_entrance: Entrance? = null,
    val more_function_entrance: Entrance? = null,
    @SerializedName("supply_station")
    val supplyStation: SupplyStationBean? = null
) {
    /**
     * True only for exactly 1; 0, null or any other value reads as false.
     */
    val isAutoVerify: Boolean
        get() = auto_verify == 1

    /**
     * Same rule as isAutoVerify: only 1 counts.
     */
    val isIntercept: Boolean
        get() = intercept == 1

    /**
     * A null count counts as 0; for example, null gives false and 3 gives true.
     */
    fun hasNewApply(): Boolean = (wait_verify_apply_cnt ?: 0) > 0

    /**
     * 功能入口：图标、角标和跳转地址
     */
    @Keep
    data class Entrance(
        val entrance_icon: String? = "",
        val corner_icon: String? = "",
        val scheme_url: String? = ""
    )
}
