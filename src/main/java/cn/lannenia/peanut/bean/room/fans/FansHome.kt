package cn.lannenia.peanut.bean.room.fans

/**
 * Not Parcelable. Owner and summary are required, while level, join_condition and the lists may be
 * null.
 */
data class FansHome(
    // 用户粉丝团激活状态（0未激活、1激活）
    val activate_status: Int,
    // 入团条件
    val join_condition: FansJoinCondition?,
    // 入团天数
    val join_days: Int,
    // 降级天数（即用户有可能被降）
    val lose_days: Int,
    // 等级
    val level: FansLevel?,
    // 团主
    val owner: FansOwner,
    // 特权展示列表
    val privilege_show: List<FansPrivilege>?,
    // 粉丝团摘要
    val summary: FansHomeSummary,
    // 任务列表
    val tasks: List<FansTask>?,
    // 语音房ID
    val voice_room_id: Long
)
