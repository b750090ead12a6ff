/*
 * Describes one price choice by name, short name, value and select_warn_tip.
 */
package cn.lannenia.peanut.bean

data class PriceOption(
    val name: String?,
    val select_warn_tip: String?,
    val value: String?,
    val short_name: String?,
)
