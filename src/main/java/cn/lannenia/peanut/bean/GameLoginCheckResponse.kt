package cn.lannenia.peanut.bean

// 登录校验响应
data class GameLoginCheckResponse(
    val resource_url: String? = ""
)
