/*
 * Holds the reply data after sending a group red packet: a packet id, a user id, nickname and
 * avatar, diamond amounts and time values, all nullable with defaults.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.bean.group

import androidx.annotation.Keep

@Keep
class SendGroupRedPacketResponse(
    val red_pack_id: Long? = 0,
    val uid: Long? = 0,
    val nick_name: String? = "",
    val avatar: String? = "",
    val diamond_balance: Long? = 0,
    val diamonds: Long? = 0,
    val end_time: Long? = 0,
    val start_time: Long? = 0,
    val left_millisecond: Long? = 0,
)
