/*
 * Describes the gift tied to joining, including its diamond cost.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansJoinCondition(
    // 入团礼物钻石
    val gift_diamond: Int,
    // 入团礼物icon
    val gift_icon: String?,
    // 入团礼物id
    val gift_id: Long,
    // 入团礼物name
    val gift_name: String?
)
