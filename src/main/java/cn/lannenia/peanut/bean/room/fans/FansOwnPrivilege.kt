/*
 * Pairs a FansLevel with activation status, join and lose day counts, and nullable lists of locked
 * and owned PrivilegeStatus entries.
 */
package cn.lannenia.peanut.bean.room.fans

data class FansOwnPrivilege(
        val activate_status: Int,
        val join_days: Int,
        val lose_days: Int,
        /** 我的等级 */
        val level: FansLevel,
        /** 未解锁的特权 */
        val lock_privileges: List<PrivilegeStatus>?,
        /** 已有的特权 */
        val own_privileges: List<PrivilegeStatus>?,
)
