package com.lannenia.work.bean

import androidx.annotation.Keep

/**
 * A taunt answered in a room PK, as the match info message carries it: the contribution it added,
 * how many times, who sent it and the PK room it was sent in.
 */
@Keep
data class TauntResponseInfoSimplifyBean(
    val contribution: Long = 0L,
    val times: Int = 0,
    val nick_name: String? = null,
    val room_id: Long? = null
)
