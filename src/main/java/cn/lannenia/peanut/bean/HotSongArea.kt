/*
 * Two optional lists of HotSongAD banners: a general one and a recommended one.
 */
package cn.lannenia.peanut.bean

data class HotSongArea(
    val ad_list: List<HotSongAD>?,
    val recommend_ad: List<HotSongAD>?
)
