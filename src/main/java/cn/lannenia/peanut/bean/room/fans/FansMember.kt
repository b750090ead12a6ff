/*
 * One member's record, with nullable avatar and tag, and point kept as a String rather than a
 * number.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansMember(
    val avatar: String?,
    val level: Int,
    val nick_name: String,
    val point: String,
    val tag: FansClubTag?,
    val uid: Long,
    val sex: Int,
    val age: Int
)
