/*
 * Holds one tab entry: nullable name and value, plus required cid and select.
 */
package cn.lannenia.peanut.module.home.funny.compoment.bean

import androidx.annotation.Keep

@Keep
data class FunnyTabBean(
    val name: String? = null,
    val value: String? = null,
    val cid: Int,
    val select: Int
)
