/*
 * Holds six optional level background and top-image strings, each defaulting to empty, kept by
 * @Keep from code shrinking.
 */
package cn.lannenia.peanut.module.user.gift.bean

import androidx.annotation.Keep

@Keep
class GiftCDNConfigBean(
    val small_level_bg: String? = "",
    val small_level_dynamic_bg: String? = "",
    val big_level_dynamic_bg: String? = "",
    val big_level_dynamic_top: String? = "",
    val big_level_bg: String? = "",
    val big_level_top: String? = ""
)
