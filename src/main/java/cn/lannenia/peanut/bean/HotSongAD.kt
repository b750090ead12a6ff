package cn.lannenia.peanut.bean

/**
 * 点歌餐厅模块
 */

data class HotSongAD(
    val bg_img: String,
    val schema: String
)
