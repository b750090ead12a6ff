package cn.lannenia.peanut.bean.sing

/**
 * The gift that a song pick costs: its icon and its price in diamonds for one song.
 */
data class SongPickGift(
    var icon: String? = null,
    var diamond: Int = 0,
)
