/*
 * Holds one alliance's profile as an immutable value with its identity, owner, chat group id,
 * member counts, level artwork, point progress and an optional guardian beast.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

@Keep
data class AllianceInfo(
    val alliance_flag: String? = "",
    val alliance_group_nim_id: String? = "",
    val alliance_id: Long? = 0L,
    val alliance_owner_uid: Long? = 0L,
    val announcement: String? = "",
    val avatar: String? = "",
    val level_icon: String? = "",
    val level_name: String? = "",
    val max_member_cnt: Int? = 0,
    val member_cnt: Int? = 0,
    val name: String? = "",
    val alliance_rank: String? = "",
    val alliance_rank_url: String? = "",
    val point_amount: Long? = 0L,
    val range_level_current_amount: Long? = 0L,
    val range_level_max_amount: Long? = 0L,
    val level_home_top_bg_img: String? = "",
    val level_medal_img: String? = "",
    val level_home_bottom_bg_img: String? = "",
    val index_bg_img: String? = "",
    val guardian_beast: GuardianBeastBean? = null
)
