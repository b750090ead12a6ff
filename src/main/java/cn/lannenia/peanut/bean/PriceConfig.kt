/*
 * Holds a price description tip, price type, selectable options and current value.
 */
package cn.lannenia.peanut.bean

data class PriceConfig(
    val desc_tip: String?,
    val price_type: String?,
    val price_options: MutableList<PriceOption>?,
    var current_value_tip: String?,
    var current_value: String?,
)
