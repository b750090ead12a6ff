/*
 * Holds five string style fields, each defaulting to empty, kept from code shrinking.
 */
package cn.lannenia.peanut.module.user.profile.config

import androidx.annotation.Keep

@Keep
class HighligthTimeConfig(
    val bg: String = "",
    val icon: String = "",
    val type: String = "",
    val font: String = "",
    val border: String = ""
)
