/*
 * Holds the game IDs to preload; null when the list is absent.
 */
package cn.lannenia.peanut.bean

class SudGameInitConfigBean(
    //预加载游戏ID列表
    val preload_sud_mg_ids: List<Long>? = null,
)
