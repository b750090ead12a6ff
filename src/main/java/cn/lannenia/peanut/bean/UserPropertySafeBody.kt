package cn.lannenia.peanut.bean

/**
 * 财产保护设置的提交体: status 1 开启 0 关闭, ticket 是短信验证码
 */
data class UserPropertySafeBody(
        var status: Int = 0,
        var ticket: String? = null)
