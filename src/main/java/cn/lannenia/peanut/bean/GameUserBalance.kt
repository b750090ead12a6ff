package cn.lannenia.peanut.bean

// 用户余额
data class GameUserBalance(
    val gold: Long = 0,
    val silver: Long = 0
)
