package cn.lannenia.peanut.bean

/**
 * 心愿单装饰：礼物背景、数量背景、赠送按钮的图片地址
 */
data class DecorateBean(
    val gift_bg: String? = null,
    val gift_num_bg: String? = null,
    val give_button: String? = null
)
