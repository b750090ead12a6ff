package cn.lannenia.peanut.bean

/**
 * 活动中心bean
 */
data class ActivityCenterBean(
    val banner: MutableList<String>?,
    val end_time: Long? = 0L,
    val name: String? = "",
    val order: Int?,
    val start_time: Long? = 0L,
    val url: String? = "",
    val week_launch: String? = "",
    val id: Long? = 0,
    val dex: Int? = 0
)
