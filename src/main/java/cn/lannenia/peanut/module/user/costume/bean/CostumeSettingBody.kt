package cn.lannenia.peanut.module.user.costume.bean

/**
 * 保存形象设置的请求体: type 是设置名(如 SHOW_OTHER_PERSONAL), status 1 为开启
 */
data class CostumeSettingBody(
        val type: String,
        val status: Int)
