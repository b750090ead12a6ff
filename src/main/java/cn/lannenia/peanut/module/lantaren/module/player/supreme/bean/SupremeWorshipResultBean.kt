/*
 * Pairs a count with a message, both text and empty by default.
 */
package cn.lannenia.peanut.module.lantaren.module.player.supreme.bean

import androidx.annotation.Keep

@Keep
class SupremeWorshipResultBean(
    val num: String? = "",
    val message: String? = ""
)
