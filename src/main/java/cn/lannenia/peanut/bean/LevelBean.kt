package cn.lannenia.peanut.bean

/**
 * 等级信息
 */
data class LevelBean(
    /**
     * 等级
     */
    val level: Int?,
    /**
     * 最大等级
     */
    val max_level: Int?,
    /**
     * 升级所需经验值
     */
    val up_need_point: Long?,
    /**
     * 当前经验值
     */
    val up_point: Long?,
    /**
     * 累积经验值
     */
    val total_point: Long
)
