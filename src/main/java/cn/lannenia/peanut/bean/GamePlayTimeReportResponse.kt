package cn.lannenia.peanut.bean

// 游戏时长上报响应
data class GamePlayTimeReportResponse(
    val data: Any? = null,
    val duration: Int = 0,
    val status: Int = 0
)
