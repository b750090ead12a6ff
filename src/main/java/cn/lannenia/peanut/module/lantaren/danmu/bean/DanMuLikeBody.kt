/*
 * Body carrying a barrage id and an operate type, with platform defaulting to ANDROID.
 */
package cn.lannenia.peanut.module.lantaren.danmu.bean

import androidx.annotation.Keep

@Keep
data class DanMuLikeBody(
    val barrage_id: Long,
    val operate_type: Int,
    val platform: String = "ANDROID"
)
