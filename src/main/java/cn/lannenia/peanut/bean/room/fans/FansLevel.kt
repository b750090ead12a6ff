/*
 * Holds a fan level with its maximum, a nullable avatar and club tag, and point totals toward the
 * next level.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansLevel(
        val avatar: String?,
        val level: Int,
        val max_level: Int,
        val tag: FansClubTag?,
        /** 总累计等级 */
    val total_point: Int,
        /** 升级所需等级差 */
    val up_need_point: Int,
        /** 升级当前进度差 */
    val up_point: Int
)
