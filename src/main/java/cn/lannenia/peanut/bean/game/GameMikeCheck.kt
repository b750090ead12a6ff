package cn.lannenia.peanut.bean.game

/**
 * 是否允许开始
 */
data class GameMikeCheck(
    val game_control: Int? = null
)
