/*
 * Carries level progress as current and maximum points, plus an icon, a next-level tip and a
 * scheme URL, as a Parcelable.
 */
package cn.lannenia.peanut.module.family.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to zero or an empty string.
 */
@Keep
@Parcelize
data class FamilySingerLevelBean(
    val level_current_point: Long? = 0L,
    val level_max_point: Long? = 0L,
    val level_icon: String? = "",
    val next_level_distance_tip:String? = "",
    val scheme_url:String? = ""
) : Parcelable
