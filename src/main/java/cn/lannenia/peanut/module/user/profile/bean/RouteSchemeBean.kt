package cn.lannenia.peanut.module.user.profile.bean

import androidx.annotation.Keep

/**
 * 获取固定地址bean
 *
 */
@Keep
class RouteSchemeBean(
    val glory_url: String? = "",
    val guild_glory: String? = ""
)
