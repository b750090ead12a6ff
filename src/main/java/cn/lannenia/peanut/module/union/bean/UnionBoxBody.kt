/*
 * Wraps a single nullable box ID that defaults to zero.
 */
package cn.lannenia.peanut.module.union.bean

import androidx.annotation.Keep

@Keep
data class UnionBoxBody(
    val box_id: Long? = 0L
)
