package cn.lannenia.peanut.bean

// 游戏登录响应数据
data class GameUserLoginResponse(
    val js_code: String? = ""
)
