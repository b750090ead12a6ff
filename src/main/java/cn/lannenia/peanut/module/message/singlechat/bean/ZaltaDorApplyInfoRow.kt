/*
 * Pairs a string-resource label with its display text for one row.
 */
package cn.lannenia.peanut.module.message.singlechat.bean

import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class ZaltaDorApplyInfoRow(
    @StringRes val labelRes: Int,
    val value: String
)
