package cn.lannenia.peanut.bean.wishhouse

import androidx.annotation.Keep

/**
 * An invitation to record a reply to a wish (requirement_id, its text), from the user it names,
 * open until expired_at (milliseconds since the epoch).
 */
@Keep
data class WishHouseRecordInviteBean(
    val requirement_id: Long = 0,
    val avatar: String? = null,
    val nick_name: String? = null,
    val text: String? = null,
    val expired_at: Long = 0
)
