package cn.lannenia.peanut.bean.sing

/**
 * A seat user in the song guide's mike list: the user's uid, and select == 1 when the seat is the
 * one the song is picked for.
 */
data class SingMike(
    var uid: Long = 0L,
    var select: Int = 0,
)
