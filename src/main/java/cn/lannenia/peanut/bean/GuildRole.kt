package cn.lannenia.peanut.bean

/**
 * 设置页"公会"入口：有地址时打开它
 */
class GuildRole(
    val url: String? = ""
)
