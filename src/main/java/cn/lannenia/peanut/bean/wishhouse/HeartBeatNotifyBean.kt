package cn.lannenia.peanut.bean.wishhouse

import androidx.annotation.Keep

/**
 * One heartbeat notice of the wish house: a user who has a crush on the owner's voice, with the
 * line that user heard and when (create_time in milliseconds since the epoch).
 */
@Keep
data class HeartBeatNotifyBean(
    val uid: Long = 0,
    val avatar: String? = null,
    val nick_name: String? = null,
    val text: String? = null,
    val create_time: Long = 0
)
