/*
 * Carries only a room's jump link, which defaults to an empty string.
 */
package cn.lannenia.peanut.module.lantaren.module.pk.roompk.bean

import androidx.annotation.Keep

@Keep
data class RoomDataBean(
    val scheme_url: String? = ""//跳转链接
)
