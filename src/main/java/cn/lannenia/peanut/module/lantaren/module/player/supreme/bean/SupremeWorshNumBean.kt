/*
 * Holds a single count kept as text, empty by default.
 */
package cn.lannenia.peanut.module.lantaren.module.player.supreme.bean

import androidx.annotation.Keep

@Keep
class SupremeWorshNumBean(
    val num: String? = ""
)
