/*
 * Parcelable wrapper for a nullable integer blocked value, with constructor default 0.
 */
package cn.lannenia.peanut.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBlockState(
    val blocked: Int? = 0
) : Parcelable
