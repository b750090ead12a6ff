/*
 * Serializable tag that pairs a label with display text and an optional, mutable small_feelings
 * list.
 */
package cn.lannenia.peanut.bean.draveno

import java.io.Serializable

data class DraveNoTag(
        val label: String,
        val text: String,
        var small_feelings: List<String>? = null,
) : Serializable
