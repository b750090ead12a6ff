/*
 * Describes a parcelable level record. Each field is nullable and defaults to an empty string or
 * zero, except range, which defaults to null.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.util.ArrayList

@Parcelize
data class PrinoLiaLevelBean(
    val avatar: String? = "",
    val experience: Int? = 0,
    val icon: String? = "",
    val img: String? = "",
    val level: Int? = 0,
    val name: String? = "",
    val next_level: Int? = 0,
    val nick_name: String? = "",
    val range: ArrayList<Int>? = null,
    val title_icon: String? = ""
) : Parcelable
