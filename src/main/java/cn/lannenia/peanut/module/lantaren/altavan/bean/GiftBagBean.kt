/*
 * Gift entry rendered by RareGiftContentAdapter. Every field is a nullable string that defaults to
 * empty.
 */
package cn.lannenia.peanut.module.lantaren.altavan.bean

import androidx.annotation.Keep

@Keep
data class GiftBagBean(
    val expire_time: String? = "",
    val gift_icon: String? = "",
    val gift_intro: String? = "",
    val overseas_gift_intro: String? = ""
)
