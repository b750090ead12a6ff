/*
 * Pairs a feed count with a feed type, which default to zero and an empty string.
 */
package cn.lannenia.peanut.module.petv2.bean

import androidx.annotation.Keep

@Keep
data class PetV2FeedBody(
    val feed_count: Int = 0,
    val feed_type: String = "",
)
