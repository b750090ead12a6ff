package cn.lannenia.peanut.bean

/**
 * 心愿单礼物：图标、名称、单价（钻石），已收到数与目标数
 */
data class WishGiftBean(
    val icon: String? = null,
    val name: String? = null,
    val diamond: Long? = null,
    val current_progress: Int? = null,
    val total_progress: Int? = null
)
