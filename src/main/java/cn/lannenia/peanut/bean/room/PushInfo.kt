package cn.lannenia.peanut.bean.room

/**
 * Where the host pushes the barrage game's stream: the push address, its key and the game's code,
 * each of which the push dialog lets the host copy.
 */
data class PushInfo(
    val push_url: String? = null,
    val key: String? = null,
    val code: String? = null
)
