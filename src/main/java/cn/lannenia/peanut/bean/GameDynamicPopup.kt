package cn.lannenia.peanut.bean

/**
 * 游戏动态浮标
 * @param icon 图标URL
 * @param scheme 跳转链接
 */
data class GameDynamicPopup(
    val icon: String? = null,
    val scheme: String? = null,
)
