/*
 * Relay request body carrying barrage_id and content, with platform defaulting to "ANDROID".
 */
package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep

@Keep
data class DanMuRelayBody(
    val barrage_id: Long,
    val content: String,
    val platform: String = "ANDROID"
)
