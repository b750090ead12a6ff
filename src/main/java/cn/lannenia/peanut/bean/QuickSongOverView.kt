/*
 * Wraps a nullable song list and an integer refresh_second value.
 */
package cn.lannenia.peanut.bean

data class QuickSongOverView(
    val songs: MutableList<QuickSong>?,
    val refresh_second: Int
)
