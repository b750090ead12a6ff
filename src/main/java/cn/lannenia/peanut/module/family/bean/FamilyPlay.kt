/*
 * Holds one family play option's icon, name and type, with a mutable current value, as a Selected
 * subtype.
 */
package cn.lannenia.peanut.module.family.bean

import androidx.annotation.Keep

import com.lannenia.work.bean.Selected

@Keep
data class FamilyPlay(
    var current: Int,
    val icon: String,
    val name: String,
    val type: String,
) : Selected()
