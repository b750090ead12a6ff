package cn.lannenia.peanut.bean

// 用户信息响应
data class GameUserInfoResponse(
    val avatar: String? = "",
    val open_id: String? = "",
    val room_id: Int = 0,
    val room_owner: Int = 0,
    val sex: Int = 0,
    val user_name: String? = ""
)
