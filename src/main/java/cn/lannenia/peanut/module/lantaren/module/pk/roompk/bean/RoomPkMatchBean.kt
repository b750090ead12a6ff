/*
 * Holds one room's details for a room PK match: host and VIP identity, room text, level record,
 * and nested alliance, room data and family info.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean

import androidx.annotation.Keep
import cn.lannenia.peanut.module.union.bean.AllianceRoomInfoBean

/**
 * Every field is nullable, and all but is_good_id have defaults, so is_good_id must always be
 * passed to the constructor.
 */
@Keep
data class RoomPkMatchBean(
    val cover_img: String? = "",
    val host_avatar: String? = "", //房主头像
    val host_name: String? = "",
    val host_uid: Long? = 0L,
    val room_announcement: String? = "",//房间公告
    val room_flag: String? = "",//房间标签
    val room_name: String? = "",
    val type: String? = "", //房间类型
    val vip_avatar: String? = "",
    val vip_name: String? = "",
    val vip_uid: String? = "",
    val level: RoomPkMatchLevelBean? = null,//房间等级
    val is_good_id: Boolean?,//靓号状态
    val alliance_info: AllianceRoomInfoBean? = null,//公会信息
    val room_data: RoomDataBean? = null,
    val family_info: FamilyInfoBean? = null//家族信息
)
